// Stand-in for AdMob's interstitial load callback: b failed, d loaded.
package v1;

public interface b_2 {
    void b(l1.j_2 error);
    void d(Object ad);
}
