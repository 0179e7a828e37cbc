// Stand-in for a video transcoder library's listener (com.otaliastudios.transcoder's
// TranscoderListener): how a transcode reports its progress and how it ended.
package transcoder;

public interface TranscoderListener {
    /** progress runs from 0 to 1. */
    void onTranscodeProgress(double progress);

    void onTranscodeCompleted(int successCode);

    void onTranscodeCanceled();

    void onTranscodeFailed(Throwable exception);
}
