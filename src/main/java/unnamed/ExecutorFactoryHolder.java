/*
 * Holder for the lazily created singleton, which the JVM builds on first access to this class.
 */
package unnamed;

final class ExecutorFactoryHolder {
    static final ExecutorFactory INSTANCE = new ExecutorFactory();
}
