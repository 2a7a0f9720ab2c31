// Stand-in for AdMob's banner listener: b failed, d loaded.
package l1;

public abstract class c_2 {
    public void b(j_2 error) {
    }
    public void d() {
    }
}
