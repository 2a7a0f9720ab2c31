/*
 * A checked exception that carries an integer error code beside its message.
 */
package app.runtime;

// 带错误码的提取失败
public class ExtractorFailure extends Exception {

    public final int errorCode;

    public ExtractorFailure(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
