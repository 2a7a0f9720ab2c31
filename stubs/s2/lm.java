// Stand-in for AdMob's start-up thread switches a and b; both off.
package s2;

public class lm {
    public static final lm a = new lm();
    public static final lm b = new lm();
    public Boolean e() {
        return Boolean.FALSE;
    }
}
