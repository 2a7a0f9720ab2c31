// Stand-in for Play in-app update's component; b.E_3() gives a b_2.
package e3;

public class e_2 {
    public final k3.u_2 b;
    public e_2(i_2 context) {
        b = () -> new b_2(context);
    }
}
