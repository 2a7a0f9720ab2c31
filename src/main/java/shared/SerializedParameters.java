/*
 * Wraps a key template built from a type URL, proto bytes and a prefix type. Template's
 * constructor is package-private, so code outside the package gets a Template only through this
 * public constructor.
 */
package shared;

// 序列化的参数：一个密钥模板（类型 URL、proto 字节、输出前缀类型）
public final class SerializedParameters implements Serialization {

    public final Template template;

    public SerializedParameters(String typeUrl, byte[] value, int outputPrefixType) {
        this.template = new Template(typeUrl, value, outputPrefixType);
    }

    /**
     * Read-only accessors, but getValue returns the stored array itself, so a caller that changes
     * it also changes the template.
     */
    public static final class Template {
        private final String typeUrl;
        private final byte[] value;
        private final int outputPrefixType;

        Template(String typeUrl, byte[] value, int outputPrefixType) {
            this.typeUrl = typeUrl;
            this.value = value;
            this.outputPrefixType = outputPrefixType;
        }

        public String getTypeUrl() {
            return typeUrl;
        }

        public byte[] getValue() {
            return value;
        }

        /**
         * The proto enum number: 0 unknown, 1 TINK, 2 LEGACY, 3 RAW, 4 CRUNCHY.
         */
        public int getOutputPrefixType() {
            return outputPrefixType;
        }
    }
}
