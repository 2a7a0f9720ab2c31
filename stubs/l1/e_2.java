// Stand-in for AdMob's ad request (e_2) and its builder (a_2).
package l1;

public class e_2 {
    /** Test switch for the AdMob stand-ins (l1, n1, v1): while true, loads fail. */
    public static boolean failLoads;
    public e_2(a_2 builder) {
    }
    public static class a_2 {
    }
}
