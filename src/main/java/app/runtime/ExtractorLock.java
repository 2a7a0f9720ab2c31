package app.runtime;

// 提取器锁（仅被持有）
public final class ExtractorLock {
}
