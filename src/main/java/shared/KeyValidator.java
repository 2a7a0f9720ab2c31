/*
 * Validates an untyped key with Parsers and declares no checked exception.
 */
package shared;

// 密钥校验
public interface KeyValidator {
    void validateKey(Object key, Parsers parsers);
}
