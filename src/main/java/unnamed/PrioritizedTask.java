/*
 * Wraps a Runnable so it can be ordered in priority queues, where smaller compare results are
 * taken first. run simply delegates to the wrapped task.
 */
package unnamed;

public final class PrioritizedTask implements Runnable, Comparable<Object> {
    /**
     * Fixed at 5, with no setter, so every instance has the same priority.
     */
    private int priority = 5;
    private Runnable task;

    public PrioritizedTask(Runnable task) {
        this.task = task;
    }

    @Override
    public final int compareTo(Object another) {
        if (another instanceof PriorityTask) {
            // Against a PriorityTask, only the sign of this task's own priority counts; with 5 the
            // result is 1, so this task orders after it.
            if (priority < 0) {
                return -1;
            } else if (priority > 0) {
                return 1;
            } else {
                return 0;
            }
        } else if (another instanceof PrioritizedTask) {
            // Between two PrioritizedTasks the lower priority comes first; with both at 5 the
            // result is 0.
            if (priority < ((PrioritizedTask) another).priority) {
                return -1;
            } else if (priority > ((PrioritizedTask) another).priority) {
                return 1;
            } else {
                return 0;
            }
        }
        // Any other type compares as equal.
        return 0;
    }

    @Override
    public final void run() {
        task.run();
    }
}
