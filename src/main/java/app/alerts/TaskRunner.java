/*
 * Bundles unrelated deferred callbacks into one Runnable and picks the work by kind: a one-shot
 * completion guard, scheduling a transport event on a named backend, running a Firebase messaging
 * intent, relaying MapLibre offline region results, storing region metadata, starting an emoji
 * font load, and finishing a view transition effect. Each offline result case deactivates a file
 * source before forwarding its result to the callback.
 */
package app.alerts;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.backendimpl.DefaultBackend;
import app.backends.Backend;
import app.callbacks.ScheduleListener;
import app.channel.MethodChannelWrapper;
import app.device.DeviceHelper;
import app.device.LoaderCallback;
import app.effects.Effect;
import app.effects.ViewOperation;
import app.emoji.EmojiLoader;
import app.emojiload.EmojiConfig;
import app.emojiload.FontLoader;
import app.emojiload.LoadHandler;
import app.functions.Action;
import app.offline.CreateRegionCallback;
import app.offline.MergeRegionsCallback;
import app.offline.MetadataUpdateCallback;
import app.offline.OfflineMaintenanceCallback;
import app.offline.OfflineTaskCallback;
import app.offline.RegionErrorCallback;
import app.refs.BoolHolder;
import app.scheduling.EventScheduler;
import app.scheduling.PersistTask;
import app.tasks.TaskCompleter;
import app.transport.EventContext;
import app.transport.EventRecord;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.storage.FileSource;

