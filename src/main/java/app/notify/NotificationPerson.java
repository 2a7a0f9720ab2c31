/*
 * An empty final type with no fields and no methods.
 */
package app.notify;

public final class NotificationPerson {
}
