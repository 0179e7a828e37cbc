/*
 * When asynchronous preparation finishes, records prepared, applies the crop transform now that
 * the video size is known, and tries to start playback.
 */
package app.compat.params;

import android.media.MediaPlayer;

public final class IntroPreparedListener implements MediaPlayer.OnPreparedListener {
    public final LaunchIntro intro;

    public IntroPreparedListener(LaunchIntro intro) {
        this.intro = intro;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        intro.prepared = true;
        intro.adjustVideoTransform();
        intro.startPlaybackIfReady();
    }
}
