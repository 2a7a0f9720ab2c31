// Stand-in for AdMob's banner size; i_4 is the one the app uses.
package l1;

public class f_2 {
    public static final f_2 i_4 = new f_2(50);
    public final int heightDp;
    public f_2(int heightDp) {
        this.heightDp = heightDp;
    }
}
