// Stand-in for AdMob's background executors.
package s2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class x30 {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
