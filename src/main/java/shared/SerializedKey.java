/*
 * Immutable serialized key made of a type URL, value bytes, the prefix type as a proto enum number
 * and an optional id requirement. The value array is stored as passed in, so changes the caller
 * makes later show through.
 */
package shared;

// 序列化的密钥
public final class SerializedKey implements Serialization {

    public final String typeUrl;
    public final byte[] value;
    /**
     * The proto enum number: 0 unknown, 1 TINK, 2 LEGACY, 3 RAW, 4 CRUNCHY.
     */
    public final int outputPrefixType;
    /**
     * Null for keys without an output prefix.
     */
    public final Integer idRequirement;

    public SerializedKey(String typeUrl, byte[] value, int outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
