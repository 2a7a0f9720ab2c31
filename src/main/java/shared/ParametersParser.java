/*
 * Contract for turning a serialized form into Parameters, failing with GeneralSecurityException.
 */
package shared;

import java.security.GeneralSecurityException;

// 参数解析
public interface ParametersParser {
    Parameters parseKey(Serialization serialized) throws GeneralSecurityException;
}
