/*
 * Holds an int kind set at construction; it has no methods.
 */
package shared;

// 密钥工厂（仅被持有），kind 区分用途
public final class KeyFactory {

    public final int kind;

    public KeyFactory(int kind) {
        this.kind = kind;
    }
}
