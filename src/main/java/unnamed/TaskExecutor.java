/*
 * Submits a scheduled task for execution and returns a Future for its result.
 */
package unnamed;

import java.util.concurrent.Future;

public interface TaskExecutor {
    Future<TaskResult> submit(ScheduledTask scheduledTask);
}
