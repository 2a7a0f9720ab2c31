// Stand-in for Play tasks' success listener.
package n3;

public interface b_2 {
    void onSuccess(Object result);
}
