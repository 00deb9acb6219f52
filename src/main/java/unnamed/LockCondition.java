/*
 * Holds a reentrant lock and a condition bound to it; await and signal need that lock held.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class LockCondition {
    private ReentrantLock lock = new ReentrantLock();
    private Condition condition = lock.newCondition();
}
