package app.runtime;

// 事件处理器（仅被持有）
public final class EventHandler {
}
