/*
 * Abstract FutureTask whose wrapped callable returns null. It is declared Comparable, leaving
 * compareTo to subclasses.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class PriorityTask extends FutureTask implements Comparable {
    protected PriorityTask() {
        super(new Callable() {
            public Object call() {
                return null;
            }
        });
    }
}
