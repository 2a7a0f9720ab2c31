/*
 * A stateless holder of one static guard that throws NullPointerException, with a fixed message,
 * for a null argument.
 */
package checks;

// 空值检查
public final class NullChecks {

    public NullChecks() {
    }

    /**
     * Throws NullPointerException when obj is null.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Provided instance is null");
        }
    }
}
