/*
 * Ends the intro when the video reaches its end by calling hide, which fades the overlay and then
 * disposes it.
 */
package app.compat.params;

import android.media.MediaPlayer;

public final class IntroCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LaunchIntro intro;

    public IntroCompletionListener(LaunchIntro intro) {
        this.intro = intro;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        intro.hide();
    }
}
