/*
 * Collects the settings for a notification before it is posted: channel, title and text, content
 * intent, priority, style, actions and people. The constructor creates the underlying
 * Notification, stamps its time with the current clock and the default audio stream, and starts
 * with empty action, invisible action and people lists. The static limitText is shared with
 * NotificationAction to bound action titles.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public final class NotificationBuilder {
    public boolean showWhen;
    public CharSequence contentText;
    public String channelId;
    public boolean localOnly;
    public int priority;
    public NotificationStyle style;
    public Notification notification;
    public Context context;
    public Bundle extras;
    public ArrayList<NotificationAction> invisibleActions;
    public PendingIntent contentIntent;
    public ArrayList<NotificationAction> actions;
    public CharSequence contentTitle;
    public ArrayList<NotificationPerson> people;
    @Deprecated
    public ArrayList<String> legacyPeople;
    public boolean groupSummary;

    public NotificationBuilder(Context context, String channelId) {
        this.notification = new Notification();
        this.actions = new ArrayList<>();
        this.people = new ArrayList<>();
        this.invisibleActions = new ArrayList<>();
        this.showWhen = true;
        this.localOnly = false;
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = Notification.STREAM_DEFAULT;
        this.priority = NotificationCompat.PRIORITY_DEFAULT;
        this.legacyPeople = new ArrayList<>();
        this.groupSummary = true;
    }

    // Caps the text at 5120 characters
    public static CharSequence limitText(CharSequence charSequence) {
        // Null passes through unchanged, so an unset title is allowed. For example, a
        // 6000-character text comes back as its first 5120 characters, while one of exactly 5120
        // is returned as is.
        if (charSequence == null) {
            return charSequence;
        }
        return charSequence.length() > 5120 ? charSequence.subSequence(0, 5120) : charSequence;
    }

    /**
     * Links the style and the builder both ways. The recursive call finds the same style already
     * set and returns at once, so it never loops. Null clears the style.
     */
    public NotificationBuilder setStyle(NotificationStyle notificationStyle) {
        if (this.style != notificationStyle) {
            this.style = notificationStyle;
            // When the style already points at this builder the link is complete, so no recursive
            // call is made.
            if (this.style != null && this.style.builder != this) {
                this.style.builder = this;
                setStyle(this.style);
            }
        }
        return this;
    }
}
