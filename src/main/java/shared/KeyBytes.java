/*
 * Holds key bytes in a private array that no caller shares: bytes are cloned on the way in and on
 * the way out.
 */
package shared;

// 密钥字节的私有副本
public final class KeyBytes {

    private final byte[] bytes;

    private KeyBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Cloning means later changes to data never reach the key; a null array throws.
     */
    public static KeyBytes copyOf(byte[] data) {
        return new KeyBytes(data.clone());
    }

    /**
     * A copy, so the held bytes cannot be changed.
     */
    public byte[] toByteArray() {
        return bytes.clone();
    }
}
