/*
 * Builds and runs a full-screen launch overlay on the activity's decor view, showing either a
 * decoded image for a set time or a video played by MediaPlayer into a TextureView. Video playback
 * starts only in startPlaybackIfReady, once the player is prepared, a surface exists and the
 * overlay has been drawn, with no fade or disposal under way; the prepared listener sets its flag
 * and calls it. A timeout task, playback completion or a playback error leads to hide, which fades
 * the overlay and then calls dispose. dispose frees the player and surface, cancels pending work
 * and removes the overlay; the plugin also calls it on detach.
 */
package app.compat.params;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrinor.merchant.R;

import java.io.File;
import java.io.IOException;

import app.alerts.ClickHandler;
import diagnostics.Diagnostics;

/**
 * Launch intro overlay placed over the activity's decor view: either a
 * downloaded image or a video (downloaded or bundled) played in a full-size
 * TextureView, faded out when playback ends or the time limit is reached.
 */
public final class LaunchIntro {
    public final Activity activity;
    /**
     * Main-looper handler that runs the timeout task; dispose removes every callback pending on
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FrameLayout container;
    public final TextureView videoView;
    public final ImageView imageView;
    public final IntroDrawListener drawListener = new IntroDrawListener(this);
    public final IntroLifecycleCallbacks lifecycleCallbacks = new IntroLifecycleCallbacks(this);
    public final long maxMs;
    public final long imageMs;
    public final boolean skippable;
    public final File imageFile;
    public final File videoFile;

    public MediaPlayer player;
    public Surface surface;
    /**
     * Flags checked as guards: prepared after async preparation, drawn after the first draw,
     * started once playback begins, hiding once the fade starts, finished once dispose has run.
     */
    public boolean prepared;
    public boolean drawn;
    public boolean started;
    public boolean hiding;
    public boolean finished;

    public LaunchIntro(Activity activity) {
        this.activity = activity;
        this.container = new FrameLayout(activity);
        this.videoView = new TextureView(activity);
        this.imageView = new ImageView(activity);
        // Stored durations are clamped to fixed bounds.
        this.maxMs = Math.max(2000L, Math.min(15000L,
                LaunchIntroPlugin.preferences(activity).getLong("max_ms", 6000L)));
        // Kept within 1000–15000 ms; the default is 3000.
        this.imageMs = Math.max(1000L, Math.min(15000L,
                activity.getSharedPreferences("launch_intro", Context.MODE_PRIVATE)
                        .getLong("image_ms", 3000L)));
        this.skippable = activity.getSharedPreferences("launch_intro", Context.MODE_PRIVATE)
                .getBoolean("skippable", true);
        // A downloaded media file, if present, is used for the configured mode.
        final String mode = LaunchIntroPlugin.preferences(activity).getString("mode", "default");
        final File media = LaunchIntroPlugin.readMediaFile(activity);
        // With mode "image" but no usable download, both files are null and start plays the
        // bundled video instead.
        this.imageFile = "image".equals(mode) ? media : null;
        this.videoFile = "video".equals(mode) ? media : null; // null = bundled R.raw
    }

    public final void start() throws IOException {
        final int backdropColor = activity.getColor(R.color.launch_intro_background);
        container.setBackgroundColor(backdropColor);
        // A clickable container takes touches, so they do not reach the views beneath the overlay;
        // the accessibility setting hides the container and all its children from accessibility
        // services.
        container.setClickable(true);
        container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        container.setOnClickListener(new ClickHandler(2, this));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // startImage does its own layout, attachment and timing, so none of the video setup below
        // runs on this path.
        if (imageFile != null) {
            startImage();
            return;
        }

        // The first-frame image is layered above the video view.
        imageView.setImageResource(R.drawable.launch_intro_first);
        // Added first, the video view is drawn beneath the image view.
        container.addView(videoView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        videoView.setSurfaceTextureListener(new IntroSurfaceListener(0, this));

        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        // A downloaded clip replaces the bundled one.
        if (videoFile != null) {
            // Hide the bundled first frame so only the downloaded clip shows.
            imageView.setImageDrawable(null);
            player.setDataSource(videoFile.getAbsolutePath());
        } else {
            // For the bundled clip the descriptor is needed only by setDataSource: on failure it
            // is closed, any close error is attached as suppressed and the original is rethrown;
            // on success it is closed right afterwards.
            AssetFileDescriptor descriptor = activity.getResources().openRawResourceFd(R.raw.launch_intro);
            try {
                player.setDataSource(
                        descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(),
                        descriptor.getLength());
            } catch (Throwable e) {
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }
                throw e;
            }
            descriptor.close();
        }
        player.setOnPreparedListener(new IntroPreparedListener(this));
        player.setOnCompletionListener(new IntroCompletionListener(this));
        player.setOnErrorListener(new IntroErrorListener(this));
        // Preparation finishes later on IntroPreparedListener, so playback never starts inside
        // this method.
        player.prepareAsync();

        // The overlay is attached only after the data source is set, so an IOException above
        // leaves the screen unchanged.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Playback waits until the overlay has been drawn once (see startPlaybackIfReady).
        container.getViewTreeObserver().addOnDrawListener(drawListener);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // After maxMs the intro hides whether or not the video has finished or even started.
        handler.postDelayed(new IntroTask(this, 1), maxMs);
    }

