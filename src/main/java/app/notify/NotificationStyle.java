/*
 * Holds one public NotificationBuilder reference; no code here acts on it.
 */
package app.notify;

public final class NotificationStyle {
    public NotificationBuilder builder;
}
