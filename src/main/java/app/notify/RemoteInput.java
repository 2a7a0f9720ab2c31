/*
 * An empty final type that holds no state and has no behaviour.
 */
package app.notify;

public final class RemoteInput {
}
