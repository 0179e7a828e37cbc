package app.compat.params;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/** Hands the video view's surface to the intro; playback starts once everything is ready. */
public final class IntroSurfaceListener implements TextureView.SurfaceTextureListener {
    public final int kind;
    public final LaunchIntro intro;

    public IntroSurfaceListener(int kind, LaunchIntro intro) {
        this.kind = kind;
        this.intro = intro;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        intro.surface = new Surface(texture);
        intro.adjustVideoTransform();
        intro.startPlaybackIfReady();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        intro.adjustVideoTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The intro releases its surface when it is disposed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
