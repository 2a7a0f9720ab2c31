/*
 * Holds an int kind fixed at construction and has no behaviour.
 */
package shared;

// 执行器工厂（仅被持有），kind 区分用途
public final class ExecutorFactory {

    public final int kind;

    public ExecutorFactory(int kind) {
        this.kind = kind;
    }
}
