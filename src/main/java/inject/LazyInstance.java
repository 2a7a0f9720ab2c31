/*
 * Gives an instance of T from get(); LazyInstances builds one.
 */
package inject;

// 延迟实例：首次 get() 时才创建
public interface LazyInstance<T> {
    T get();
}
