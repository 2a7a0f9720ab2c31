/*
 * Drives the prank from one toggle: onCheckedChanged starts or stops sound, vibration and image
 * together. The three resource fields are defaults that a subclass replaces in its constructor
 * before onCreateView reads them. Pausing unchecks the toggle, so leaving the screen stops
 * everything along the same path, and onDestroy frees any player that is left.
 */
package app.screens;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import lanvetra.shaverprank.hairshaverprank.R;

/**
 * Electric shaver prank: switched on, it loops the shaver sound, vibrates and shows the running
 * image; switched off, all stops. ClipperFragment is the same with its own image and sound, and the
 * camera.
 */
public class ShaverFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    public View rootView;
    public ToggleButton toggleButton;
    public ImageView image;
    public Vibrator vibrator;
    public MediaPlayer player;
    public int offImage = R.drawable.shaver_off;
    public int onImage = R.drawable.shaver_on;
    public int sound = R.raw.shaver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // rootView is kept in a field so ClipperFragment can find its own views in it after
        // calling super.
        rootView = inflater.inflate(R.layout.saver_prnk_activiti, parent, false);
        toggleButton = rootView.findViewById(R.id.btn_toggle);
        image = rootView.findViewById(R.id.image_anim);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The listener is attached only after inflation, so the layout's initial checked state
        // never fires it.
        image.setBackgroundResource(offImage);
        toggleButton.setOnCheckedChangeListener(this);
        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean on) {
        if (on) {
            // create() returns null when the sound can't be played; the prank runs without it.
            player = MediaPlayer.create(getActivity(), sound);
            if (player != null) {
                player.setLooping(true);
                player.start();
            }
            // The same endless pattern as the stun gun's, until cancel().
            vibrator.vibrate(new long[]{0, 72000000, 1L}, 0);
            image.setBackgroundResource(onImage);
        } else {
            // Releasing and nulling the player lets the next switch-on create a fresh one; with no
            // player this does nothing.
            releasePlayer();
            vibrator.cancel();
            image.setBackgroundResource(offImage);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * setChecked fires the listener only when the state changes, so an already-off toggle triggers
     * nothing here.
     */
    @Override
    public void onPause() {
        // Unchecking goes through onCheckedChanged, so everything stops as on a tap.
        toggleButton.setChecked(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // releasePlayer does nothing on a null player, so calling it after onPause has already
        // released one is harmless.
        releasePlayer();
        super.onDestroy();
    }
}
