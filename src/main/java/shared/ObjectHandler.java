/*
 * Callback contract for handing an object over to be released.
 */
package shared;

// 对象释放回调
public interface ObjectHandler {
    void release(Object obj);
}
