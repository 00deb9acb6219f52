/*
 * Builds a PriorityExecutor sized for the requested workload type. Each pool gets its own
 * PriorityBlockingQueue, so queued tasks are taken in their natural (compareTo) order rather than
 * in arrival order. CPU pools depend on cpuPoolSize, which getInstance overwrites with the
 * processor count. A create call made before getInstance therefore sizes the pool from the default
 * of 2.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ExecutorFactory {
    public static PriorityExecutor create(ThreadPoolType type, String name) {
        PriorityExecutor executor;
        // A null type falls back to HIGH_IO and a null name falls back to "default".
        ThreadPoolType threadPoolType = type == null ? ThreadPoolType.HIGH_IO : type;
        String threadPoolName = name == null ? "default" : name;

        switch (threadPoolType) {
            case CPU:
                // Fixed pool of processors plus one threads; for example, 4 processors after
                // getInstance give 5 threads, while the default gives 3.
                executor = new PriorityExecutor(cpuPoolSize + 1, cpuPoolSize + 1, 0L, TimeUnit.MILLISECONDS,
                        new PriorityBlockingQueue<Runnable>(), threadPoolType, threadPoolName);
                break;
            case HIGH_IO:
                executor = new PriorityExecutor(5, 5, 0L, TimeUnit.MILLISECONDS,
                        new PriorityBlockingQueue<Runnable>(), threadPoolType, threadPoolName);
                break;
            case LOW_IO:
                executor = new PriorityExecutor(lowIoPoolSize, 150, 60L, TimeUnit.SECONDS,
                        new PriorityBlockingQueue<Runnable>(10), threadPoolType, threadPoolName);
                // When a task is rejected, the oldest queued task is dropped and the new one is
                // retried.
                executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
                break;
            case DB:
                // A single thread runs DB tasks one at a time.
                executor = new PriorityExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                        new PriorityBlockingQueue<Runnable>(), threadPoolType, threadPoolName);
                break;
            default:
                executor = new PriorityExecutor(5, 5, 0L, TimeUnit.MILLISECONDS,
                        new PriorityBlockingQueue<Runnable>(), threadPoolType, threadPoolName);
                break;
        }
        return executor;
    }

    private static int cpuPoolSize = 2;
    private static int lowIoPoolSize = 10;

    public static ExecutorFactory getInstance() {
        // Overwrites the shared size on every call, which affects later CPU pools from create.
        cpuPoolSize = Runtime.getRuntime().availableProcessors();
        return ExecutorFactoryHolder.INSTANCE;
    }
}
