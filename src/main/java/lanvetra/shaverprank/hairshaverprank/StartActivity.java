/*
 * Home screen that opens one of four feature fragments on tap and shows ads along the way.
 * onCreate asks for GDPR consent and camera access, sets up a banner ad, and starts an update
 * check through a holder that is built once and shared. Back first pops an open fragment and shows
 * KrnlApp's loaded app-open ad or ready interstitial. With no fragment open, back shows a
 * rate-or-close dialog that carries an MREC ad. onDestroy releases the ad views.
 */
package lanvetra.shaverprank.hairshaverprank;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import app.screens.AdVisibilityListener;
import app.screens.BannerAdInitializer;
import app.screens.ClipperFragment;
import app.screens.ConsentClickListener;
import app.screens.DisagreeClickListener;
import app.screens.ExitDialogListener;
import app.screens.HostActivity;
import app.screens.RateDialogListener;
import app.screens.SettingsFragment;
import app.screens.ShaverFragment;
import app.screens.StunGunFragment;
import app.screens.UpdateSuccessListener;

import e3.d_2;
import e3.l;

import java.util.Objects;

import l1.e_2;
import l1.f_2;
import l1.g_2;

import n3.n;

public class StartActivity extends HostActivity implements View.OnClickListener {
    public static final int defaultFlag = 0;
    public g_2 bannerAd;
    public RelativeLayout adContainer;
    public RelativeLayout hairLayout;
    public RelativeLayout electricLayout;
    public RelativeLayout stunLayout;
    public RelativeLayout shareLayout;
    public e3.b_2 updateManager;
    public MaxAdView mrecAdView;
    public MaxAdView bannerAdView;

