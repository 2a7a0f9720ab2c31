package shared;

import java.security.GeneralSecurityException;

// AES-EAX 参数的构建器
public final class AesEaxParametersBuilder {

    public int tagSize;
    public Variant variant;
    private int keySize;
    private int ivSize;

    /**
     * AES takes 16, 24 or 32 byte keys; other sizes throw.
     */
    public void setKeySize(int size) throws GeneralSecurityException {
        if (size != 16 && size != 24 && size != 32) {
            throw new GeneralSecurityException("Invalid key size " + size);
        }
        keySize = size;
    }

    /**
     * EAX takes 12 or 16 byte IVs; other sizes throw.
     */
    public void setIvSize(int size) throws GeneralSecurityException {
        if (size != 12 && size != 16) {
            throw new GeneralSecurityException("Invalid IV size " + size);
        }
        ivSize = size;
    }

    public Parameters build() {
        return new Parameters(keySize, ivSize, tagSize, variant);
    }
}
