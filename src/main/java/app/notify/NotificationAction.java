/*
 * Holds the data for one notification action button: a title capped by
 * NotificationBuilder.limitText, the intent fired when the action is chosen, an icon and an extras
 * bundle. The constructor fixes the rest: no remote inputs, no semantic action, not contextual,
 * generated replies allowed and user interface shown.
 */
package app.notify;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.applovin.sdk.R;

public final class NotificationAction {
    public boolean allowGeneratedReplies;
    public PendingIntent actionIntent;
    public IconCompat icon;
    public CharSequence title;
    public boolean showsUserInterface;
    public final Bundle extras;
    /**
     * Kept beside icon so getIcon can rebuild the icon if icon is later set to null; zero means no
     * resource id is known.
     */
    @Deprecated
    public int iconResId;
    public final RemoteInput[] dataOnlyRemoteInputs;
    public final boolean isContextual;
    public final int semanticAction;
    public final RemoteInput[] remoteInputs;

    public NotificationAction(CharSequence title, PendingIntent actionIntent) {
        // Every action uses the same fixed icon. The resource id is copied only for a resource
        // icon.
        IconCompat icon = IconCompat.createWithResource(null, "", R.drawable.common_full_open_on_phone);
        this.showsUserInterface = true;
        this.icon = icon;
        if (icon.getType() == IconCompat.TYPE_RESOURCE) {
            this.iconResId = icon.getResId();
        }
        this.title = NotificationBuilder.limitText(title);
        this.actionIntent = actionIntent;
        this.extras = new Bundle();
        this.remoteInputs = null;
        this.dataOnlyRemoteInputs = null;
        this.allowGeneratedReplies = true;
        this.semanticAction = NotificationCompat.Action.SEMANTIC_ACTION_NONE;
        this.isContextual = false;
    }

    public IconCompat getIcon() {
        // Rebuilds only when icon was cleared and a resource id remains; with both unset it
        // returns null.
        if (this.icon == null && this.iconResId != 0) {
            this.icon = IconCompat.createWithResource(null, "", this.iconResId);
        }
        return this.icon;
    }
}
