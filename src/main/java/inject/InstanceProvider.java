/*
 * Supplies an instance of T on each get(); LazyInstances wraps one.
 */
package inject;

// 实例提供器：每次调用 get() 给出一个实例
public interface InstanceProvider<T> {
    T get();
}
