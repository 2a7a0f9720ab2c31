package app.runtime;

// 有回退配置时使用的 Extractors（仅被持有）
public final class FallbackExtractors implements Extractors {
}
