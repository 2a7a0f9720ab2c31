/*
 * A RuntimeException with an optional integer errorCode; the constructors that take no code set it
 * to -1.
 */
package app.runtime;

// 带错误码的运行时异常
public final class ParserException extends RuntimeException {

    /**
     * Any int can be passed, including -1, so -1 alone does not prove that no code was given.
     */
    public final int errorCode;

    public ParserException(String message) {
        super(message);
        this.errorCode = -1;
    }

    public ParserException(String message, int code) {
        super(message);
        this.errorCode = code;
    }

    public ParserException(String message, Exception cause) {
        super(message, cause);
        this.errorCode = -1;
    }

    public ParserException(String message, Exception cause, int code) {
        super(message, cause);
        this.errorCode = code;
    }
}
