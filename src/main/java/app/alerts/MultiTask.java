package app.alerts;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.garrinor.merchant.IncomingOrderActivity;

import j0.k0_2;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import m.q1_2;

import org.maplibre.android.log.Logger;

import util.FileDescriptorCloser;

/**
 * One Runnable dispatching on kind; the type of target depends on kind, so a mismatched pair fails
 * with ClassCastException.
 */
public final class MultiTask implements Runnable {
    public MultiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    /**
     * owner is only checked for null and is not kept.
     */
    public MultiTask(x2.h_2 owner, d5.b_2 imageView) {
        this.kind = 13;
        Objects.requireNonNull(owner);
        this.target = imageView;
    }

    public MultiTask(x2.r_2 owner) {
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
                final Handler handler = IncomingOrderActivity.mainHandler;
                activity.refreshTimer();
                IncomingOrderActivity ts = activity;
                // schedule the next run at the start of the next second
                long elapsedMs = System.currentTimeMillis() % 1000;
                // At 300 ms past the second the next run is 700 ms later.
                long nextTick = 1000 - elapsedMs;
                final Handler timerHandler = ts.timerHandler;
                timerHandler.postDelayed(this, nextTick);
                return;
            }
            case 1: {
                final q1_2 listView = (q1_2) this.target;
                listView.s = null;
                listView.drawableStateChanged();
                return;
            }

            case 2: {
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is requested only while m is set, and m is cleared afterwards so
                // the request happens once.
                if (searchAutoComplete.m) {
                    Context context = searchAutoComplete.getContext();
                    final Object systemService = context.getSystemService("input_method");
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                    inputMethodManager.showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.m = false;
                }
                return;
            }

            case 3: {
                final Toolbar toolbar = (Toolbar) this.target;
                ActionMenuView actionMenuView = toolbar.h_3;
                // With no menu view or no presenter nothing happens.
                if (actionMenuView != null) {
                    m.l_2 presenter = actionMenuView.A;
                    if (presenter != null) {
                        presenter.l();
                    }
                }
                return;
            }

