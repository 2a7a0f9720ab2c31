/*
 * Switches a stun effect on StunGunFragment on or off. Turning it on plays startSound, starts a
 * near-endless vibration, creates and loops a new buzzPlayer, and runs frameAnimation on
 * animationImage. Turning it off plays startSound, stops the animation, restores the stun_gun_off
 * image, cancels the vibration and releases buzzPlayer.
 */
package app.screens;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

import lanvetra.shaverprank.hairshaverprank.R;

// Turns the stun effect (sound, vibration, animation) on or off
public final class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
        // Fragment that owns the toggle
        public final StunGunFragment host;

        public VibrationToggleListener(StunGunFragment host) {
            this.host = host;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // The branch follows the state of host.toggleButton, not the isChecked argument.
            if (host.toggleButton.isChecked()) {
                host.startSound.start();
                // The pattern means: wait 0 ms, vibrate 72,000,000 ms (20 hours), pause 1 ms.
                // Repeat index 0 loops it until cancel() is called.
                host.vibrator.vibrate(new long[]{0, 72000000, 1L}, 0);
                try {
                    // A new player is created each time the effect turns on. The off branch
                    // releases it and sets the field to null.
                    host.buzzPlayer = MediaPlayer.create(host.getActivity(), R.raw.stun_before);
                    host.buzzPlayer.start();
                    host.buzzPlayer.setVolume(100, 100);
                    host.buzzPlayer.setLooping(true);
                } catch (Exception e) {
                    // Ignore the exception and continue.
                }
                host.animationImage.setBackgroundDrawable(host.frameAnimation);
                host.frameAnimation.start();
            } else {
                host.startSound.start();
                host.frameAnimation.stop();
                host.animationImage.setBackgroundDrawable(
                        host.getResources().getDrawable(R.drawable.stun_gun_off));
                host.vibrator.cancel();
                try {
                    // If buzzPlayer is null, release() throws NullPointerException, which the
                    // catch block absorbs.
                    host.buzzPlayer.release();
                    host.buzzPlayer = null;
                } catch (Exception e) {
                    // Ignore any exception caused by releasing the player.
                }
            }
        }
    }
