/*
 * Robolectric tests of the notification helpers. NotificationAction caps title length and rebuilds
 * its icon from iconResId, NotificationBuilder links a style in both directions, and
 * RecreateActivityTask recreates only activities that are not finishing. Each check reads public
 * fields right after the call.
 */
package app.notify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.core.graphics.drawable.IconCompat;

import com.applovin.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {
    @Test
    public void notificationJob() {
        NotificationAction action = new NotificationAction("t".repeat(6000), null);
        // 6000 characters are cut to 5120, the same limit limitText applies.
        assertEquals(5120, action.title.length());
        assertEquals(IconCompat.TYPE_RESOURCE, action.icon.getType());
        assertEquals(R.drawable.common_full_open_on_phone, action.iconResId);
        // Clearing the cached icon makes getIcon rebuild it from iconResId.
        action.icon = null;
        assertEquals(R.drawable.common_full_open_on_phone, action.getIcon().getResId());

        NotificationBuilder builder = new NotificationBuilder(RuntimeEnvironment.getApplication(), "c");
        NotificationStyle style = new NotificationStyle();
        assertSame(builder, builder.setStyle(style));
        assertSame(style, builder.style);
        assertSame(builder, style.builder);
        // Passing null must still return the builder and must clear style.
        assertSame(builder, builder.setStyle(null));
        assertNull(builder.style);

        ActivityController<Activity> idle = Robolectric.buildActivity(Activity.class).setup();
        Activity old = idle.get();
        new RecreateActivityTask(old).run();
        ActivityController<Activity> finishing = Robolectric.buildActivity(Activity.class).setup();
        Activity closing = finishing.get();
        closing.finish();
        new RecreateActivityTask(closing).run();
        // Idling the main looper lets pending recreation finish, so the live controller ends up
        // with a new instance while the finishing one keeps its own.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(old, idle.get());
        assertSame(closing, finishing.get());
    }

    @Test
    public void limitTextAndGetIconBranches() {
        assertNull(NotificationBuilder.limitText(null));
        String exact = "t".repeat(5120);
        // assertSame, not assertEquals: text exactly at the limit must come back as the same
        // object, uncut.
        assertSame(exact, NotificationBuilder.limitText(exact));

        NotificationAction action = new NotificationAction("a", null);
        IconCompat icon = action.icon;
        assertSame(icon, action.getIcon());
        action.icon = null;
        action.iconResId = 0;
        // With no cached icon and no resource id, getIcon returns null.
        assertNull(action.getIcon());
    }
}
