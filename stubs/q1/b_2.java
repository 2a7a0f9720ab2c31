// Stand-in for AdMob's initialization-complete listener.
package q1;

public interface b_2 {
    void a();
}
