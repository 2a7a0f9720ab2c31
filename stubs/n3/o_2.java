// Stand-in for Play tasks' task, complete with a result; it never fails.
package n3;

public class o_2 {
    private final Object result;
    public o_2(Object result) {
        this.result = result;
    }
    public void b(n executor, b_2 listener) {
        executor.execute(() -> listener.onSuccess(result));
    }
    public void a(n executor, c_2 listener) {
    }
}
