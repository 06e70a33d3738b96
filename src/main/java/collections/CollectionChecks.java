/*
 * A helper that fails with ArithmeticException when an index counter overflows.
 */
package collections;

public final class CollectionChecks {
    /**
     * Thrown when an index counter passes Integer.MAX_VALUE.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
