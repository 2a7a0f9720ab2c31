package lanvetra.shaverprank.hairshaverprank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.screens.HostActivity;

public class LaunchActivity extends HostActivity {
    public Handler handler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_launch);
        KrnlApp.currentActivity = this;
        // The launch layout stays for 3 seconds. onDestroy removes the post, so StartActivity does
        // not open if the user leaves early.
        handler = new Handler();
        handler.postDelayed(new StartLauncherTask(), 3000L);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public class StartLauncherTask implements Runnable {
        StartLauncherTask() {
        }

        @Override // java.lang.Runnable
        public void run() {
            Intent intent = new Intent(LaunchActivity.this, StartActivity.class);
            LaunchActivity.this.startActivity(intent);
            // Finishing keeps back from StartActivity from returning to this screen.
            LaunchActivity.this.finish();
        }
    }
}
