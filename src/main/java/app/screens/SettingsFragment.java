/*
 * Settings screen. Six views share one click handler that dispatches on the view id, and a switch
 * saves its state through RecordToggleListener into "Record_Pref". Back pops the back stack. About
 * shows a dialog with the policy text. More apps and rate open store pages. Saved videos opens
 * RecentVideosFragment through StartActivity.showFragment. Share app sends a plain-text invite.
 */
package app.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lanvetra.shaverprank.hairshaverprank.R;
import lanvetra.shaverprank.hairshaverprank.StartActivity;

public final class SettingsFragment extends Fragment implements View.OnClickListener {

    public RelativeLayout rateUsLayout, aboutLayout, moreStoreLayout, savedVideoLayout, shareAppLayout;
    public View rootView;

    public ImageView backImage;
    /**
     * Set at the end of onCreateView. RecordToggleListener reads it each time the switch changes.
     */
    public SharedPreferences prefs;

    public Switch recordSwitch;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frgmant_prnk_setting_screen, container, false);
        recordSwitch = rootView.findViewById(R.id.switch_vdo);

        shareAppLayout = rootView.findViewById(R.id.ll_share_app);
        savedVideoLayout = rootView.findViewById(R.id.ll_savedvideo_store);
        moreStoreLayout = rootView.findViewById(R.id.ll_more_store);
        rateUsLayout = rootView.findViewById(R.id.ll_rate_us);
        aboutLayout = rootView.findViewById(R.id.ll_about);
        backImage = rootView.findViewById(R.id.img_back);
        shareAppLayout.setOnClickListener(this);
        savedVideoLayout.setOnClickListener(this);
        moreStoreLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
    
        // The listener reads prefs only when the switch changes, which happens after the
        // assignment below.
        recordSwitch.setOnCheckedChangeListener(new RecordToggleListener(this));
        prefs = getActivity().getSharedPreferences("Record_Pref", Context.MODE_PRIVATE);

        return rootView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // Cases that break leave a built intent for startActivity at the end. Cases that return
        // handle the tap themselves.
        switch (view.getId()) {
            case R.id.img_back:
                getParentFragmentManager().popBackStack();
                return;
            case R.id.ll_about:
                // The dialog uses the UploadDialog style with its title bar removed, and it can be
                // cancelled with back or an outside tap.
                Dialog dialog = new Dialog(getActivity(), R.style.UploadDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.fak_dilog);
                dialog.setCancelable(true);
                dialog.show();
                // Views inside the dialog are looked up on the dialog itself, after setContentView
                // has inflated them.
                TextView textView = dialog.findViewById(R.id.tv_okay);
                ((TextView) dialog.findViewById(R.id.textDesc)).setText(getResources().getString(R.string.fack_policy));
                // The okay button only closes the dialog. The About action has no other effect.
                textView.setOnClickListener(new DialogDismissListener(dialog));
                return;
            case R.id.ll_more_store:
                // ACTION_VIEW on an https URL opens it in whatever app handles store or web links.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=PrankApp+Media"));
                break;
            case R.id.ll_rate_us:
                // Built from getPackageName(), so the link points to this app's own listing.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
                break;
            case R.id.ll_savedvideo_store:
                ((StartActivity) getActivity()).showFragment(new RecentVideosFragment(), "RecentPrnkActiviti");
                return;
            case R.id.ll_share_app:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Wow nice!!. I'm find Hair Clipper Prank App and fun with family. Use this app go this link and download. \n\n https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                // The text/plain type limits the share targets to apps that accept plain text.
                intent.setType("text/plain");
                break;
            default:
                // Ids not listed above do nothing.
                return;
        }
        startActivity(intent);
    }

}
