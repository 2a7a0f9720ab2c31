/*
 * Runs the shaver prank with the clipper's image and sound and adds a live camera preview on a
 * SurfaceView. The surface callbacks own the camera: surfaceCreated opens it and starts the
 * preview, and surfaceDestroyed stops any recording and releases it. Switching on may start a
 * MediaRecorder that borrows the camera. Switching off, pausing through ShaverFragment.onPause, or
 * losing the surface stops it and hands the camera back.
 */
package app.screens;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import lanvetra.shaverprank.hairshaverprank.R;

import java.io.File;
import java.io.IOException;

/**
 * Hair clipper prank over the camera preview. With "isRecord" set in Record_Pref it records the
 * camera into the "Hair Clipper" folder under public Movies while switched on, the folder that
 * RecentVideosFragment lists.
 */
public final class ClipperFragment extends ShaverFragment implements SurfaceHolder.Callback {
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public Camera camera;
    public MediaRecorder recorder;
    public File videoFile;

    public ClipperFragment() {
        // Set in the constructor so that ShaverFragment.onCreateView, which reads these fields,
        // already shows and plays the clipper versions.
        offImage = R.drawable.clipper_off;
        onImage = R.drawable.clipper_on;
        sound = R.raw.clipper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        surfaceView = rootView.findViewById(R.id.surfaceView);
        // The shared layout's surface is made visible only here; the plain shaver screen leaves it
        // as inflated.
        surfaceView.setVisibility(View.VISIBLE);
        surfaceHolder = surfaceView.getHolder();
        // Registering the callback is what opens the camera: surfaceCreated runs once the surface
        // exists.
        surfaceHolder.addCallback(this);
        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean on) {
        // super runs first, so sound, vibration and image switch before any recording starts or
        // stops.
        super.onCheckedChanged(button, on);
        // Off always stops any recording. On records only when isRecord in Record_Pref is true; it
        // is read again at each switch-on, and a missing key means false.
        if (!on) {
            stopRecording();
        } else if (getActivity().getSharedPreferences("Record_Pref", Context.MODE_PRIVATE).getBoolean("isRecord", false)) {
            startRecording();
        }
    }

    public void startRecording() {
        // mkdirs does nothing when the folder already exists.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Hair Clipper");
        folder.mkdirs();
        // A millisecond timestamp names each clip, so two switch-ons share a file only within the
        // same millisecond.
        videoFile = new File(folder, "Clipper_" + System.currentTimeMillis() + ".mp4");
        try {
            // The recorder takes the camera over while it runs; stopRecording hands it back.
            camera.unlock();
            // recorder is set only after unlock succeeds, so if unlock throws, stopRecording finds
            // no recorder and leaves the camera alone.
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: camera and source, then output format, then encoder
            // and file, then prepare and start. No audio source is set, so clips are silent.
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // Tags the file to play rotated 90 degrees, matching the portrait preview.
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(surfaceHolder.getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Without a camera or recorder the prank runs unrecorded.
            e.printStackTrace();
            // After a failed prepare or start, stop throws inside stopRecording, which deletes the
            // partial file, then releases the recorder and relocks the camera.
            stopRecording();
        }
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded; the file is then unplayable.
            videoFile.delete();
        }
        // Release runs whether or not stop worked, and the null lets a second call return at once.
        recorder.release();
        recorder = null;
        // lock takes the camera back from the recorder, so the preview keeps it and the next
        // recording can unlock it again.
        camera.lock();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With no id, Camera.open opens the first back-facing camera.
        camera = Camera.open();
        // The preview is rotated 90 degrees for portrait display.
        camera.setDisplayOrientation(90);
        try {
            // surfaceHolder is the same holder passed in; an IOException leaves the preview off,
            // but the camera stays open to be released later.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Recording must end before the camera is released, because stopRecording relocks the
        // camera.
        stopRecording();
        // The null check and reset keep a second destroy from releasing the camera again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
