/*
 * Converts a serialized AES-EAX key template into Parameters, and through its other interfaces
 * also acts as a key validator, a release callback and an index stepper. parseKey checks the
 * template's type URL and decodes its proto value. It copies the key size and IV size into a
 * builder, fixes the tag size at 16 and takes the variant from the output prefix type. The static
 * instances are separate objects created when the class loads.
 */
package app.runtime;

import java.security.GeneralSecurityException;

import shared.AesEaxKeyData;
import shared.AesEaxKeyFormatProto;
import shared.AesEaxParametersBuilder;
import shared.AesEaxSerialization;
import shared.EventCallback;
import shared.ExtensionRegistry;
import shared.InvalidProtoException;
import shared.KeyFactory;
import shared.KeyValidator;
import shared.ObjectHandler;
import shared.Parameters;
import shared.ParametersParser;
import shared.Parsers;
import shared.Serialization;
import shared.SerializedParameters;

// AES-EAX 参数解析及若干回调
public final class AesEaxKeyManager implements KeyValidator, ObjectHandler, ParametersParser, EventCallback {

    public static final checks.NullChecks hooks = new checks.NullChecks();
    public static final AesEaxKeyManager defaultInstance = new AesEaxKeyManager();
    public static final KeyFactory keyFactory = new KeyFactory(0);
    public static final AesEaxKeyManager legacyInstance = new AesEaxKeyManager();
    public static final AesEaxKeyManager fallbackInstance = new AesEaxKeyManager();
    public static final AesEaxKeyManager noopInstance = new AesEaxKeyManager();

    @Override
    public Parameters parseKey(Serialization serializedKey) throws GeneralSecurityException {
        // The cast requires a SerializedParameters; any other Serialization fails with
        // ClassCastException before the URL check.
        SerializedParameters key = (SerializedParameters) serializedKey;
        // A mismatched URL raises IllegalArgumentException, not GeneralSecurityException, so
        // callers catching only the checked exception will not see it.
        if (!key.template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException(
                    "Wrong type URL in call to AesEaxParameters.parseParameters: "
                            .concat(String.valueOf(key.template.getTypeUrl())));
        }
        AesEaxKeyFormatProto params;
        try {
            // A decoding failure is rethrown as GeneralSecurityException, with the proto error
            // kept as the cause.
            params = AesEaxKeyFormatProto.parseFrom(key.template.getValue(), ExtensionRegistry.EMPTY);
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", e);
        }
        AesEaxParametersBuilder builder = new AesEaxParametersBuilder();
        builder.setKeySize(params.getKeySize());
        builder.setIvSize(params.getParams().getIvSize());
        // The tag size is never read from the template; every parsed parameter set gets 16.
        builder.tagSize = 16;
        builder.variant = AesEaxSerialization.toVariant(key.template.getOutputPrefixType());
        return builder.build();
    }

    @Override
    public void validateKey(Object key, Parsers parsers) {
        // Only the cast is performed: an argument that is not an AesEaxKeyData throws
        // ClassCastException, and any AesEaxKeyData passes.
        AesEaxKeyData aesEaxKey = (AesEaxKeyData) key;
    }

    @Override
    public void release(Object obj) {
        ((callbacks.StateListener) obj).onStateReset();
    }

    /**
     * Maps 0 through 13 to the next value and sends 14, negatives and anything larger to 0, so
     * repeated calls from 0 cycle through 15 values: 13 gives 14, and 14 gives 0.
     */
    public static int nextIndex(int p) {
        switch (p) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            case 7: return 8;
            case 8: return 9;
            case 9: return 10;
            case 10: return 11;
            case 11: return 12;
            case 12: return 13;
            case 13: return 14;
            default: return 0;
        }
    }
}