    /**
     * Fragments added by showFragment go on the back stack, so a count above zero means one is on
     * screen.
     */
    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            KrnlApp krnlApp = (KrnlApp) getApplicationContext();
            // The app-open ad wins when both exist, the interstitial is shown only once isReady()
            // is true, and the pop happens whether or not an ad is shown.
            if (krnlApp.appOpenAd != null) {
                krnlApp.appOpenAd.e(this);
            } else if (krnlApp.interstitialAd != null && krnlApp.interstitialAd.isReady()) {
                krnlApp.interstitialAd.showAd();
            }
            getSupportFragmentManager().popBackStack();
            return;
        }
        showDialog();
    }

    private void showDialog() {
        // FEATURE_NO_TITLE must be requested before setContentView or the call throws.
        Dialog dialog = new Dialog(this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout_custome);
        dialog.setCancelable(true);
        dialog.show();
        // Looked up after setContentView; an id missing from the dialog layout gives null and the
        // calls below throw NullPointerException.
        TextView textTitle = dialog.findViewById(R.id.textTitle);
        TextView textDesc = dialog.findViewById(R.id.textDesc);
        LinearLayout linearLayoutAd = dialog.findViewById(R.id.linearAdsBanner);
        LinearLayout progressNative = dialog.findViewById(R.id.progress_native);
        TextView btnNegative = dialog.findViewById(R.id.btnNegative);
        TextView btnPositive = dialog.findViewById(R.id.btnPositive);
        // A new MREC view is created and loaded each time the dialog opens, and the last one is
        // destroyed; 300x250 dp is converted to pixels for this screen.
        if (mrecAdView != null) {
            mrecAdView.destroy();
        }
        mrecAdView = new MaxAdView("YOUR_MAX_MREC_AD_UNIT_ID", MaxAdFormat.MREC, this);
        int pxWidth = AppLovinSdkUtils.dpToPx(this, 300);
        int pxHeight = AppLovinSdkUtils.dpToPx(this, 250);
        mrecAdView.setLayoutParams(new FrameLayout.LayoutParams(pxWidth, pxHeight));
        mrecAdView.setListener(new AdVisibilityListener(progressNative, linearLayoutAd));
        linearLayoutAd.addView(mrecAdView);
        mrecAdView.loadAd();
        textTitle.setText("Enjoying " + getResources().getString(R.string.app_name) + "?");
        textDesc.setText("Tap a start on Google Play Store & help to improve app.");
        // The positive button, labelled Close App, gets ExitDialogListener and the negative,
        // labelled Rate now, gets RateDialogListener; both also receive the dialog.
        btnPositive.setText("Close App");
        btnNegative.setText("Rate now");
        btnPositive.setOnClickListener(new ExitDialogListener(this, dialog));
        btnNegative.setOnClickListener(new RateDialogListener(this, dialog));
    }

    /**
     * add, not replace, keeps the start screen beneath, and addToBackStack(null) lets
     * onBackPressed pop it: it slides in from the bottom, slides out on pop, and the view beneath
     * does not move. Each tap stacks another fragment, so two taps need two back presses.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.do_nothing, R.anim.do_nothing, R.anim.slide_out_bottom);
        fragmentTransaction.add(R.id.container_body, fragment, tag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Stored so that KrnlApp.doLoadInterstitial has an activity to build the interstitial
        // with.
        KrnlApp.currentActivity = this;

        // Check if user has already agreed to GDPR
        SharedPreferences sharedPreferences = getSharedPreferences("GDPR_Preferences", MODE_PRIVATE);
        boolean hasAgreed = sharedPreferences.getBoolean("ConsentGranted", false);

        // The dialog does not block, so the code below runs before the user answers, and
        // setCancelable(false) makes the user pick a button.
        if (!hasAgreed) {
            // Show GDPR consent dialog
            new AlertDialog.Builder(this)
                    .setTitle("GDPR Consent")
                    .setMessage("We need your consent to process your data. Do you agree to our terms?")
                    .setPositiveButton("Agree", new ConsentClickListener(this))
                    .setNegativeButton("Disagree", new DisagreeClickListener(this))
                    .setCancelable(false)
                    .show();
        }

        adContainer = findViewById(R.id.adView);
        bannerAd = new g_2(this);
        bannerAd.setAdSize(f_2.i_4);
        bannerAd.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        bannerAd.a(new e_2(new e_2.a_2()));
        bannerAd.setAdListener(new BannerAdInitializer(this));

        RelativeLayout rl_main=findViewById(R.id.rl_main);
        hairLayout = findViewById(R.id.rl_hair);
        electricLayout = findViewById(R.id.rl_electric);
        stunLayout = findViewById(R.id.rl_stun);
        shareLayout = findViewById(R.id.rl_share);

        try {
            // Runtime permission checks exist from API 23 (M), so older versions are never asked.
            // The answer arrives later with request code 21, and any exception here is printed
            // while onCreate goes on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 21);

                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // All four tiles share onClick, which tells them apart by view id.
        hairLayout.setOnClickListener(this);
        electricLayout.setOnClickListener(this);
        stunLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        // Lazily create the shared holder, falling back to this activity when there is no application context
        e3.e_2 holder;
        // Locking on the class makes racing callers build a single holder, which later calls
        // reuse.
        synchronized (d_2.class) {
            if (d_2.a == null) {
                Context applicationContext = getApplicationContext();
                e3.i_2 contextWrapper = new e3.i_2(applicationContext == null ? this : applicationContext, 0);
                d_2.a = new e3.e_2(contextWrapper);
            }
            holder = d_2.a;
        }
        // The cast throws ClassCastException if the holder's factory returns anything other than
        // an e3.b_2.
        updateManager = (e3.b_2) holder.b.E_3();
        getSharedPreferences("AppLangPref", MODE_PRIVATE).edit();
        try {
            // If a() returns null, requireNonNull throws, and that or any other setup exception is
            // printed without stopping onCreate; UpdateSuccessListener goes to b and an l goes to
            // a, both with executor n3.d_2.a.
            n3.o_2 task = updateManager.a();
            UpdateSuccessListener successListener = new UpdateSuccessListener(this);
            Objects.requireNonNull(task);
            n executor = n3.d_2.a;
            task.b(executor, successListener);
            task.a(executor, new l());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // bannerAd is created in every onCreate run that gets this far, so it has no null check,
        // while the MaxAdView fields may be null; mrecAdView is null when the exit dialog never
        // opened.
        bannerAd.destroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (mrecAdView != null) {
            mrecAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Example: tapping rl_stun adds a StunGunFragment tagged "StunActivity", and a view with any
     * other unlisted id returns without a transaction.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Fragment fragment;
        String tag;
        int id = v.getId();
        if (id == R.id.rl_electric) {
            fragment = new ShaverFragment();
            tag = "ElectricShaverActivity";
        } else if (id == R.id.rl_hair) {
            fragment = new ClipperFragment();
            tag = "MainActivity";
        } else if (id == R.id.rl_share) {
            fragment = new SettingsFragment();
            tag = "SettingAct";
        } else if (id != R.id.rl_stun) {
            return;
        } else {
            fragment = new StunGunFragment();
            tag = "StunActivity";
        }
        showFragment(fragment, tag);
    }
}
