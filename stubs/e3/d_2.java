// Stand-in for Play in-app update's shared component holder.
package e3;

public class d_2 {
    public static e_2 a;
}
