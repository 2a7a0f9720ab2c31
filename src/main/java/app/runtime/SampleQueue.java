package app.runtime;

// 样本队列（仅被持有）
public final class SampleQueue {
}
