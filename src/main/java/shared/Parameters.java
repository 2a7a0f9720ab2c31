/*
 * Immutable holder of AES-EAX key, IV and tag sizes and the prefix variant; only code in this
 * package can build one.
 */
package shared;

// AES-EAX 参数
public final class Parameters {

    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final Variant variant;

    Parameters(int keySize, int ivSize, int tagSize, Variant variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
