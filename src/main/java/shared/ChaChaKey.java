package shared;

import java.security.GeneralSecurityException;

// ChaCha20-Poly1305 密钥
public final class ChaChaKey extends Key {

    public final Variant variant;
    public final KeyBytes keyBytes;
    public final Integer idRequirement;

    private ChaChaKey(Variant variant, KeyBytes keyBytes, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    /**
     * The key must be 32 bytes. A prefixed variant needs an idRequirement, NO_PREFIX must have
     * none.
     */
    public static Key create(Variant variant, KeyBytes keyBytes, Integer idRequirement)
            throws GeneralSecurityException {
        int length = keyBytes.toByteArray().length;
        if (length != 32) {
            throw new GeneralSecurityException("ChaCha20Poly1305 key must be 32 bytes, not " + length);
        }
        if ((variant == Variant.NO_PREFIX) != (idRequirement == null)) {
            throw new GeneralSecurityException("idRequirement does not fit variant " + variant);
        }
        return new ChaChaKey(variant, keyBytes, idRequirement);
    }
}
