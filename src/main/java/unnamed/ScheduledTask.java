package unnamed;

import java.util.concurrent.Callable;

/**
 * Work handed to a TaskExecutor; calling it produces the TaskResult.
 */
public interface ScheduledTask extends Callable<TaskResult> {
}
