// Stand-in for a video transcoder library (com.otaliastudios.transcoder's Transcoder), whose
// MediaCodec and GL work can't run here: transcode() copies the data source to the output on a
// worker thread, reporting the share copied after each chunk, and answers the listener from that
// thread: completed, failed with the error, or cancelled once the returned future was cancelled.
package transcoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class Transcoder {
    public static final int SUCCESS_TRANSCODED = 0;

    private final String outputPath;
    private String inputPath;
    private TranscoderListener listener;

    private Transcoder(String outputPath) {
        this.outputPath = outputPath;
    }

    public static Transcoder into(String outputPath) {
        return new Transcoder(outputPath);
    }

    public Transcoder addDataSource(String inputPath) {
        this.inputPath = inputPath;
        return this;
    }

    public Transcoder setListener(TranscoderListener listener) {
        this.listener = listener;
        return this;
    }

    public Future<Void> transcode() {
        final String input = inputPath;
        final String output = outputPath;
        final TranscoderListener target = listener;
        FutureTask<Void> task = new FutureTask<>(() -> {
            try {
                copy(new File(input), new File(output), target);
                target.onTranscodeCompleted(SUCCESS_TRANSCODED);
            } catch (InterruptedException e) {
                target.onTranscodeCanceled();
            } catch (Throwable e) {
                target.onTranscodeFailed(e);
            }
            return null;
        });
        Thread worker = new Thread(task, "Transcoder");
        worker.setDaemon(true);
        worker.start();
        return task;
    }

    private static void copy(File input, File output, TranscoderListener listener) throws Exception {
        // A length of 0 (a pipe, say) leaves the share unknown, so no progress is reported.
        long total = input.length();
        try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            long copied = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                checkCancelled();
                out.write(buffer, 0, n);
                copied += n;
                if (total > 0) {
                    listener.onTranscodeProgress(Math.min(1.0, copied / (double) total));
                }
            }
            checkCancelled();
        }
    }

    private static void checkCancelled() throws InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
    }
}
