/*
 * Two callbacks with no arguments: one for a state reset, one for a change.
 */
package callbacks;

// 状态回调
public interface StateListener {
    void onStateReset();

    void onStateChanged();
}
