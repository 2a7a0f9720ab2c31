package app.runtime;

// 提取器实现的标记接口（ModuleManager 与 FallbackExtractors）
public interface Extractors {
}
