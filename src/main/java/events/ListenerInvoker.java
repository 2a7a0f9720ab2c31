/*
 * A single reset() operation that takes no arguments and returns nothing.
 */
package events;

// 监听器调用器
public interface ListenerInvoker {
    void reset();
}
