/*
 * Collects key, IV and tag sizes and a Variant, then passes them to Parameters as set; unset
 * fields stay 0 or null.
 */
package shared;

// AES-EAX 参数的构建器
public final class AesEaxParametersBuilder {

    public int tagSize;
    public Variant variant;
    private int keySize;
    private int ivSize;

    public void setKeySize(int size) {
        keySize = size;
    }

    public void setIvSize(int size) {
        ivSize = size;
    }

    public Parameters build() {
        return new Parameters(keySize, ivSize, tagSize, variant);
    }
}
