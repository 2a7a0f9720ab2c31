/*
 * Click listener that pops the parent fragment manager's back stack of the RecentVideosFragment it
 * holds, going back one screen.
 */
package app.screens;

import android.view.View;

// Press back event listener
public final class BackClickListener implements View.OnClickListener {
            public final RecentVideosFragment fragment;

            public BackClickListener(RecentVideosFragment recentVideosFragment) {
                this.fragment = recentVideosFragment;
            }

            @Override
            public final void onClick(View view) {
                fragment.getParentFragmentManager().popBackStack();
            }
        }
