package shared;

// 序列化形式的标记接口
public interface Serialization {
}
