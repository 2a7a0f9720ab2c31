// Stand-in for Play in-app update's update options; c() is "immediate".
package e3;

public class c_2 {
    public static c_2 c() {
        return new c_2();
    }
}
