// Stand-in for AdMob's flag registry: every flag keeps its default (itself).
package s1;

public class r_2 {
    public static final r_2 d = new r_2();
    public final c_3 c = new c_3();
    public static class c_3 {
        public Object a(Object flag) {
            return flag;
        }
    }
}
