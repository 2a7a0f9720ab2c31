/*
 * Prefix variants; the tests expect LEGACY keys to map to CRUNCHY and RAW keys to NO_PREFIX.
 */
package shared;

// 密钥变体：决定密文前缀
public enum Variant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
