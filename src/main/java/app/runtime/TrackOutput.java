package app.runtime;

// 轨道输出（仅被持有）
public final class TrackOutput {
}
