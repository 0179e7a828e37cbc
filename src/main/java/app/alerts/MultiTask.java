/*
 * A single Runnable type that carries many unrelated jobs: kind picks a case in run, and target is
 * cast to the type that case expects. The jobs run UI, scheduling, cleanup and callback work for
 * several libraries. A kind that does not match the type of target fails with ClassCastException
 * when run. Several cases repost this same instance, to a handler, a view or an executor, so that
 * one object drives a repeating loop.
 */
package app.alerts;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewAutoScrollHelper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import apiclient.ClientConnection;
import apiclient.ConnectionResult;
import apiclient.SignInRequiredCallback;

import com.garrinor.merchant.IncomingOrderActivity;
import com.google.android.gms.stats.WakeLock;
import com.google.android.gms.tasks.CanceledListenerRecord;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import compat.ViewCompat;

import failures.RuntimeFailures;

import holders.ValueHolder;

import images.ImageRequestOwner;
import images.LoaderImageView;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.logging.Level;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskLoggerKt;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import org.maplibre.android.log.Logger;

public final class MultiTask implements Runnable {
    /**
     * The caller must pair kind with a target of the type its case casts to.
     */
    public MultiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Values 0 to 15 have their own cases; any other value, negative ones included, treats target
     * as a FragmentManager.
     */
    public final int kind;
    public final Object target;

    /**
     * The owner is only null-checked and is not stored; target is the image view and kind is fixed
     * to 13.
     */
    public MultiTask(ImageRequestOwner owner, LoaderImageView imageView) {
        this.kind = 13;
        Objects.requireNonNull(owner);
        this.target = imageView;
    }

    /**
     * Kind is fixed to 12, which reports a sign-in-required failure to owner's connection.
     */
    public MultiTask(SignInRequiredCallback owner) {
        this.kind = 12;
        Objects.requireNonNull(owner);
        this.target = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                IncomingOrderActivity activity;
                activity = (IncomingOrderActivity) this.target;
                activity.refreshTimer();
                // schedule the next run at the start of the next second
                long elapsedMs = System.currentTimeMillis() % 1000;
                long nextTick = 1000 - elapsedMs;
                final Handler timerHandler = activity.timerHandler;
                // The repost is unconditional, so this case itself never ends the loop. For
                // example, at a time ending in 250 ms the next refresh comes 750 ms later.
                timerHandler.postDelayed(this, nextTick);
                return;
            }
            case 1: {
                final DropDownListView listView = (DropDownListView) this.target;
                // Clearing the stored runnable marks the pending hover update as done before the
                // drawable state is refreshed.
                listView.resolveHoverRunnable = null;
                listView.drawableStateChanged();
                return;
            }

            case 2: {
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is requested only while hasPendingShowSoftInputRequest is set, and
                // it is cleared afterwards so the request happens once.
                if (searchAutoComplete.hasPendingShowSoftInputRequest) {
                    Context context = searchAutoComplete.getContext();
                    final Object systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                    // Flag 0 requests the keyboard with no extra show flags.
                    inputMethodManager.showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.hasPendingShowSoftInputRequest = false;
                }
                return;
            }

            case 3: {
                final Toolbar toolbar = (Toolbar) this.target;
                ActionMenuView actionMenuView = toolbar.menuView;
                if (actionMenuView != null) {
                    ActionMenuPresenter presenter = actionMenuView.presenter;
                    if (presenter != null) {
                        // If the menu view or its presenter is missing, the overflow request is
                        // silently skipped.
                        presenter.showOverflowMenu();
                    }
                }
                return;
            }

