package app.screens;

import android.app.ProgressDialog;
import android.view.View;

import lanvetra.shaverprank.hairshaverprank.R;

// Loading items in background with progress dialog
public final class GridLoaderTask implements Runnable {
        public final RecentVideosFragment fragment;
        public final View rootView;
        public final ProgressDialog progressDialog;

        public GridLoaderTask(RecentVideosFragment fragment, View view, ProgressDialog progressDialog) {
            // Fragment whose grid gets filled
            this.fragment = fragment;
            // Root layout containing the grid
            this.rootView = view;
            // Progress indicator during load
            this.progressDialog = progressDialog;
        }

        /**
         * Runs on a worker thread. Any exception is printed and the dialog is still dismissed, so
         * GridDismissListener always runs. A failure before the adapter is built leaves adapter
         * null.
         */
        @Override
        public final void run() {
            try {
                // Load video data
                fragment.loadVideos();
                // Cache current activity
                fragment.activity = fragment.getActivity();
                // Initialize GridView from layout
                fragment.gridView = this.rootView.findViewById(R.id.gridView);
                // Prepare adapter
                fragment.adapter = fragment.new VideoGridAdapter(fragment.activity);
                // Pause briefly to show spinner
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.progressDialog.dismiss();
        }
    }
