package unnamed;

import java.util.concurrent.FutureTask;

public abstract class PriorityTask extends FutureTask implements Comparable {
    protected PriorityTask() {
        super(null);
    }
}
