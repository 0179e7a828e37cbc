/*
 * Packs many small deferred actions into one Runnable: the constructor stores a case number and
 * two untyped slots, and run() casts target and argument to the types that case expects before
 * acting. A kind that does not match its payload therefore fails with ClassCastException only when
 * run() executes. Cases include font and intro callbacks, a launch-media download, a test order
 * alert under a wake lock, registry and subscription bookkeeping, token fetches that complete a
 * TaskSource, offline map callbacks, and completion of pending futures.
 */
package app.task;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.util.Log;
import android.view.ViewTreeObserver;

import app.alerts.AlertManager;
import app.alerts.OrderAlert;
import app.compat.params.IntentHandler;
import app.compat.params.IntroDrawListener;
import app.compat.params.LaunchIntro;

import callback.ResultAdapter;
import callback.ResultListener;

import com.garrinor.merchant.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;

import components.FutureProvider;
import components.SharedFuture;

import concurrent.FutureHolder;

import deferred.ProviderHandler;

import events.Completion;
import events.Emitter;

import executors.PendingResult;
import executors.ThreadConfig;

import futures.FutureSupport;

import inject.ValueSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;

import offline.DeactivateCallback;
import offline.ErrorCallback;
import offline.ErrorReceiver;
import offline.OfflineManagerCallback;
import offline.RegionDeleteCallback;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;

import plugin.MethodResultCallback;

import registry.Owner;
import registry.Registry;
import registry.Subscriber;
import registry.Subscription;
import registry.TaskRegistry;

import tasks.TaskSource;

import token.TokenProvider;

import widget.TypefaceCallback;

/** Runs one of several small tasks, chosen by {@code kind}, on its target and argument. */
public final class DispatchTask implements Runnable {
  /**
   * Chooses the run() case; 24 delegates to addResult(), and any value not matched, negatives
   * included, runs the default Callable case.
   */
  public final int kind;
  public final Object target;
  public final Object argument;

  /**
   * Fixed to case 4, with the wake lock as target and the context as argument; the activity
   * parameter is not stored.
   */
  public DispatchTask(MainActivity activity, PowerManager.WakeLock lock, Context context) {
    this.kind = 4;
    this.target = lock;
    this.argument = context;
  }

  public DispatchTask(int value, Object target, Object argument) {
    this.kind = value;
    this.target = target;
    this.argument = argument;
  }