            // Each run scrolls the list one step and reposts itself on the next animation frame
            // until animating is cleared.
            case 4: {
                ListViewAutoScrollHelper helper = (ListViewAutoScrollHelper) this.target;
                DropDownListView listView = helper.target;
                AutoScrollHelper.ClampedScroller scroller = helper.scroller;
                if (helper.animating) {
                    if (helper.needsReset) {
                        // On the first frame after a start, startTime and deltaTime are both set
                        // to now, so that frame's elapsed time is about 0 and it scrolls about 0
                        // pixels.
                        helper.needsReset = false;
                        long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        // A stopTime of -1 means no stop time yet, so the check below cannot end
                        // the scroll on this frame.
                        scroller.stopTime = -1L;
                        scroller.deltaTime = startTime;
                        scroller.stopValue = 0.5F;
                    }
                    // Scrolling stops once stopTime plus effectiveRampDown has passed or
                    // shouldAnimate() returns false.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveRampDown || !helper.shouldAnimate()) {
                        helper.animating = false;
                    } else {
                        // A single cancel event is sent, so the list drops any touch gesture in
                        // progress before it is scrolled by code.
                        if (helper.needsCancel) {
                            helper.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // action 3 cancels the touch gesture on the list
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            listView.onTouchEvent(event);
                            // The event is recycled right after use, so it must not be kept or
                            // read afterwards.
                            event.recycle();
                        }
                        // A deltaTime of 0 means the timing was never started, so no elapsed time
                        // can be measured.
                        if (scroller.deltaTime != 0L) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.getValueAt(now);
                            long elapsed = now - scroller.deltaTime;
                            // deltaTime is moved to now, so the next frame measures only the time
                            // since this one.
                            scroller.deltaTime = now;
                            // 4v - 4v² is 0 at v 0 and 1 and peaks at 1 for v 0.5; 16 ms elapsed,
                            // v 0.5 and a velocity of 2 give a 32 pixel step, truncated toward zero.
                            int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.targetVelocityY);
                            helper.list.scrollListBy(delta);
                            WeakHashMap animatorMap = ViewCompat.viewPropertyAnimatorMap;
                            // Reposting on the next animation frame keeps the scroll going until a
                            // later frame clears animating.
                            listView.postOnAnimation(this);
                        } else {
                            RuntimeFailures.fail("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                return;
            }

            case 5: {
                // Drains tasks until awaitTaskToRun() returns null; it runs under the runner's lock,
                // but the task itself runs outside it.
                while (true) {
                    // Each loop pass runs one task, so a single runner thread works through
                    // everything that is ready.
                    TaskRunner taskRunner = (TaskRunner) this.target;
                    Task task;
                    synchronized (taskRunner) {
                        task = taskRunner.awaitTaskToRun();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskQueue queue = task.queue;
                    boolean loggable = TaskRunner.logger.isLoggable(Level.FINE);
                    long nanoTime;
                    if (loggable) {
                        nanoTime = System.nanoTime();
                        TaskLoggerKt.log(task, queue, "starting");
                    } else {
                        // -1 is only a placeholder; nanoTime is read only when loggable is true,
                        // and then it holds a real start time.
                        nanoTime = -1;
                    }
                    try {
                        try {
                            TaskRunner.runTask(taskRunner, task);
                        } catch (Throwable e) {
                            // hand this runner back to the executor before the failure propagates
                            taskRunner.backend.executor.execute(this);
                            throw e;
                        }
                    } catch (Throwable e) {
                        if (loggable) {
                            long elapsed = System.nanoTime() - nanoTime;
                            TaskLoggerKt.log(task, queue, "failed a run in ".concat(TaskLoggerKt.formatDuration(elapsed)));
                        }
                        // After logging, the failure ends this loop; draining continues in the
                        // runner handed back to the executor above.
                        throw e;
                    }
                    if (loggable) {
                        long elapsed = System.nanoTime() - nanoTime;
                        // Durations are measured with nanoTime, so changes to the wall clock do
                        // not affect them.
                        TaskLoggerKt.log(task, queue, "finished run in ".concat(TaskLoggerKt.formatDuration(elapsed)));
                    }
                }
            }

            case 6: {
                final String path = (String) this.target;
                try {
                    File file = new File(path);
                    // A path that does not exist is skipped with no log.
                    if (file.exists()) {
                        if (file.delete()) {
                            Logger.d("Mbgl-FileUtils", "File deleted to save space: ".concat(path));
                        } else {
                            Logger.e("Mbgl-FileUtils", "Failed to delete file: ".concat(path));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the File calls are logged and not rethrown, so a failed
                    // delete does not stop the caller.
                    Logger.e("Mbgl-FileUtils", "Failed to delete file: ", e);
                }
                return;
            }

            case 7: {
                final WakeLock wakeLock = (WakeLock) this.target;
                Object lock = wakeLock.lock;
                // The held check and release run under the monitor of lock, so they cannot
                // interleave with other code locking it.
                synchronized (lock) {
                    boolean held = wakeLock.isHeld();
                    if (held) {
                        // String.valueOf keeps a null tag from throwing, and prints it as "null".
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.release();
                        // If one release() left the lock still held, the count is forced to 1
                        // before decrementCount(), so the decrement starts from a single
                        // outstanding acquire whatever the count was.
                        if (wakeLock.isHeld()) {
                            wakeLock.acquireCount = 1;
                            wakeLock.decrementCount();
                        }
                    }
                }
                return;
            }

            case 8: {
                final CanceledListenerRecord listener = (CanceledListenerRecord) this.target;
                // The listener is read and invoked while holding lock, so the call is serialized
                // with other code that locks it.
                synchronized (listener.lock) {
                    OnCanceledListener callback = listener.listener;
                    // A listener that is already cleared is skipped, so a late run does nothing.
                    if (callback != null) {
                        callback.onCanceled();
                    }
                }
                return;
            }

            case 9: {
                final IOException timeout = new IOException("TIMEOUT");
                final TaskCompletionSource source = (TaskCompletionSource) this.target;
                // trySetException returns false for a task that has already completed, so a reply
                // that came in time is kept and this late timeout does nothing.
                final boolean failed = source.trySetException(timeout);
                // "No response" is logged only when the task takes the TIMEOUT failure.
                if (failed) {
                    Log.w("Rpc", "No response");
                }
                return;
            }

            case 10: {
                final ClientConnection connection = (ClientConnection) this.target;
                // Runs every call queued on this connection.
                connection.runPendingCalls();
                return;
            }

            case 11: {
                // target is a ValueHolder, not the connection itself, and the connection is read
                // from it only when this runs.
                final ClientConnection connection = (ClientConnection) ((ValueHolder) this.target).value;
                String name = connection.client.getClass().getName();
                String concat = name.concat(" disconnecting because it was signed out.");
                // The disconnect reason includes the client's class name, so logs show which
                // client was signed out.
                connection.client.disconnect(concat);
                return;
            }

            case 12: {
                final SignInRequiredCallback owner = (SignInRequiredCallback) this.target;
                // The failure carries only the SIGN_IN_REQUIRED code, with no other details.
                ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null, null);
                owner.connection.onConnectionFailed(result);
                return;
            }

            case 13:
                throw null;

            case 14: {
                final DialogFragment dialogFragment = (DialogFragment) this.target;
                // onDismissListener is called without a null check, so it must be set before this
                // runs.
                dialogFragment.onDismissListener.onDismiss(dialogFragment.dialog);
                return;
            }

            case 15: {
                final Fragment fragment = (Fragment) this.target;
                if (fragment.view != null) {
                    // The result is discarded; the call's only effect is throwing if getActivity()
                    // returns null.
                    fragment.getActivity().getClass();
                }
                return;
            }

            default: {
                final FragmentManager fragmentManager = (FragmentManager) this.target;
                // Every kind not handled above lands here, so a wrong kind value becomes a cast
                // failure on FragmentManager.
                fragmentManager.execPendingActions(true);
                return;
            }
        }
    }
}
