// Stand-in for AdMob's full-screen callback: a dismissed; c and e shown.
package j;

public abstract class c_2 {
    public void a() {
    }
    public void c() {
    }
    public void e() {
    }
}
