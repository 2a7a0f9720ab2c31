/*
 * Holds a ParserRegistry of its own and maps output prefix types to Variant by delegating to
 * AesEaxSerialization, so both key types share one mapping.
 */
package shared;

import java.security.GeneralSecurityException;

// ChaCha20-Poly1305 的序列化信息
public final class ChaChaSerialization {

    public static final ParserRegistry REGISTRY = new ParserRegistry();

    private ChaChaSerialization() {
    }

    /**
     * The same mapping as AesEaxSerialization.toVariant.
     */
    public static Variant toVariant(int outputPrefixType) throws GeneralSecurityException {
        return AesEaxSerialization.toVariant(outputPrefixType);
    }
}
