/*
 * Holds a ParserRegistry and turns an output prefix type number into a Variant;
 * ChaChaSerialization reuses this mapping.
 */
package shared;

import java.security.GeneralSecurityException;

// AES-EAX 的序列化信息
public final class AesEaxSerialization {

    public static final ParserRegistry REGISTRY = new ParserRegistry();

    private AesEaxSerialization() {
    }

    /**
     * TINK (1) gives TINK, LEGACY (2) and CRUNCHY (4) give CRUNCHY, RAW (3) gives NO_PREFIX; any
     * other number throws.
     */
    public static Variant toVariant(int outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case 1: return Variant.TINK;
            case 2:
            case 4: return Variant.CRUNCHY;
            case 3: return Variant.NO_PREFIX;
            // Any other number, such as 0 or 5, lands here and throws with the number in the
            // message.
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
