package unnamed;

/**
 * Outcome of a ScheduledTask.
 */
public interface TaskResult {
}
