/*
 * Turns a Serialization into a Key, or throws GeneralSecurityException.
 */
package shared;

import java.security.GeneralSecurityException;

// 密钥解析
public interface KeyParser {
    Key parseKey(Serialization serialized) throws GeneralSecurityException;
}
