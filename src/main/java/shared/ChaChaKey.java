/*
 * A ChaCha20-Poly1305 key made of a Variant, its KeyBytes and an id requirement that may be null;
 * the private constructor makes create the only way to build one.
 */
package shared;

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

    public static Key create(Variant variant, KeyBytes keyBytes, Integer idRequirement) {
        return new ChaChaKey(variant, keyBytes, idRequirement);
    }
}
