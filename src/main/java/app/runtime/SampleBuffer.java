package app.runtime;

// 样本缓冲（仅被持有）
public final class SampleBuffer {
}
