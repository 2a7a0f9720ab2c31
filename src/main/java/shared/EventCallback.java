package shared;

// 事件回调的标记接口
public interface EventCallback {
}
