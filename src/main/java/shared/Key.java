package shared;

// 密钥的基类
public abstract class Key {
}
