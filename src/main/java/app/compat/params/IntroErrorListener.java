/*
 * Logs the MediaPlayer error's what and extra codes and hides the intro; returning true marks the
 * error as handled, so the player does not also signal completion.
 */
package app.compat.params;

import android.media.MediaPlayer;
import android.util.Log;

public final class IntroErrorListener implements MediaPlayer.OnErrorListener {
    public final LaunchIntro intro;

    public IntroErrorListener(LaunchIntro intro) {
        this.intro = intro;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.w("LaunchIntro", "intro playback failed: " + what + "/" + extra);
        intro.hide();
        return true;
    }
}
