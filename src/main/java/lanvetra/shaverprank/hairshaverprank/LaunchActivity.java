package lanvetra.shaverprank.hairshaverprank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.screens.HostActivity;

public class LaunchActivity extends HostActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_launch);
        KrnlApp.currentActivity = this;
        // The launch layout stays for 3 seconds. The post is never removed, so StartActivity still
        // opens if the user leaves early.
        new Handler().postDelayed(new StartLauncherTask(), 3000L);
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
