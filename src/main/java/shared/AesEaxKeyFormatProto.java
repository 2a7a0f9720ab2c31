/*
 * Decodes AES-EAX key format bytes by hand with the protobuf CodedInputStream. The outer loop
 * reads key_size and a nested params message, and a second loop reads iv_size inside a pushed
 * limit. Fields start at zero, so absent ones read as 0, and every IOException from the stream
 * becomes InvalidProtoException. Outside code can only read the result through getters.
 */
package shared;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

// AesEaxKeyFormat 消息：params = 1（AesEaxParams，其中 iv_size = 1），key_size = 2
public final class AesEaxKeyFormatProto {

    private final Params params = new Params();
    private int keySize;

    private AesEaxKeyFormatProto() {
    }

    public int getKeySize() {
        return keySize;
    }

    public Params getParams() {
        return params;
    }

    /**
     * Proto3 rules: unknown fields are skipped, a repeated scalar keeps its last value and a
     * repeated params field is merged. Malformed bytes throw InvalidProtoException.
     */
    public static AesEaxKeyFormatProto parseFrom(byte[] bytes, ExtensionRegistry registry)
            throws InvalidProtoException {
        AesEaxKeyFormatProto proto = new AesEaxKeyFormatProto();
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            // readTag gives 0 at the end of input, which ends the loop; the bytes 0A 02 08 10 10
            // 20 give iv_size 16 and key_size 32.
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                // Tag 10 is (1 << 3) | 2: field 1, length-prefixed, the params message.
                if (tag == 10) {
                    // The limit makes the inner readTag return 0 at the end of params rather than
                    // running into outer fields; popLimit restores the outer bound.
                    int oldLimit = in.pushLimit(in.readRawVarint32());
                    for (int inner = in.readTag(); inner != 0; inner = in.readTag()) {
                        // Tag 8 is (1 << 3) | 0: field 1 as a varint, iv_size.
                        if (inner == 8) {
                            proto.params.ivSize = in.readUInt32();
                        } else if (!in.skipField(inner)) {
                            throw new IOException("Unexpected end-group tag");
                        }
                    }
                    // Params shorter than their stated length are truncated.
                    if (in.getBytesUntilLimit() != 0) {
                        throw new IOException("Truncated params");
                    }
                    in.popLimit(oldLimit);
                } else if (tag == 16) {
                    // Tag 16 is (2 << 3) | 0: field 2 as a varint, key_size; readUInt32 stores
                    // values above 2^31 - 1 as a negative int.
                    proto.keySize = in.readUInt32();
                } else if (!in.skipField(tag)) {
                    // A stray end-group tag is malformed.
                    throw new IOException("Unexpected end-group tag");
                }
            }
        } catch (IOException e) {
            throw new InvalidProtoException(e);
        }
        return proto;
    }

    public static final class Params {
        private int ivSize;

        public int getIvSize() {
            return ivSize;
        }
    }
}
