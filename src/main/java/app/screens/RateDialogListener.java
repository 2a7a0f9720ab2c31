/*
 * Rate button handler. It closes the dialog, then checks the active network. When online it opens
 * this app's store listing in a viewer; when offline it shows a short toast instead.
 */
package app.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import lanvetra.shaverprank.hairshaverprank.StartActivity;

// Listener for rate dialog: opens the store page when online
public final class RateDialogListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public RateDialogListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        NetworkInfo netInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so a null counts as
        // offline.
        boolean isConnected = netInfo != null && netInfo.isConnected();
        if(isConnected) {
            // The URL ends with getPackageName(), so it always points to this app's own listing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }else{
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
