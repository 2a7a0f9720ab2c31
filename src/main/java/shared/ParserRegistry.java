package shared;

// 解析器注册表（仅被持有）
public final class ParserRegistry {
}
