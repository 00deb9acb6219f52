/*
 * Serializable record of thread pool statistics: maximum thread count, and total, maximum and
 * minimum execution time in milliseconds. It has value equality and a readable summary.
 */
package unnamed;

import java.io.Serializable;

public final class AsyncTaskRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    private long maxThreadNum = -1;   // 并发线程池中最大线程数
    private long totalExecuteTime = -1; // 线程池执行总毫秒数
    private long maxExecuteTime = -1; // 线程池执行最大毫秒数
    /**
     * Starting at Long.MAX_VALUE means any measured time is smaller, so the first real measurement
     * becomes the minimum.
     */
    private long minExecuteTime = Long.MAX_VALUE; // 线程池执行最小毫秒数

    @Override
    public final boolean equals(Object o1) {
        if (this == o1) {
            return true;
        }
        if (o1 == null) {
            return false;
        }
        if (getClass() != o1.getClass()) {
            return false;
        }
        AsyncTaskRecord other = (AsyncTaskRecord) o1;
        // All four fields take part here, and they are the same fields hashCode mixes in, so equal
        // records hash alike.
        return maxThreadNum == other.maxThreadNum && totalExecuteTime == other.totalExecuteTime &&
                maxExecuteTime == other.maxExecuteTime && minExecuteTime == other.minExecuteTime;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits before being combined with multiplier 31. For
        // example, with all fields 0 the running value goes 31, 961, 29791, 923521.
        int result = (int) maxThreadNum + 31;
        result = 31 * result + (int) totalExecuteTime;
        result = 31 * result + (int) maxExecuteTime;
        result = 31 * result + (int) minExecuteTime;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AsynTaskRecord Information ");
        builder.append("[MaxThreadNum=").append(maxThreadNum).append("ms, TotalExecuteTime=").append(totalExecuteTime).append("ms, ");
        builder.append("MaxExecuteTime=").append(maxExecuteTime).append("ms, MinExecuteTime=").append(minExecuteTime).append("]");

        return builder.toString();
    }
}
