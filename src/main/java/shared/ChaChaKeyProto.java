/*
 * Decodes ChaCha20-Poly1305 key bytes by hand with CodedInputStream into a version and the raw key
 * as a ByteString. Absent fields stay 0 and empty, so getKeyValue never returns null, and any
 * IOException from the stream becomes InvalidProtoException.
 */
package shared;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;

// ChaCha20Poly1305Key 消息：version = 1，key_value = 2
public final class ChaChaKeyProto {

    private int version;
    private ByteString keyValue = ByteString.EMPTY;

    private ChaChaKeyProto() {
    }

    public int getVersion() {
        return version;
    }

    public ByteString getKeyValue() {
        return keyValue;
    }

    /**
     * Proto3 rules: unknown fields are skipped and a repeated field keeps its last value.
     * Malformed bytes throw InvalidProtoException.
     */
    public static ChaChaKeyProto parseFrom(byte[] bytes, ExtensionRegistry registry)
            throws InvalidProtoException {
        ChaChaKeyProto proto = new ChaChaKeyProto();
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                // Tag 8 is (1 << 3) | 0: field 1 as a varint, the version.
                if (tag == 8) {
                    proto.version = in.readUInt32();
                } else if (tag == 18) {
                    // Tag 18 is (2 << 3) | 2: field 2, length-prefixed key bytes; so 08 00 12 20
                    // followed by 32 bytes gives version 0 and a 32-byte key.
                    proto.keyValue = in.readBytes();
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
}
