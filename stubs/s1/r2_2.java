// Stand-in for AdMob's second start-up task: finishes start-up.
package s1;

public class r2_2 extends q2_2 {
    public r2_2(t2_2 manager, android.content.Context context) {
        super(manager, context);
    }
}