  @Override public void run() {
    switch (kind) {
      case 0:
        ((TypefaceCallback) target).onFontLoaded((Typeface) argument);
        return;
      case 1: {
        final IntroDrawListener drawListener = (IntroDrawListener) target;
        final IntroDrawListener listener = (IntroDrawListener) argument;
        final LaunchIntro intro = drawListener.intro;
        ViewTreeObserver observer = intro.container.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws on removal, so the listener is removed
        // only while alive; playback is attempted either way.
        if (observer.isAlive()) {
          observer.removeOnDrawListener(listener);
        }
        intro.startPlaybackIfReady();
        return;
      }
      case 2: {
        // Downloads the launch intro media and records it if the URL is still the current one.
        final Context context = (Context) target;
        final String url = (String) argument;
        // The body is written to media.tmp and renamed into place only after it has been read
        // completely, so a failed download never replaces the final file.
        File dir = new File(context.getFilesDir(), "launch_intro");
        File tmp = new File(dir, "media.tmp");
        HttpURLConnection c = null;
        try {
          // When the directory is missing and cannot be created the task ends silently; the
          // finally block still runs, with c still null.
          if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
          }
          c = (HttpURLConnection) new URL(url).openConnection();
          // Allows 15 s to connect and 30 s between reads; a timeout raises an IOException, which
          // the catch below handles.
          c.setConnectTimeout(15000);
          c.setReadTimeout(30000);
          // Any status other than 200 ends the task before any file is created.
          if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return;
          }
          String type = c.getContentType();
          if (type == null) {
            type = "";
          }
          // The extension is taken from Content-Type: image/png gives png, video/webm gives mp4,
          // and a missing or unrecognised type gives jpg.
          String ext = type.startsWith("video/") ? "mp4"
              : type.contains("gif") ? "gif"
                  : type.contains("webp") ? "webp"
                      : type.contains("png") ? "png" : "jpg";
          try (InputStream in = c.getInputStream();
               OutputStream outputStream = new FileOutputStream(tmp)) {
            long total = 0;
            byte[] buf = new byte[65536];
            int read;
            while ((read = in.read(buf)) != -1) {
              total += read;
              // The cap is 20 MiB (20,971,520 bytes), checked before each chunk is written; the
              // IOException closes both streams, and the catch deletes the partial tmp file.
              if (total > 20L * 1024 * 1024) {
                throw new IOException("too large");
              }
              outputStream.write(buf, 0, read);
            }
          }
          File out = new File(dir, "media." + ext);
          // An existing file with the target name is deleted first; if deletion or renaming fails,
          // preferences stay unchanged, nothing is logged and tmp remains on disk.
          if ((!out.exists() || out.delete()) && tmp.renameTo(out)) {
            SharedPreferences prefs = context.getSharedPreferences("launch_intro", Context.MODE_PRIVATE);
            // The path is recorded only while media_url still equals the downloaded URL, so a
            // download that finishes after the URL has changed does not replace the newer choice,
            // although its file stays on disk.
            if (url.equals(prefs.getString("media_url", ""))) {
              prefs.edit()
                  .putString("media_file", out.getAbsolutePath())
                  .putString("media_file_url", url)
                  .apply();
            }
          }
        } catch (IOException | RuntimeException e) {
          // RuntimeException is caught as well, for example a ClassCastException when the URL does
          // not open an HTTP connection.
          Log.w("LaunchIntro", "launch media download failed", e);
          tmp.delete();
        } finally {
          if (c != null) {
            c.disconnect();
          }
        }
        return;
      }
      case 3: {
        final MethodResultCallback callback = (MethodResultCallback) target;
        // The result goes to the callback held in the wrapper's value field, not to the wrapper
        // itself.
        final Object value = argument;
        ((MethodResultCallback) callback.value).success(value);
        return;
      }
      case 4: {
        final PowerManager.WakeLock lock = (PowerManager.WakeLock) target;
        final Context context = (Context) argument;
        Handler main = MainActivity.mainHandler;
        try {
          AlertManager instance = AlertManager.INSTANCE;
          long now = System.currentTimeMillis();
          // The test alert expires 60,000 ms after now and uses now as its creation time; failures
          // are logged rather than thrown, so the wake lock below is still released.
          OrderAlert testAlert = new OrderAlert(
              "garrinor-setup-test", "", null, null, null, null,
              now + 60_000, null, null, true, now, false);
          instance.showOrderAlert(context, testAlert);
        } catch (Throwable t) {
          android.util.Log.e("MerchantDevice", "test alert failed", t);
        }
        // A null lock is allowed, and release() on a lock that is not held can throw, so isHeld()
        // is checked first.
        if (lock != null && lock.isHeld()) {
          lock.release();
        }
        return;
      }
      case 5: {
        final String code = (String) target;
        final results.MethodResultCallback callback = (results.MethodResultCallback) argument;
        // A null code reports success with TRUE; otherwise the code serves as both the error code
        // and the message.
        if (code == null) {
          callback.success(Boolean.TRUE);
        } else {
          callback.error(code, code, null);
        }
        return;
      }
      case 6: {
        final Emitter emitter = (Emitter) target;
        final ResultListener listener = (ResultListener) argument;
        // The listener is not called here; a ResultAdapter wrapping it and the emitter is posted
        // to the emitter's dispatcher.
        emitter.dispatcher.post(new ResultAdapter(listener, emitter));
        return;
      }
      case 7: {
        final Subscriber subscriber = (Subscriber) target;
        final Subscription subscription = (Subscription) argument;
        // The previous subscription, if any, is detached before the subscriber switches to the new
        // one and finishes.
        if (subscriber.current != null) {
          subscriber.current.detach.run();
        }
        subscriber.current = subscription;
        subscriber.finisher.run();
        return;
      }
      case 8: {
        final Registry registry = (Registry) target;
        final Subscriber subscriber = (Subscriber) argument;
        // Every change happens under the registry's monitor, and a closed registry ignores the new
        // subscriber.
        synchronized (registry) {
          if (registry.closed) {
            return;
          }
          // The snapshot is taken before the add, so the loop below refreshes the earlier
          // subscribers, and the new one too only if it was already registered.
          HashSet<Subscriber> old = new HashSet<>(registry.subscribers);
          registry.removed.remove(subscriber);
          registry.subscribers.add(subscriber);
          // When the subscriber has no subscription, no slot, or an inactive slot owner, the
          // subscription's key, if non-null, is removed from registry.keys.
          if (subscriber.current == null
              || subscriber.current.slot == null
              || !((Owner) subscriber.current.slot.owner).isActive()) {
            Object key = subscriber.current != null ? subscriber.current.key() : null;
            if (key != null) {
              registry.keys.remove(subscriber.current != null ? subscriber.current.key() : null);
            }
          }
          registry.refresh(subscriber);
          for (Subscriber existing : old) {
            registry.refresh(existing);
          }
          return;
        }
      }
      case 9: {
        final Runnable runnable = (Runnable) target;
        final Owner owner = (Owner) argument;
        HashMap active = TaskRegistry.TASK_REGISTRY;
        try {
          runnable.run();
        } finally {
          // Even when the runnable throws, the active-task count is decremented and the owner's
          // observer removed under registryLock, and the exception still propagates.
          synchronized (TaskRegistry.registryLock) {
            TaskRegistry.activeTaskCount--;
            TaskRegistry.removeObserver(owner);
          }
        }
        return;
      }
      case 10: {
        final Completion completion = (Completion) target;
        final Runnable runnable = (Runnable) argument;
        try {
          runnable.run();
        } finally {
          // complete() runs even when the runnable throws; the exception then reaches the caller
          // of run().
          completion.complete();
        }
        return;
      }
      case 11: {
        final JobService service = (JobInfoSchedulerService) target;
        final JobParameters params = (JobParameters) argument;
        int ignored = JobInfoSchedulerService.jobsStarted;
        // Passing false to jobFinished tells JobScheduler not to reschedule the job.
        service.jobFinished(params, false);
        return;
      }
      case 12:
        ((IntentHandler) target).handle((Intent) argument);
        return;
      case 13: {
        final FirebaseMessaging messaging = (FirebaseMessaging) target;
        final TaskSource source = (TaskSource) argument;
        try {
          // blockingGetToken blocks the calling thread; any exception is set on the source's task
          // instead of being thrown.
          source.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
          source.task.setException(e);
        }
        return;
      }
      case 14: {
        final TokenProvider tokenProvider = (TokenProvider) target;
        final TaskSource source = (TaskSource) argument;
        try {
          // Follows the same pattern as case 13, using the provider's own getToken().
          source.setResult(tokenProvider.getToken());
        } catch (Exception e) {
          source.task.setException(e);
        }
        return;
      }
      case 15: {
        final ErrorCallback callback = (ErrorCallback) target;
        final String error = (String) argument;
        Object ignored = OfflineManager.instance;
        callback.onError(error);
        return;
      }
      case 16: {
        final OfflineManager offlineManager = (OfflineManager) target;
        final DeactivateCallback callback = (DeactivateCallback) argument;
        // If deactivate() throws, the success callback is skipped; case 17 behaves the same way.
        offlineManager.fileSource.deactivate();
        callback.onSuccess();
        return;
      }
      case 17: {
        final OfflineManager offlineManager = (OfflineManager) target;
        final OfflineManagerCallback offlineManagerCallback = (OfflineManagerCallback) argument;
        offlineManager.fileSource.deactivate();
        offlineManagerCallback.onSuccess();
        return;
      }
      case 18: {
        final OfflineRegion region = (OfflineRegion) target;
        final RegionDeleteCallback callback2 = (RegionDeleteCallback) argument;
        region.fileSource.deactivate();
        callback2.onDelete();
        try {
          // After the delete callback, the region's finalize() is called directly, and anything it
          // throws, checked exceptions included, is rethrown unchecked through rethrow().
          region.finalize();
        } catch (Throwable t) {
          throw rethrow(t);
        }
        return;
      }
      case 19: {
        final OfflineRegion.OfflineRegionObserver observer = (OfflineRegion.OfflineRegionObserver) target;
        final OfflineRegionError error = (OfflineRegionError) argument;
        // A null observer is allowed, in which case the error is dropped; case 20 does the same
        // for status.
        if (observer != null) {
          observer.onError(error);
        }
        return;
      }
      case 20: {
        final OfflineRegion.OfflineRegionObserver observer = (OfflineRegion.OfflineRegionObserver) target;
        final OfflineRegionStatus status = (OfflineRegionStatus) argument;
        if (observer != null) {
          observer.onStatusChanged(status);
        }
        return;
      }
      case 21: {
        final ErrorReceiver receiver = (ErrorReceiver) target;
        final String message = (String) argument;
        receiver.onError(message);
        return;
      }
      case 22:
        return;
      case 23: {
        final FutureProvider provider = (FutureProvider) target;
        final ValueSource input = (ValueSource) argument;
        // A second call fails through ProviderHandler.fail and returns without touching the stored
        // value or the waiter.
        if (provider.value != FutureProvider.UNSET) {
          ProviderHandler.fail("provide() can be called only once.");
          return;
        }
        ProviderHandler failure;
        // The waiter is read and cleared under the same lock that stores the value, and handle()
        // then runs outside the lock.
        synchronized (provider) {
          failure = provider.waiter;
          provider.waiter = null;
          provider.value = input;
        }
        // The handler that was waiting, if any, gets the value.
        if (failure != null) {
          failure.handle(input);
        }
        return;
      }
      case 24:
        addResult();
        return;
      case 25: {
        final ThreadConfig config = (ThreadConfig) target;
        final Runnable runnable = (Runnable) argument;
        // The priority, and the StrictMode policy when one is set, are applied to the current
        // thread before the runnable and are not restored afterwards.
        android.os.Process.setThreadPriority(config.priority);
        if (config.policy != null) {
          StrictMode.setThreadPolicy(config.policy);
        }
        runnable.run();
        return;
      }
      default: {
        final Callable task = (Callable) target;
        final FutureHolder future = (FutureHolder) argument;
        try {
          Object result = task.call();
          PendingResult pending = (PendingResult) future.future;
          // A null value in the pending future means not yet completed, so a null result is stored
          // as FutureSupport.NULL; casValue from null lets only the first completer set the value
          // and call complete().
          Object value = result == null ? FutureSupport.NULL : result;
          if (FutureSupport.atomicHelper.casValue(pending, null, value)) {
            FutureSupport.complete(pending);
          }
        } catch (Exception e) {
          // Exceptions from call() or from completing the future are passed to future.fail(e).
          future.fail(e);
        }
      }
    }
  }

  private void noop() {}

  /**
   * Under the future's monitor, the source is queued in waiting while value is null; once value
   * exists, source.get() is added to it directly.
   */
  private void addResult() {
    SharedFuture future = (SharedFuture) target;
    ValueSource source = (ValueSource) argument;
    synchronized (future) {
      if (future.value == null) {
        future.waiting.add(source);
      } else {
        future.value.add(source.get());
      }
    }
  }

  /** Rethrows any throwable unchanged, checked or not. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast erases to Throwable, so checked exceptions pass through unchanged; the
    // RuntimeException return type lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
