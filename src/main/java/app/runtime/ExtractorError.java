/*
 * An ExtractorFailure that also carries a code, a timestamp in microseconds and a detail string,
 * alongside the error code and message.
 */
package app.runtime;

// 携带附加字段的提取失败信息
public final class ExtractorError extends ExtractorFailure {

    public final int code;
    public final long timestampUs;
    public final String detail;

    public ExtractorError(int errorCode, String msg, int code, long ts, String detail) {
        super(errorCode, msg);
        this.code = code;
        this.timestampUs = ts;
        this.detail = detail;
    }
}
