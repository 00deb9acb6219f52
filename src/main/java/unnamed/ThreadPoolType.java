/*
 * Pool categories that ExecutorManager combines with a pool name to pick or create an executor.
 */
package unnamed;

import java.io.Serializable;

public enum ThreadPoolType implements Serializable {
    CPU, HIGH_IO, LOW_IO, DB
}
