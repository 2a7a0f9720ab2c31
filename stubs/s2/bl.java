// Stand-in for AdMob's flags; Q8 (start up in the background) is off.
package s2;

public class bl {
    public static final Boolean Q8 = Boolean.FALSE;
    public static void a(android.content.Context context) {
    }
}
