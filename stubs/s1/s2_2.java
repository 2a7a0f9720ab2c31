// Stand-in for AdMob's service-side initialization listener.
package s1;

public class s2_2 {
    public s2_2(t2_2 manager) {
    }
}
