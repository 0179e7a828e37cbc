/*
 * Runs one of several startup jobs chosen by kind. The jobs either show the overlay, write an ART
 * profile on a short-lived background thread, or sync app locales into the framework. Kind 1 only
 * creates a single-thread executor and submits kind 2 to it, so the profile write stays off the
 * calling thread.
 */
package app.alerts;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.AppLocalesStorageHelper;
import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;
import androidx.core.os.LocaleListPlatformWrapper;
import androidx.profileinstaller.ProfileInstaller;

import executors.DirectExecutor;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * kind 0 shows the overlay, 1 moves kind 2 onto a background thread, and any other kind syncs app
 * locales on API 33 and later, then sets AppCompatDelegate.isFrameworkSyncChecked.
 */
public final class StartupTask implements Runnable {
    @Override
    public final void run() {
        final Context context = this.context;
        switch (this.kind) {
            case 0:
                final Handler handler = OverlayManager.mainHandler;
                // Runs on whatever thread calls run, so a UI thread is needed for kind 0.
                OverlayManager.showOverlay(context);
                return;
            case 1:
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                TimeUnit milliseconds = TimeUnit.MILLISECONDS;
                // With zero core threads, the single worker exits once the queue is empty, so no
                // thread stays alive after the profile is written.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0, milliseconds, queue);
                threadPoolExecutor.execute(new StartupTask(context, 2));
                return;
            case 2:
                // A DirectExecutor makes the diagnostic callbacks run on this same background
                // thread.
                ProfileInstaller.writeProfile(context, new DirectExecutor(), ProfileInstaller.LOG_DIAGNOSTICS, false);
                return;
            default:
                int sdk = Build.VERSION.SDK_INT;
                // LocaleManager and its app-locales API only exist from API 33.
                if (sdk >= 33) {
                    ComponentName name = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(name);
                    // on first run, hand the stored app locales to the framework, then enable the holder service
                    if (componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListCompat locales;
                        found: {
                            if (sdk >= 33) {
                                ArraySet delegateSet = AppCompatDelegate.activityDelegates;
                                ArraySet.ElementIterator delegates = new ArraySet.ElementIterator(delegateSet);
                                // Walks the weak references of live delegates and skips those that
                                // were cleared or have no context; the first usable context
                                // supplies the LocaleManager.
                                while (true) {
                                    Object localeManager;
                                    if (delegates.hasNext()) {
                                        AppCompatDelegate delegate = (AppCompatDelegate) ((WeakReference) delegates.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((AppCompatDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService(Context.LOCALE_SERVICE);
                                    } else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList list = AppCompatDelegate.Api33Impl.localeManagerGetApplicationLocales(localeManager);
                                        locales = new LocaleListCompat(new LocaleListPlatformWrapper(list));
                                        break found;
                                    }
                                    // If that first context has no LocaleManager, or no delegate
                                    // is left, the framework's locales are treated as empty.
                                    break;
                                }
                                locales = LocaleListCompat.emptyLocaleList;
                            } else {
                                locales = AppCompatDelegate.requestedAppLocales;
                                if (locales == null) {
                                    locales = LocaleListCompat.emptyLocaleList;
                                }
                            }
                        }
                        // Stored tags are pushed to the framework only when it has no app locales,
                        // so locales already set in the system are not overwritten.
                        if (locales.impl.localeList.isEmpty()) {
                            // readLocales reads the tags that AppCompat stored for this app in its
                            // own storage.
                            String storedTags = AppLocalesStorageHelper.readLocales(context);
                            Object localeManager = context.getSystemService(Context.LOCALE_SERVICE);
                            if (localeManager != null) {
                                AppCompatDelegate.Api33Impl.localeManagerSetApplicationLocales(localeManager,
                                        AppCompatDelegate.Api24Impl.localeListForLanguageTags(storedTags));
                            }
                        }
                        // With DONT_KILL_APP, enabling the service
                        // does not restart the app.
                        context.getPackageManager().setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);
                    }
                }
                // Set whether or not a sync happened, including below API 33 and after the first
                // run.
                AppCompatDelegate.isFrameworkSyncChecked = true;
                return;
        }
    }

    public final int kind;
    public final Context context;

    /**
     * kind 1 passes this same context on to the kind 2 task it creates.
     */
    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
