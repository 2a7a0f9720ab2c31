/*
 * An IOException that wraps the cause of a failed proto parse.
 */
package shared;

import java.io.IOException;

// proto 字节无法解析
public final class InvalidProtoException extends IOException {

    public InvalidProtoException(Throwable cause) {
        super(cause);
    }
}
