// Stand-in for Play in-app update's component provider.
package k3;

public interface u_2 {
    Object E_3();
}
