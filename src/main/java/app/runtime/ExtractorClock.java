package app.runtime;

// 提取器时钟（仅被持有）
public final class ExtractorClock {
}
