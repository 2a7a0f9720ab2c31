/*
 * Holds one process-wide HashMap in a static field, built when the class is first loaded.
 */
package h3;

import java.util.HashMap;

public final class b_2 {
    public static final HashMap a = new HashMap();
}
