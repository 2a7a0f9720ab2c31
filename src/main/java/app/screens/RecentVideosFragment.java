/*
 * Shows the videos in the public Movies/Hair Clipper folder as a grid of thumbnails, newest first.
 * onCreateView shows a progress dialog that cannot be cancelled and starts a thread running
 * GridLoaderTask. That task calls loadVideos, builds a VideoGridAdapter, waits 1000 ms and
 * dismisses the dialog. The dismissal fires GridDismissListener, which sets the adapter on the
 * grid or shows the empty layout. Tapping a thumbnail opens SavedVideoFragment with that file's
 * path under "vdo_path".
 */
package app.screens;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lanvetra.shaverprank.hairshaverprank.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class RecentVideosFragment extends Fragment {
    public View rootView;
    public GridView gridView;
    public VideoGridAdapter adapter;
    public RelativeLayout noImageLayout;
    public FragmentActivity activity;
    /**
     * Static, so the last listing is shared by every instance of this fragment.
     */
    public static File[] videoFiles;
    /**
     * The number of grid cells: the folder's file count, or 0 when the folder is missing.
     */
    public int count = 0;
    /**
     * arr_defaultpic and arr_vdoFile hold entries newest first. bitmapList and vdoFileList hold
     * them oldest first. At any index, a bitmap and a path refer to the same file.
     */
    public ArrayList<Bitmap> arr_defaultpic = new ArrayList<>();
    public ArrayList<Bitmap> bitmapList = new ArrayList<>();
    public ArrayList<String> arr_vdoFile = new ArrayList<>();
    public ArrayList<String> vdoFileList = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recent_prnk_activy, container, false);
        TextView noImageTxtView = rootView.findViewById(R.id.no_image);
        noImageLayout = rootView.findViewById(R.id.rel_text);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Loading runs off the main thread. The adapter is only handed to the grid later, from the
        // dialog's dismiss callback on the main thread.
        new Thread(new GridLoaderTask(this, rootView, progressDialog)).start();
        progressDialog.setOnDismissListener(new GridDismissListener(this));
        return rootView;
    }

    public final void loadVideos() {
        // The folder is Movies under public external storage, plus "/Hair Clipper".
        File finalFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Hair Clipper");
        // A recreated view loads again, so the last load's entries are dropped first.
        count = 0;
        bitmapList.clear();
        vdoFileList.clear();
        arr_defaultpic.clear();
        arr_vdoFile.clear();
        // If the path is not a directory, all lists stay empty and count stays 0, so the grid
        // shows no cells.
        if (finalFolder.isDirectory()) {
            videoFiles = finalFolder.listFiles();
            // Example: three files give count 3, so getCount reports three cells.
            count = videoFiles.length;
            // listFiles has no set order: sorted oldest first, the reversal below puts the newest first.
            Arrays.sort(videoFiles, (x, y) -> Long.compare(x.lastModified(), y.lastModified()));

            int i = 0;
            while (i < videoFiles.length) {
                // createVideoThumbnail returns null when it cannot read a frame. That null is
                // still added, so bitmaps and paths stay aligned by index.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoFiles[i].getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                bitmapList.add(bitmap);
                vdoFileList.add(videoFiles[i].getAbsolutePath());
                i++;
            }
            // Newest entries first
            for (int i2 = bitmapList.size() - 1; i2 >= 0; i2--) {
                arr_defaultpic.add(bitmapList.get(i2));
                arr_vdoFile.add(vdoFileList.get(i2));
            }
        }
    }

    public final class GridItemHolder {
        public ImageView thumbView;

        public GridItemHolder() {
        }
    }

    public final class VideoGridAdapter extends BaseAdapter {

        public LayoutInflater inflater;

        public VideoGridAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public final int getCount() {
            // Equals the size of arr_defaultpic after loadVideos, so every position has a bitmap.
            return count;
        }

        @Override
        public final Object getItem(int i) {
            // The position itself stands in as the item.
            return i;
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(final int position, View rowView, ViewGroup parent) {
            GridItemHolder holder;

            // A fresh cell is inflated only when there is no view to reuse. A reused cell gets its
            // ImageView back from the holder stored in its tag.
            if (rowView == null) {
                holder = new GridItemHolder();
                rowView = inflater.inflate(R.layout.grid_item, null);
                holder.thumbView = rowView.findViewById(com.applovin.sdk.R.id.image);
                rowView.setTag(holder);
            } else {
                holder = (GridItemHolder) rowView.getTag();
            }

            // Each thumbnail's view id becomes its grid position.
            holder.thumbView.setId(position);
            // The empty-state layout is hidden as soon as any cell is drawn with items present.
            noImageLayout.setVisibility(count == 0 ? View.VISIBLE : View.INVISIBLE);
            holder.thumbView.setImageBitmap(arr_defaultpic.get(position));

            // The listener is rebuilt on every bind, so a reused cell opens the video at its
            // current position, not the position it had before.
            holder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {

                    Bundle args = new Bundle();
                    args.putString("vdo_path", arr_vdoFile.get(position));
                    FragmentActivity hostActivity = getActivity();
                    Fragment fragment = new SavedVideoFragment();
                    // Throws NullPointerException if the fragment is no longer attached to an
                    // activity.
                    Objects.requireNonNull(hostActivity);
                    fragment.setArguments(args);
                    // Replace the current screen with the video player, animated and added to the back stack
                    FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The four animations are enter, exit, pop-enter and pop-exit. The player
                    // slides up from the bottom, and on back it slides down again while the grid
                    // stays still.
                    transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.do_nothing, R.anim.do_nothing, R.anim.slide_out_bottom);
                    transaction.replace(R.id.container_body, fragment, "SaveFullVdoAct");
                    // Putting the transaction on the back stack lets back, or SavedVideoFragment's
                    // back button, return to this grid.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });

            return rowView;
        }

    }

}
