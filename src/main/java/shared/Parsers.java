package shared;

// 解析器集合（仅被传递）
public final class Parsers {
}
