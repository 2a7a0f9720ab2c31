// Stand-in for Play tasks' failure listener.
package n3;

public interface c_2 {
    void onFailure(Exception error);
}
