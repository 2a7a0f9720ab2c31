/*
 * Robolectric tests of the screens: the timed splash, consent stored in GDPR_Preferences, the
 * camera permission request, home tiles that push fragments onto the back stack, the clipper,
 * shaver and stun-gun toggles with sound, vibration and recording, the settings rows, and the
 * saved-videos grid and player. Fragments are looked up by tag, and the tags still use
 * activity-style names such as MainActivity. start, open, tap and idle come from TestApp.
 */
package lanvetra.shaverprank.hairshaverprank;

import static lanvetra.shaverprank.hairshaverprank.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.screens.ClipperFragment;
import app.screens.RecentVideosFragment;
import app.screens.SavedVideoFragment;
import app.screens.SettingsFragment;
import app.screens.ShaverFragment;
import app.screens.StunGunFragment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The resource id the view's background was created from, so the on and off images can be
     * compared by id.
     */
    private static int drawableOf(android.view.View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void launchOpensStartAfterThreeSeconds() {
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // setup() itself lets some frames' time pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(StartActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The switch happens only at 3 s: nothing at 2.9 s, StartActivity after another 100 ms,
        // and the splash finishes itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void consentAgreeIsStoredAndDisagreeCloses() {
        SharedPreferences gdpr = app().getSharedPreferences("GDPR_Preferences", 0);
        StartActivity first = start(false).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(first.isFinishing());
        // Disagree finishes the activity and stores nothing.
        assertFalse(gdpr.contains("ConsentGranted"));

        start(false);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(gdpr.getBoolean("ConsentGranted", false));
        start(false);
        // Agree stores ConsentGranted as true; the third start must show no new dialog, so the
        // latest dialog is still the one already dismissed.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cameraPermissionAskedOnlyWhenNotGranted() {
        assertNull(shadowOf(start(true).get()).getLastRequestedPermission());
        shadowOf(app()).denyPermissions("android.permission.CAMERA");
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("android.permission.CAMERA", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // With the camera granted nothing is requested; after denying, a new StartActivity asks
        // with request code 21.
        assertEquals(21, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    @Test
    public void tilesStackTheirFragmentsAndBackPops() {
        StartActivity a = start(true).get();
        FragmentManager fm = a.getSupportFragmentManager();
        assertTrue(open(a, R.id.rl_hair, "MainActivity") instanceof ClipperFragment);
        assertTrue(open(a, R.id.rl_electric, "ElectricShaverActivity") instanceof ShaverFragment);
        assertTrue(open(a, R.id.rl_stun, "StunActivity") instanceof StunGunFragment);
        assertTrue(open(a, R.id.rl_share, "SettingAct").getView().isShown());
        // Each tile pushes one fragment under its tag, so four taps leave four entries and each
        // back press below removes exactly one.
        assertEquals(4, fm.getBackStackEntryCount());
        for (int n = 3; n >= 0; n--) {
            a.onBackPressed();
            idle();
            assertEquals(n, fm.getBackStackEntryCount());
        }
        // After every pop, the first fragment is gone from the manager.
        assertNull(fm.findFragmentByTag("MainActivity"));
    }

    @Test
    public void clipperRunsAndRecordsOnlyWithIsRecord() {
        StartActivity a = start(true).get();
        ClipperFragment f = open(a, R.id.rl_hair, "MainActivity");
        f.surfaceCreated(f.surfaceHolder);
        f.toggleButton.performClick();
        assertTrue(f.player.isPlaying());
        assertTrue(shadowOf(f.vibrator).isVibrating());
        assertEquals(R.drawable.clipper_on, drawableOf(f.image));
        // Without isRecord, a toggle plays, vibrates and switches the image but creates no
        // recorder.
        assertNull(f.recorder);
        f.toggleButton.performClick();
        assertNull(f.player);
        assertFalse(shadowOf(f.vibrator).isVibrating());
        // Toggling off releases the player to null and restores the off image.
        assertEquals(R.drawable.clipper_off, drawableOf(f.image));

        a.getSharedPreferences("Record_Pref", 0).edit().putBoolean("isRecord", true).commit();
        f.toggleButton.performClick();
        File movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Hair Clipper");
        // With isRecord set in Record_Pref, the recorder writes into a folder under the public
        // Movies directory.
        assertEquals(movies, new File(shadowOf(f.recorder).getOutputPath()).getParentFile());
        a.onBackPressed();
        idle();
        assertNull(f.recorder);
        // Leaving the fragment with back releases both the recorder and the player.
        assertNull(f.player);
    }

    @Test
    public void shaverStopsOnPause() {
        ActivityController<StartActivity> c = start(true);
        ShaverFragment f = open(c.get(), R.id.rl_electric, "ElectricShaverActivity");
        f.toggleButton.performClick();
        assertTrue(f.player.isPlaying());
        assertEquals(R.drawable.shaver_on, drawableOf(f.image));
        c.pause();
        assertFalse(f.toggleButton.isChecked());
        assertNull(f.player);
        // Pausing the activity unchecks the toggle and stops sound and vibration, so nothing keeps
        // running after the screen is left.
        assertFalse(shadowOf(f.vibrator).isVibrating());
    }

    @Test
    public void stunGunToggles() {
        ActivityController<StartActivity> c = start(true);
        StunGunFragment f = open(c.get(), R.id.rl_stun, "StunActivity");
        f.toggleButton.performClick();
        assertTrue(f.startSound.isPlaying());
        assertTrue(f.buzzPlayer.isLooping());
        assertTrue(f.frameAnimation.isRunning());
        assertTrue(shadowOf(f.vibrator).isVibrating());
        c.pause();
        assertNull(f.buzzPlayer);
        assertFalse(f.frameAnimation.isRunning());
        assertFalse(shadowOf(f.vibrator).isVibrating());
        // Starting plays a start sound, loops the buzz, runs the frame animation and vibrates;
        // pausing undoes all four and shows the off image.
        assertEquals(R.drawable.stun_gun_off, drawableOf(f.animationImage));
    }

    @Test
    public void settingsRows() {
        StartActivity a = start(true).get();
        SettingsFragment f = open(a, R.id.rl_share, "SettingAct");
        f.recordSwitch.performClick();
        // The switch writes isRecord straight into Record_Pref.
        assertTrue(a.getSharedPreferences("Record_Pref", 0).getBoolean("isRecord", false));
        tap(f, R.id.ll_share_app);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals("text/plain", share.getType());
        // Share sends plain text that ends with the app's store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + a.getPackageName()));
        tap(f, R.id.ll_more_store);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("/developer?id="));
        tap(f, R.id.ll_rate_us);
        // More and Rate open store pages, the second for this package.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("details?id=" + a.getPackageName()));
        tap(f, R.id.ll_about);
        android.app.Dialog about = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.fack_policy), ((TextView) about.findViewById(R.id.textDesc)).getText().toString());
        about.findViewById(R.id.tv_okay).performClick();
        // About shows the fack_policy text and closes on okay.
        assertFalse(about.isShowing());
        tap(f, R.id.ll_savedvideo_store);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("RecentPrnkActiviti"));
        tap(f, R.id.img_back);
        // Saved videos pushes RecentPrnkActiviti, and the back image removes it again.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("RecentPrnkActiviti"));
    }

    /**
     * Opens settings, taps saved videos and waits for the grid, then returns the fragment found by
     * its tag.
     */
    private static RecentVideosFragment savedVideos(StartActivity a) throws Exception {
        SettingsFragment s = open(a, R.id.rl_share, "SettingAct");
        tap(s, R.id.ll_savedvideo_store);
        awaitGrid();
        return (RecentVideosFragment) a.getSupportFragmentManager().findFragmentByTag("RecentPrnkActiviti");
    }

    /** Waits for the grid loader to dismiss its progress dialog. */
    private static void awaitGrid() throws Exception {
        // Sleeping gives work outside the main looper time to run, and idle then runs what it
        // posted back. After 100 tries, about 5 s, the loop stops without failing and the test's
        // own asserts decide.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void savedVideosNewestFirstAndPlayer() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Hair Clipper");
        dir.mkdirs();
        File older = new File(dir, "b.mp4");
        File newer = new File(dir, "a.mp4");
        older.createNewFile();
        newer.createNewFile();
        older.setLastModified(1000000L);
        // Order follows modification time, so a.mp4, the newer file, must come first.
        newer.setLastModified(2000000L);
        StartActivity a = start(true).get();
        RecentVideosFragment f = savedVideos(a);
        GridView grid = f.gridView;
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer.getAbsolutePath(), f.arr_vdoFile.get(0));
        grid.getAdapter().getView(0, null, grid).performClick();
        idle();
        SavedVideoFragment v = (SavedVideoFragment) a.getSupportFragmentManager().findFragmentByTag("SaveFullVdoAct");
        assertEquals(newer.getAbsolutePath(), v.path);

        ShadowVideoView video = shadowOf(v.videoView);
        MediaPlayer mp = new MediaPlayer();
        // The prepared callback is fired by hand with a new MediaPlayer; the fragment must set
        // looping and start the video.
        video.getOnPreparedListener().onPrepared(mp);
        assertTrue(mp.isLooping());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        tap(v, R.id.ll_share);
        // Share first passes the file's path to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(newer.getAbsolutePath()));
        // Back to the grid, which loads again and shows a video saved in between first.
        File newest = new File(dir, "c.mp4");
        newest.createNewFile();
        // c.mp4 gets the latest time, so finding it first on return shows the order is by time and
        // not by name.
        newest.setLastModified(3000000L);
        tap(v, R.id.ll_back);
        awaitGrid();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("SaveFullVdoAct"));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("RecentPrnkActiviti").isVisible());
        assertEquals(3, f.gridView.getAdapter().getCount());
        // Going back reloads the grid, so all three files appear, newest first.
        assertEquals(Arrays.asList(newest.getAbsolutePath(), newer.getAbsolutePath(), older.getAbsolutePath()), f.arr_vdoFile);
    }

    @Test
    public void savedVideosEmptyText() throws Exception {
        RecentVideosFragment f = savedVideos(start(true).get());
        assertEquals(0, f.gridView.getAdapter().getCount());
        // With no files the adapter is empty and the no-videos layout shows; its back button
        // removes the fragment.
        assertTrue(f.noImageLayout.isShown());
        f.getView().findViewById(R.id.btn_back).performClick();
        idle();
        assertFalse(f.isAdded());
    }
}
