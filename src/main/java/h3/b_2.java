package h3;

import java.util.HashMap;

public final class b_2 {
    public static final HashMap a;

    static {
        // Starts empty; nothing in this class puts entries into it.
        a = new HashMap();
    }
}
