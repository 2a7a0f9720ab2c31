// Stand-in for Play in-app update's failure listener, which logs.
package e3;

public class l implements n3.c_2 {
    @Override
    public void onFailure(Exception error) {
        android.util.Log.e("AppUpdate", "update check failed", error);
    }
}
