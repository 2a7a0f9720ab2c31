/*
 * An untyped supplier whose get() returns an Object the caller must cast.
 */
package app.provider;

// 无类型的提供器
public interface Provider {
    Object get();
}
