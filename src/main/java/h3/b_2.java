package h3;

import android.os.Process;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class b_2 {
    public static final HashMap a;

    static {
        new HashSet(Arrays.asList("app_update", "review"));
        new HashSet(Arrays.asList("native", "unity"));
        // Starts empty; nothing in this class puts entries into it.
        a = new HashMap();
        int uid = Process.myUid();
        int pid = Process.myPid();
        String.valueOf(new StringBuilder(39).append("UID: [").append(uid).append("]  PID: [").append(pid).append("] ").toString()).concat("PlayCoreVersion");
    }
}
