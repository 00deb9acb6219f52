/*
 * Defines the public int constants 1 and 2 and a private array holding both.
 */
package unnamed;

public final class IntConstants {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    private static final int[] VALUES = {VALUE_ONE, VALUE_TWO};

    protected IntConstants() {
        // prevent instantiation
    }
}
