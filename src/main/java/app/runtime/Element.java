package app.runtime;

// 元素（仅被持有）
public final class Element {
}