    /**
     * Applies a centre-crop to the TextureView, which otherwise stretches the video to fill the
     * view.
     */
    public final void adjustVideoTransform() {
        if (player == null || !prepared) {
            return;
        }
        final int videoWidth = player.getVideoWidth();
        final int videoHeight = player.getVideoHeight();
        final int viewWidth = videoView.getWidth();
        final int viewHeight = videoView.getHeight();
        // Either size is zero before layout or before the video size is known; the current
        // transform is then kept.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        // For a 1920x1080 video in a 1080x1920 view, scale is max(0.5625, 1.778) = 1.778, giving x
        // 3.16 and y 1.0 about the centre: the height fits exactly and the sides are cropped.
        final float scale =
                Math.max(viewWidth / (float) videoWidth, viewHeight / (float) videoHeight);
        final Matrix matrix = new Matrix();
        matrix.setScale(
                videoWidth * scale / viewWidth,
                videoHeight * scale / viewHeight,
                viewWidth / 2f,
                viewHeight / 2f);
        videoView.setTransform(matrix);
    }

    public final void startPlaybackIfReady() {
        // Any missing condition returns quietly; because started is set below, a later caller that
        // finds everything ready starts playback once only.
        if (player == null || surface == null || started || hiding || finished || !prepared || !drawn) {
            return;
        }
        started = true;
        // The surface is attached only now, after the first draw.
        player.setSurface(surface);
        final AudioManager audio = activity.getSystemService(AudioManager.class);
        // Muted unless the ringer is in normal mode and no other music is playing.
        if (audio == null || audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                || audio.isMusicActive()) {
            player.setVolume(0f, 0f);
        }
        player.start();
    }

    public final void hide() {
        // Completion, an error and the timeout can all call hide; only the first one starts the
        // 220 ms fade, whose end action runs dispose.
        if (hiding || finished) {
            return;
        }
        hiding = true;
        container.animate()
                .alpha(0f)
                .setDuration(220)
                .withEndAction(new IntroTask(this, 0))
                .start();
    }

    // Image path: shows the decoded image for image_ms (capped at maxMs),
    // then fades out like the video.
    private void startImage() throws IOException {
        Drawable drawable = null;
        // On API 28+, ImageDecoder throws IOException for data it cannot decode, which propagates
        // to start's caller; BitmapFactory below returns null instead.
        if (Build.VERSION.SDK_INT >= 28) {
            drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(imageFile));
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            if (bitmap != null) {
                drawable = new BitmapDrawable(activity.getResources(), bitmap);
            }
        }
        // With nothing to show, the overlay is never attached, no lifecycle callbacks are
        // registered and no timeout is set.
        if (drawable == null) {
            Diagnostics.report("undecodable launch image");
            return;
        }
        imageView.setImageDrawable(drawable);
        container.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Animated images only play on API 28+, where ImageDecoder yields an AnimatedImageDrawable.
        if (Build.VERSION.SDK_INT >= 28 && drawable instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) drawable).start();
        }
        // Hides after image_ms but never later than maxMs: image_ms 8000 with max_ms 6000 hides at
        // 6000 ms.
        handler.postDelayed(new IntroTask(this, 1), Math.min(imageMs, maxMs));
    }

    /**
     * Idempotent teardown; the finished flag makes repeat calls from the fade end action or the
     * plugin's detach return at once.
     */
    public final void dispose() {
        if (finished) {
            return;
        }
        finished = true;
        // Drops the timeout task and anything else posted to this handler, so none of them runs
        // after disposal.
        handler.removeCallbacksAndMessages(null);
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        // A cancelled fade does not run its end action, so an animation still in progress cannot
        // reach dispose again.
        container.animate().cancel();
        // The first draw's task, which removes the draw listener, may have been dropped above.
        final ViewTreeObserver observer = container.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnDrawListener(drawListener);
        }

        final MediaPlayer currentPlayer = player;
        // player is cleared before release, so adjustVideoTransform and startPlaybackIfReady
        // return early if called afterwards.
        player = null;
        if (currentPlayer != null) {
            // Clearing these first keeps completion or error callbacks from calling hide on the
            // disposed intro.
            currentPlayer.setOnCompletionListener(null);
            currentPlayer.setOnErrorListener(null);
            try {
                if (currentPlayer.isPlaying()) {
                    currentPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
                // The player may be in a state where isPlaying or stop is not allowed.
            }
            currentPlayer.release();
        }

        final Surface currentSurface = surface;
        surface = null;
        if (currentSurface != null) {
            currentSurface.release();
        }

        // The parent is null when the overlay was never attached, for example after an undecodable
        // image.
        final ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
    }
}
