package app.alerts;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * kind 0 shows the overlay, 1 moves kind 2 onto a background thread, and any other kind syncs app
 * locales on API 33 and later, then sets i.p.m_3.
 */
public final class StartupTask implements Runnable {
    @Override
    public final void run() {
        final Context context = this.context;
        switch (this.kind) {
            case 0:
                final Handler handler = OverlayManager.mainHandler;
                OverlayManager.showOverlay(context);
                return;
            case 1:
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                TimeUnit milliseconds = TimeUnit.MILLISECONDS;
                // Core size 0 and keep-alive 0 let the single worker thread end as soon as the
                // queue is empty, so the pool never holds a thread.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0, milliseconds, queue);
                threadPoolExecutor.execute(new StartupTask(context, 2));
                return;
            case 2:
                f1.f_2.t(context, new f1.d_2(), f1.f_2.a, false);
                return;
            default:
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    // Enabled state 1 is COMPONENT_ENABLED_STATE_ENABLED; this holder's state
                    // marks that the sync already ran.
                    ComponentName name = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(name);
                    // on first run, hand the stored app locales to the framework, then enable the holder service
                    if (componentEnabledSetting != 1) {
                        f0.d_2 locales;
                        found: {
                            if (sdk >= 33) {
                                q.f_2 delegateSet = i.p.n;
                                q.a_2 delegates = new q.a_2(delegateSet);
                                // Uses the first live delegate whose context yields a locale
                                // service; cleared references and delegates without a context are
                                // skipped.
                                while (true) {
                                    Object localeManager;
                                    if (delegates.hasNext()) {
                                        i.p delegate = (i.p) ((WeakReference) delegates.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((i.a0_2) delegate).r;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList list = i.m_2.a(localeManager);
                                        locales = new f0.d_2(new f0.e_2(list));
                                        break found;
                                    }
                                    break;
                                }
                                locales = f0.d_2.b;
                            } else {
                                locales = i.p.j;
                                if (locales == null) {
                                    locales = f0.d_2.b;
                                }
                            }
                        }
                        // Stored tags are pushed only when the framework holds no locales, so an
                        // existing system setting is never overwritten.
                        if (locales.a.a.isEmpty()) {
                            String storedTags = y.c_2.f(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                i.m_2.b(localeManager, i.l_2.a(storedTags));
                            }
                        }
                        // The second 1 is PackageManager.DONT_KILL_APP, so enabling the service
                        // does not restart the app.
                        context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                    }
                }
                // Set on every path of this kind, including below API 33 and when the sync already
                // ran.
                i.p.m_3 = true;
                return;
        }
    }

    public final int kind;
    public final Context context;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