// Each case is a separate deferred callback; the three fields hold its arguments.
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /** Kind 1 only: told null once the event is scheduled, or the error that stopped it. */
    public final ScheduleListener listener;

    /**
     * Always kind 1: the scheduler, event context and event go into the three fields, and the
     * listener is kept separately.
     */
    public TaskRunner(EventScheduler scheduler, EventContext eventContext, ScheduleListener listener, EventRecord event) {
        this.kind = 1;
        this.first = scheduler;
        this.second = eventContext;
        this.third = event;
        this.listener = listener;
    }

    /**
     * Used for every other kind. The listener stays null, so kind 1 must be built with the other
     * constructor.
     */
    public TaskRunner(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.listener = null;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BoolHolder done = (BoolHolder) this.first;
                // Only the first run for a given shared flag proceeds; later runs return at once,
                // so the action fires at most once.
                if (done.value) {
                    return;
                }
                // The flag is set and the channel's active job is cleared before the action runs,
                // so the action already sees no active job.
                done.value = true;
                ((MethodChannelWrapper) this.second).activeJob = null;
                ((Action) this.third).invoke();
                return;
            case 1:
                EventScheduler scheduler = (EventScheduler) this.first;
                EventContext eventContext = (EventContext) this.second;
                String str = eventContext.backendName;
                EventRecord event = (EventRecord) this.third;
                scheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                // Any exception is logged and handed to the listener, so this runnable never throws
                // into its executor.
                try {
                    // The backend is looked up by the event context's backendName.
                    Backend backend = scheduler.backends.get(str);
                    // For an unregistered name, a warning is logged, the event is dropped and the
                    // listener gets the error.
                    if (backend != null) {
                        DefaultBackend defaultBackend = (DefaultBackend) backend;
                        // The backend decorates the event first, and the decorated event is what
                        // gets persisted.
                        EventRecord decoratedEvent = defaultBackend.decorate(event);
                        // Persistence runs inside the scheduler's guard via runCritical; the
                        // listener hears success only after that call returns.
                        scheduler.guard.runCritical(new PersistTask(scheduler, eventContext, decoratedEvent, 0));
                        listener.onSchedule(null);
                    } else {
                        String str2 = "Transport backend '" + str + "' is not registered";
                        logger.warning(str2);
                        listener.onSchedule(new IllegalArgumentException(str2));
                    }
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    listener.onSchedule(e);
                    return;
                }
            case 2:
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                TaskCompleter completer = (TaskCompleter) this.third;
                try {
                    // The finally block completes the TaskCompleter with null even when
                    // handleIntent throws, and the exception still propagates.
                    firebaseMessagingService.handleIntent(intent);
                    return;
                } finally {
                    completer.complete(null);
                }
            case 3:
                OfflineManager offlineManager = (OfflineManager) this.first;
                OfflineTaskCallback taskCallback = (OfflineTaskCallback) this.second;
                String str3 = (String) this.third;
                // Error from an offline manager task: the manager's file source is deactivated,
                // then the message is forwarded.
                offlineManager.fileSource.deactivate();
                taskCallback.onError(str3);
                return;
            case 4:
                OfflineManager offlineManager2 = (OfflineManager) this.first;
                CreateRegionCallback createCallback = (CreateRegionCallback) this.second;
                String str4 = (String) this.third;
                Context context = offlineManager2.context;
                // Both create outcomes also deactivate the connectivity receiver and fetch the file
                // source from the context, not a field.
                org.maplibre.android.net.ConnectivityReceiver.instance(context).deactivate();
                FileSource.getInstance(context).deactivate();
                createCallback.onError(str4);
                return;
            case 5:
                OfflineManager offlineManager3 = (OfflineManager) this.first;
                CreateRegionCallback createCallback2 = (CreateRegionCallback) this.second;
                OfflineRegion offlineRegion = (OfflineRegion) this.third;
                Context context2 = offlineManager3.context;
                org.maplibre.android.net.ConnectivityReceiver.instance(context2).deactivate();
                FileSource.getInstance(context2).deactivate();
                // Success counterpart of kind 4: the same teardown, then the new region is handed
                // over.
                createCallback2.onCreate(offlineRegion);
                return;
            case 6:
                OfflineManager offlineManager4 = (OfflineManager) this.first;
                OfflineMaintenanceCallback maintenanceCallback = (OfflineMaintenanceCallback) this.second;
                String str5 = (String) this.third;
                // Maintenance errors take the same path as kind 3.
                offlineManager4.fileSource.deactivate();
                maintenanceCallback.onError(str5);
                return;
            case 7:
                OfflineManager offlineManager5 = (OfflineManager) this.first;
                OfflineManager.ListOfflineRegionsCallback listOfflineRegionsCallback = (OfflineManager.ListOfflineRegionsCallback) this.second;
                OfflineRegion[] offlineRegionArr = (OfflineRegion[]) this.third;
                // Listing regions: after deactivation the callback gets the found regions here
                // (kind 7) or the error message (kind 8).
                offlineManager5.fileSource.deactivate();
                listOfflineRegionsCallback.onList(offlineRegionArr);
                return;
            case 8:
                OfflineManager offlineManager6 = (OfflineManager) this.first;
                OfflineManager.ListOfflineRegionsCallback listOfflineRegionsCallback2 = (OfflineManager.ListOfflineRegionsCallback) this.second;
                String str6 = (String) this.third;
                offlineManager6.fileSource.deactivate();
                listOfflineRegionsCallback2.onError(str6);
                return;
            case 9:
                OfflineManager offlineManager7 = (OfflineManager) this.first;
                MergeRegionsCallback mergeCallback = (MergeRegionsCallback) this.second;
                String str7 = (String) this.third;
                // Merging regions follows the same pattern: the error message here, the merged
                // regions in kind 10.
                offlineManager7.fileSource.deactivate();
                mergeCallback.onError(str7);
                return;
            case 10:
                OfflineManager offlineManager8 = (OfflineManager) this.first;
                MergeRegionsCallback mergeCallback2 = (MergeRegionsCallback) this.second;
                OfflineRegion[] offlineRegionArr2 = (OfflineRegion[]) this.third;
                offlineManager8.fileSource.deactivate();
                mergeCallback2.onMerge(offlineRegionArr2);
                return;
            case 11:
                OfflineRegion offlineRegion2 = (OfflineRegion) this.first;
                RegionErrorCallback regionCallback = (RegionErrorCallback) this.second;
                String str8 = (String) this.third;
                // The region's deleted flag is reset to false before its own file source is
                // deactivated and the error is reported.
                offlineRegion2.isDeleted = false;
                offlineRegion2.fileSource.deactivate();
                regionCallback.onError(str8);
                return;
            case 12:
                OfflineRegion offlineRegion3 = (OfflineRegion) this.first;
                byte[] bArr = (byte[]) this.second;
                MetadataUpdateCallback metadataCallback = (MetadataUpdateCallback) this.third;
                // The new metadata bytes are stored on the region before the callback receives the
                // same array.
                offlineRegion3.metadata = bArr;
                metadataCallback.onUpdate(bArr);
                return;
            case 13:
                EmojiLoader emojiLoader = (EmojiLoader) this.first;
                LoaderCallback loaderCallback = (LoaderCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    EmojiConfig emojiConfig = DeviceHelper.createEmojiConfig(emojiLoader.context);
                    // A null config is thrown inside the try, so it reaches the same catch as a
                    // load failure.
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) emojiConfig.loader;
                    // The executor is set under the loader's lock before the load starts.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = threadPoolExecutor;
                    }
                    // The LoadHandler receives the callback and the executor for the rest of the
                    // load.
                    emojiConfig.loader.load(new LoadHandler(loaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    // On any failure the callback is told first and the executor is then shut
                    // down. On success the executor stays alive for the LoadHandler.
                    loaderCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            default:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                Effect effect = (Effect) this.third;
                viewGroup.getClass();
                // The view's transition is ended before its operation is told the effect is
                // complete.
                viewGroup.endViewTransition(view);
                ((ViewOperation) effect.info.operation).completeEffect(effect);
                return;
        }
    }
}
