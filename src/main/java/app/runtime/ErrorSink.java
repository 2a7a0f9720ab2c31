package app.runtime;

// 错误接收器（仅被持有）
public final class ErrorSink {
}
