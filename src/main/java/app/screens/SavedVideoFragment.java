/*
 * Plays one saved video in a loop and offers back and share buttons. The file path comes from the
 * "vdo_path" argument and is parsed into the Uri given to the VideoView. Playback starts only once
 * the player reports it is prepared, and it then loops. Share first has the media scanner index
 * the path, then sends the content uri the scanner returns together with a text link to this app's
 * store listing.
 */
package app.screens;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import lanvetra.shaverprank.hairshaverprank.R;

public final class SavedVideoFragment extends Fragment implements View.OnClickListener {

    public VideoView videoView;
    public View rootView;
    public ImageView backBtn, sharBtn;
    public Uri videoUri;
    public String path;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.prnk_frgmnt_save_full_video, viewGroup, false);
        Bundle args = getArguments();
        // With no arguments, path and videoUri stay null.
        if (args != null) {
            path = args.getString("vdo_path");
            videoUri = Uri.parse(path);
        }

        backBtn = rootView.findViewById(R.id.ll_back);
        sharBtn = rootView.findViewById(R.id.ll_share);
        backBtn.setOnClickListener(this);
        sharBtn.setOnClickListener(this);
        videoView = rootView.findViewById(R.id.video);
        try {
            // A null controller means no on-screen playback controls.
            videoView.setMediaController(null);
            videoView.setVideoURI(videoUri);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        videoView.requestFocus();
        // start() is held until preparation finishes, because the player cannot play before then.
        videoView.setOnPreparedListener(new LoopingPreparedListener());
        return rootView;
    }

    public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {
            // Looping is set before starting, so the clip restarts on its own when it ends.
            mediaPlayer.setLooping(true);
            videoView.start();
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the back and share ids are handled. Other views fall through and nothing happens.
        switch (v.getId()) {
            case R.id.ll_back:
                getParentFragmentManager().popBackStack();
                break;
            case R.id.ll_share:
                String shareBody =
                        "Wow nice!!. I'm find Hair Clipper Prank App and fun with family. Use this app go this link and download. \n\n https://play.google.com/store/apps/details?id="
                                + getActivity().getPackageName();
                // Share the video once the media scanner has indexed it
                MediaScannerConnection.scanFile(this.getActivity(), new String[]{this.path}, null,
                        (path, uri) -> {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("video/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.startActivity(Intent.createChooser(shareIntent, "Share video using"));
                        });
                break;
        }
    }

}
