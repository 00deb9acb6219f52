package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool that ExecutorManager finds again by its type and name; its queue orders the
 * PrioritizedTask entries.
 */
public final class PriorityExecutor extends ThreadPoolExecutor {
    private final ThreadPoolType poolType;
    private final String poolName;

    PriorityExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                     BlockingQueue<Runnable> workQueue, ThreadPoolType poolType, String poolName) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        this.poolType = poolType;
        this.poolName = poolName;
    }

    public final ThreadPoolType getPoolType() {
        return poolType;
    }

    public final String getPoolName() {
        return poolName;
    }
}
