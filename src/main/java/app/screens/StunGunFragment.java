/*
 * Shows a live camera preview behind a stun gun image, with a toggle handled by
 * VibrationToggleListener. onCreateView inflates the layout, loads the start sound and vibrator,
 * registers the fragment for surface events and builds a looping animation. The surface callbacks
 * own the camera: surfaceCreated opens it and starts the preview, surfaceChanged and
 * onPictureTaken restart it, and surfaceDestroyed stops and releases it.
 */
package app.screens;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import lanvetra.shaverprank.hairshaverprank.R;

import java.io.IOException;

public final class StunGunFragment extends Fragment implements SurfaceHolder.Callback, Camera.PictureCallback {
    public AnimationDrawable frameAnimation;
    public Vibrator vibrator;
    public MediaPlayer startSound;
    public Camera camera;
    public ImageView animationImage;
    public View rootView;
    public ToggleButton toggleButton;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public MediaPlayer buzzPlayer;

    @Override
    public void onPause() {
        // Unchecking on pause fires the toggle's change listener if it was on, so the on state
        // does not carry over while the screen is hidden.
        toggleButton.setChecked(false);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.saver_prnk_activiti, parent, false);
        surfaceView = rootView.findViewById(R.id.surfaceView);
        toggleButton = rootView.findViewById(R.id.btn_toggle);
        animationImage = rootView.findViewById(R.id.image_anim);
        startSound = MediaPlayer.create(getActivity(), R.raw.start);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // Surface callbacks are registered only when the layout has the surface view; otherwise
        // surfaceHolder stays null and no camera is opened.
        if (surfaceView != null) {
            surfaceView.setVisibility(View.VISIBLE);
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }

        frameAnimation = new AnimationDrawable();
        // Six frames at 30 ms each give one 180 ms cycle, which setOneShot(false) repeats until
        // stopped.
        frameAnimation.addFrame(getResources().getDrawable(R.drawable.stun_gun_on1), 30);
        frameAnimation.addFrame(getResources().getDrawable(R.drawable.stun_gun_on2), 30);
        frameAnimation.addFrame(getResources().getDrawable(R.drawable.stun_gun_on3), 30);
        frameAnimation.addFrame(getResources().getDrawable(R.drawable.stun_gun_on4), 30);
        frameAnimation.addFrame(getResources().getDrawable(R.drawable.stun_gun_on5), 30);
        frameAnimation.addFrame(getResources().getDrawable(R.drawable.stun_gun_on6), 30);
        frameAnimation.setOneShot(false);
        animationImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.stun_gun_off));
        toggleButton.setOnCheckedChangeListener(new VibrationToggleListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unchecking first lets the toggle's listener run before the sound players are released.
        toggleButton.setChecked(false);
        // create() returns null on failure.
        if (startSound != null) {
            startSound.release();
        }
        // Any exception from releasing buzzPlayer, including when it was never set, is ignored so
        // super.onDestroy still runs.
        try {
            buzzPlayer.release();
            buzzPlayer = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Does nothing while the surface or camera is absent, such as after surfaceDestroyed has
     * released the camera.
     */
    public void restartPreview() {
        if (surfaceHolder.getSurface() != null && camera != null) {
            camera.stopPreview();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        restartPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        restartPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        // Rotates the preview by 90 degrees for display.
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the field lets a later surfaceCreated open a fresh camera and keeps
        // restartPreview from using a released one.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