            // Each run scrolls the list one step and reposts itself on the next animation frame
            // until v is cleared.
            case 4: {
                m0.c_2 helper = (m0.c_2) this.target;
                q1_2 listView = helper.j;
                m0.a_2 scroller = helper.h;
                if (helper.v) {
                    if (helper.t) {
                        helper.t = false;
                        long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        // A g of -1 means no stop time yet, so the check below cannot end the
                        // scroll on this frame.
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5F;
                    }
                    // Scrolling stops once g plus i has passed or e() returns false.
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !helper.e()) {
                        helper.v = false;
                    } else {
                        if (helper.u) {
                            helper.u = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // action 3 cancels the touch gesture on the list
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                            listView.onTouchEvent(event);
                            event.recycle();
                        }
                        if (scroller.f != 0L) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.a(now);
                            long elapsed = now - scroller.f;
                            scroller.f = now;
                            // 4v - 4v² is 0 at v 0 and 1 and peaks at 1 for v 0.5; 16 ms elapsed,
                            // v 0.5 and d 2 give a 32 pixel step, truncated toward zero.
                            int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
                            helper.x.scrollListBy(delta);
                            WeakHashMap animatorMap = k0_2.a;
                            listView.postOnAnimation(this);
                        } else {
                            d4.g0_2.h("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                return;
            }

            case 5: {
                // Drains tasks until c() returns null; c() runs under the runner's lock, but the
                // task itself runs outside it.
                while (true) {
                    o9.d_2 taskRunner = (o9.d_2) this.target;
                    o9.a_2 task;
                    synchronized (taskRunner) {
                        task = taskRunner.c();
                    }
                    if (task == null) {
                        return;
                    }
                    o9.c_2 queue = task.c;
                    boolean isable = o9.d_2.i.isLoggable(Level.FINE);
                    long nanoTime;
                    // Timing is measured only when FINE logging is on; -1 marks an untimed run.
                    if (isable) {
                        nanoTime = System.nanoTime();
                        FileDescriptorCloser.log(task, queue, "starting");
                    } else {
                        nanoTime = -1;
                    }
                    try {
                        // A throwing task ends this loop, so a fresh run of this same Runnable is
                        // queued first to keep the remaining tasks draining.
                        try {
                            o9.d_2.a(taskRunner, task);
                        } catch (Throwable e) {
                            // hand this runner back to the executor before the failure propagates
                            ((ThreadPoolExecutor) taskRunner.a.h).execute(this);
                            throw e;
                        }
                    } catch (Throwable e) {
                        if (isable) {
                            long remaining = System.nanoTime() - nanoTime;
                            String str = "failed a run in ";
                            String concat = str.concat(FileDescriptorCloser.formatDuration(remaining));
                            FileDescriptorCloser.log(task, queue, concat);
                        }
                        throw e;
                    }
                    if (isable) {
                        long remaining = System.nanoTime() - nanoTime;
                        String str = "finished run in ";
                        String concat = str.concat(FileDescriptorCloser.formatDuration(remaining));
                        FileDescriptorCloser.log(task, queue, concat);
                    }
                }
            }

            case 6: {
                final String path = (String) this.target;
                // A missing file is not an error; any exception is logged and never rethrown.
                try {
                    File file = new File(path);
                    if (file.exists()) {
                        if (file.delete()) {
                            String string3 = "File deleted to save space: ";
                            String string = string3.concat(path);
                            String tag = "Mbgl-FileUtils";
                            Logger.d(tag, string);
                        } else {
                            String string3 = "Failed to delete file: ";
                            String string = string3.concat(path);
                            Logger.e("Mbgl-FileUtils", string);
                        }
                    }
                } catch (Exception e) {
                    String string3 = "Failed to delete file: ";
                    Logger.e("Mbgl-FileUtils", string3, e);
                }
                return;
            }

            case 7: {
                final p3.a_2 wakeLock = (p3.a_2) this.target;
                Object obj = wakeLock.a;
                // The held check and release run under the monitor of a, so they cannot interleave
                // with other code locking a.
                synchronized (obj) {
                    boolean held = wakeLock.b();
                    if (held) {
                        Log.e("WakeLock", String.valueOf(wakeLock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.d();
                        if (wakeLock.b()) {
                            wakeLock.c = 1;
                            wakeLock.e();
                        }
                    }
                }
                return;
            }

            case 8: {
                final q3.l_2 listener = (q3.l_2) this.target;
                // k is read and invoked while holding j, so the call is serialized with other code
                // that locks j.
                synchronized (listener.j) {
                    q3.b_2 callback = (q3.b_2) listener.k;
                    if (callback != null) {
                        callback.c();
                    }
                }
                return;
            }

            case 9: {
                final IOException iOException = new IOException("TIMEOUT");
                final q3.h_2 source = (q3.h_2) this.target;
                final boolean b = source.b(iOException);
                // "No response" is logged only when b() accepts the TIMEOUT failure.
                if (b) {
                    String str = "No response";
                    Log.w("Rpc", str);
                }
                return;
            }

            case 10: {
                final x2.j connection = (x2.j) this.target;
                connection.d();
                return;
            }

            case 11: {
                final x2.j connection = (x2.j) ((v0.h_2) this.target).a;
                String name = connection.d.getClass().getName();
                String concat = name.concat(" disconnecting because it was signed out.");
                connection.d.c(concat);
                return;
            }

            case 12: {
                final x2.r_2 owner = (x2.r_2) this.target;
                v2.a_2 result = new v2.a_2(4, null, null);
                owner.j.b(result);
                return;
            }

            case 13:
                throw null;

            case 14: {
                final y0.q_2 dialogFragment = (y0.q_2) this.target;
                dialogFragment.d0.onDismiss(dialogFragment.l0);
                return;
            }

            case 15: {
                final y0.u_2 fragment = (y0.u_2) this.target;
                if (fragment.Q != null) {
                    // The result is discarded; the call's only effect is throwing if d() returns
                    // null.
                    fragment.d().getClass();
                }
                return;
            }

            default: {
                final y0.k0_2 fragmentManager = (y0.k0_2) this.target;
                fragmentManager.A(true);
                return;
            }
        }
    }
}
