/*
 * When the loading dialog closes, attaches the adapter built by GridLoaderTask to the grid, or
 * shows the empty-state layout if no adapter exists.
 */
package app.screens;

import android.content.DialogInterface;
import android.view.View;

// Dialog dismiss event listener
public final class GridDismissListener implements DialogInterface.OnDismissListener {
        public final RecentVideosFragment fragment;

        public GridDismissListener(RecentVideosFragment recentVideosFragment) {
            this.fragment = recentVideosFragment;
        }

        @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            // adapter stays null when GridLoaderTask throws before it builds one.
            if (fragment.adapter != null) {
                fragment.gridView.setAdapter(fragment.adapter);
            } else {
                fragment.noImageLayout.setVisibility(View.VISIBLE);
            }
        }
    }
