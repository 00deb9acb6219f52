/*
 * Lazily created singleton that keeps one PriorityExecutor per pair of pool type and pool name,
 * creating each pool through ExecutorFactory on first request. execute2 wraps a Runnable in a
 * PrioritizedTask and sends it to the "default" pool of the given type, so all callers share pools
 * by type.
 */
package unnamed;

import android.text.TextUtils;

public class ExecutorManager {
    private static ExecutorManager instance;    // 单例对象
    private java.util.ArrayList<PriorityExecutor> executors;

    private ExecutorManager() {
        executors = new java.util.ArrayList<>();
        // Because this HIGH_IO "default" pool exists from construction, getExecutor(null, null)
        // finds it without creating a pool.
        createExecutor(ThreadPoolType.HIGH_IO, "default");
    }

    public static ExecutorManager getInstance() {
        // Double-checked locking: the outer check avoids locking on every call, and the inner
        // check stops two threads that both saw null from building two managers.
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建异步线程池
     */
    private PriorityExecutor createExecutor(ThreadPoolType threadPoolType, String poolName) {
        PriorityExecutor executor = ExecutorFactory.getInstance().create(
                threadPoolType, poolName);
        executors.add(executor);
        return executor;
    }

    /**
     * 获取异步线程池
     */
    public final PriorityExecutor getExecutor(ThreadPoolType threadPoolType, String poolName) {
        // A null type falls back to HIGH_IO and an empty name to "default".
        if (threadPoolType == null) {
            threadPoolType = ThreadPoolType.HIGH_IO;
        }
        if (TextUtils.isEmpty(poolName)) {
            poolName = "default";
        }
        if (this.executors != null) {
            // Linear search over every pool. On a miss a new pool is created and added, so later
            // calls with the same pair reuse it.
            for (PriorityExecutor existExecutor : this.executors) {
                if (existExecutor.getPoolType().equals(threadPoolType)
                        && existExecutor.getPoolName().equals(poolName)) {
                    return existExecutor;
                }
            }
        }

        return createExecutor(threadPoolType, poolName);
    }

    /**
     * 添加任务到线程池中
     */
    public final void execute2(Runnable task, final ThreadPoolType poolType) {
        PrioritizedTask task2 = new PrioritizedTask(task);
        // The null name always selects the type's "default" pool.
        getExecutor(poolType, null).execute(task2);
    }
}
