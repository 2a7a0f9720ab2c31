package shared;

// AES-EAX 密钥数据（仅被持有）
public final class AesEaxKeyData {
}
