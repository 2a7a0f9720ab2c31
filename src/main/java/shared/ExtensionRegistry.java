/*
 * The private constructor leaves EMPTY as the only instance.
 */
package shared;

// proto 扩展注册表；这些消息没有扩展，只用 EMPTY
public final class ExtensionRegistry {

    public static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    private ExtensionRegistry() {
    }
}
