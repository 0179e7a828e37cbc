/*
 * A grab bag of stateless helpers plus a few process-wide fields. They cover HTTP and ICY
 * status-line parsing, setup-checklist actions and status checks, map label localization and
 * geometry bounds, index checks, app-op permission checks, emoji font provider lookup, pre-API-28
 * key dispatch, byte escaping and media codec helpers. The setup side works as one path:
 * openSetupItem picks a settings screen for an item code and launches it through startAnyIntent
 * and startIntentSafely, using packageUri and appNotificationSettingsIntent to build the intents.
 * The status checks notificationsStatus, ordersChannelStatus and notificationPolicyStatus report
 * "ok", "missing", "unverifiable" or "na" for the same checklist. The key-dispatch helpers share
 * four reflection fields that are filled once on first use and then reused by every later call.
 */
package app.device

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.UserManager
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.alerts.AlertManager
import app.garrinor.plugin.PluginSupport
import checks.SizeChecks
import codec.TinkKeyHandler
import com.garrinor.merchant.MainActivity
import com.garrinor.merchant.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Status
import com.google.protobuf.ByteString
import com.google.gson.JsonArray
import common.ParsedStatusLine
import compat.ForegroundCompat
import decoder.DecoderState
import diagnostics.Diagnostics
import emoji.EmojiFontConfig
import emoji.FontRequestLoader
import emoji.ModernSignatureReader
import errors.ResolvableStatusException
import errors.StatusException
import expressions.ExpressionConverter
import expressions.StyleExpression
import fonts.FontProviderRequest
import keys.KeyEventComponent
import keys.KeyEventTracker
import keys.ViewTagStore
import mapcamera.CameraSnapshot
import migration.DataInitializer
import migration.MigrationStep
import platform.PlayServicesAvailability
import platform.SignatureReader
import prefs.PreferenceKey
import prefs.PreferenceStore
import properties.StyleProperty
import protocol.HttpProtocol
import restrictions.UnusedAppRestrictions
import tasks.TaskResultSource
import tracks.TrackType
import util.Checks
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.ProtocolException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.regex.Pattern
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.log.Logger
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.geojson.Geometry
import org.maplibre.geojson.GeometryCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.MultiLineString
import org.maplibre.geojson.MultiPoint
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon

/**
 * A singleton, so the fields declared at the bottom are shared by every caller in the process.
 * lastNotificationRequestTime is written by openSetupItem, and the reflection caches are written
 * by dispatchKeyEvent.
 */
internal object DeviceHelper {
    /**
     * Splits a status line into protocol, numeric code and reason phrase, throwing
     * ProtocolException on any deviation. The local named code holds the offset where the three
     * digits start: 9 for HTTP/1.x and 4 for ICY. Example: "HTTP/1.1 200 OK" has '1' at index 7,
     * so HTTP_1_1; substring(9, 12) gives "200", index 12 is a space, and the reason is "OK". "ICY
     * 404 Not Found" becomes HTTP_1_0, 404, "Not Found".
     */
    fun parseStatusLine(statusLine: String): ParsedStatusLine {
        val protocol: HttpProtocol
        val code: Int
        if (statusLine.startsWith("HTTP/1.", false)) {
            // Index 8 must exist and be a space, so a bare "HTTP/1.1" or "HTTP/1.1x200" is
            // rejected here.
            if (statusLine.length < 9 || statusLine[8] != ' ') {
                throw ProtocolException("Unexpected status line: ".plus(statusLine))
            }
            // The character after "HTTP/1." is turned into a digit value. 0 selects 1.0 and 1
            // selects 1.1; any other character, including non-digits, yields some other value and
            // is rejected.
            val statusCode = statusLine[7] - '0'
            if (statusCode != 0) {
                if (statusCode != 1) {
                    throw ProtocolException("Unexpected status line: ".plus(statusLine))
                }
                protocol = HttpProtocol.HTTP_1_1
            } else {
                protocol = HttpProtocol.HTTP_1_0
            }
            code = 9
        } else if (statusLine.startsWith("ICY ", false)) {
            protocol = HttpProtocol.HTTP_1_0
            code = 4
        } else {
            throw ProtocolException("Unexpected status line: ".plus(statusLine))
        }

        // Three characters must follow the offset for the status code. "HTTP/1.1 20" has length 11
        // < 12 and fails.
        if (statusLine.length < code + 3) {
            throw ProtocolException("Unexpected status line: ".plus(statusLine))
        }

        val statusCode: Int
        try {
            statusCode = statusLine.substring(code, code +3).toInt()
        } catch (ignore: NumberFormatException) {
            throw ProtocolException("Unexpected status line: ".plus(statusLine))
        }

        var reasonPhrase = ""
        // Text after the code must begin with a space. "HTTP/1.1 200" gives an empty reason, while
        // "HTTP/1.1 200 " gives an empty reason as well, taken from index 13 onward.
        if (statusLine.length > code +3) {
            if (statusLine[code +3] != ' ') {
                throw ProtocolException("Unexpected status line: ".plus(statusLine))
            }
            reasonPhrase = statusLine.substring(code +4)
        }

        return ParsedStatusLine(protocol, statusCode, reasonPhrase)
    }

    /**
     * Maps a checklist item code to the settings screen or permission request that addresses it.
     * Returns true when something was launched. Returns false when the item is already satisfied,
     * unsupported on this API level, or nothing could be opened. Most branches go through
     * startAnyIntent, so a failed specific screen still falls back to the app details page.
     * "play_services" and the vendor autostart lookup use startIntentSafely directly.
     */
    @JvmStatic fun openSetupItem(
        activity: MainActivity,
        code: String,
    ): Boolean =
        when (code) {
            "battery" ->
                startAnyIntent(
                    activity,
                    Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                )
            "background_restriction" ->
                startAnyIntent(
                    activity,
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        packageUri(activity),
                    ),
                )
            "data_saver" ->
                startAnyIntent(
                    activity,
                    Intent(
                        Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                        packageUri(activity),
                    ),
                )
            "autostart" -> {
                // Manufacturer and brand are joined and lowercased, so a keyword found in either
                // field selects a vendor list.
                val brand = (Build.MANUFACTURER + " " + Build.BRAND).lowercase()
                val candidates =
                    when {
                        // The when takes the first matching branch, so the order of these keyword
                        // groups decides which list a device gets if several keywords appear in
                        // the joined string.
                        listOf("tecno", "infinix", "itel", "transsion").any {
                            brand.contains(it)
                        } ->
                            listOf(
                                "com.transsion.phonemaster" to
                                    "com.cyin.himgr.autostart.AutoStartActivity",
                            )
                        listOf("xiaomi", "redmi", "poco").any { brand.contains(it) } ->
                            listOf(
                                "com.miui.securitycenter" to
                                    "com.miui.permcenter.autostart.AutoStartManagementActivity",
                            )
                        listOf("huawei", "honor").any { brand.contains(it) } ->
                            listOf(
                                "com.huawei.systemmanager" to
                                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                                "com.huawei.systemmanager" to
                                    "com.huawei.systemmanager.optimize.process.ProtectActivity",
                            )
                        brand.contains("samsung") ->
                            listOf(
                                "com.samsung.android.lool" to
                                    "com.samsung.android.sm.ui.battery.BatteryActivity",
                                "com.samsung.android.lool" to
                                    "com.samsung.android.sm.battery.ui.usage.CheckableAppListActivity",
                                "com.samsung.android.lool" to
                                    "com.samsung.android.sm.battery.ui.BatteryActivity",
                            )
                        else -> emptyList()
                    }
                // Each vendor component is first checked with resolveActivity so missing screens
                // are skipped without an exception. The loop stops at the first one that actually
                // starts.
                var launched = false
                for ((pkg, cls) in candidates) {
                    val intent =
                        Intent().setComponent(
                            android.content.ComponentName(pkg, cls),
                        )
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        launched = startIntentSafely(activity, intent)
                        if (launched) break
                    }
                }
                // When no vendor screen starts, or the list is empty, startAnyIntent with no
                // explicit intents opens only the app details page.
                launched || startAnyIntent(activity)
            }
            "full_screen" ->
                if (Build.VERSION.SDK_INT >= 34) {
                    startAnyIntent(
                        activity,
                        Intent(
                            "android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT",
                            packageUri(activity),
                        ),
                    )
                } else {
                    false
                }
            "overlay" ->
                startAnyIntent(
                    activity,
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        packageUri(activity),
                    ),
                )
            "notifications" -> {
                // A null NotificationManager skips the "ok" shortcut and moves on to the
                // permission or settings path.
                val nm = activity.getSystemService(NotificationManager::class.java)
                // Already enabled and not paused means nothing to do, so false is returned.
                if (nm != null && notificationsStatus(nm) == "ok") {
                    false
                } else if (
                    Build.VERSION.SDK_INT >= 33 &&
                    activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED &&
                    !activity
                        .getSharedPreferences("garrinor_push", android.content.Context.MODE_PRIVATE)
                        .getBoolean("setup_notifications_denied", false)
                ) {
                    // The system dialog is used only while setup_notifications_denied in
                    // garrinor_push is unset. After that, this item opens the notification
                    // settings instead.
                    lastNotificationRequestTime = android.os.SystemClock.elapsedRealtime()
                    // The result comes back through the activity's permission callback under
                    // PERMISSION_REQUEST_CODE. True here means only that the dialog was requested,
                    // not that it was granted.
                    activity.requestPermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        PERMISSION_REQUEST_CODE,
                    )
                    true
                } else {
                    // Tries the app notification settings first, then the app details page as
                    // startAnyIntent's built-in fallback.
                    startAnyIntent(activity, appNotificationSettingsIntent(activity))
                }
            }
            "order_channel" ->
                if (Build.VERSION.SDK_INT >= 26) {
                    // ensureChannels is called before opening the screen, and its return value is
                    // used as the channel id extra so the settings page opens on that channel.
                    val channelId =
                        AlertManager.INSTANCE.ensureChannels(activity)
                    // Three screens are tried in order: the channel page, the app notification
                    // page, then app details.
                    startAnyIntent(
                        activity,
                        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                            .putExtra(Settings.EXTRA_CHANNEL_ID, channelId),
                        appNotificationSettingsIntent(activity),
                    )
                } else {
                    false
                }
            "dnd_access" ->
                startAnyIntent(
                    activity,
                    Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS),
                )
            "unused_app" -> {
                // runCatching turns any exception from building the intent into null, which sends
                // control to the later fallbacks.
                val managerIntent =
                    runCatching {
                        UnusedAppRestrictions.createManageIntent(activity, activity.packageName)
                    }.getOrNull()
                var launched: Boolean = false
                if (managerIntent != null) {
                    try {
                        // Started for a result under UNUSED_APP_REQUEST_CODE so the activity can
                        // tell this return apart from the notification permission request.
                        activity.startActivityForResult(managerIntent, UNUSED_APP_REQUEST_CODE)
                        launched = true
                    } catch (e: ActivityNotFoundException) {
                        Log.w("CourierSetup", "unused-app page missing", e)
                    } catch (e: SecurityException) {
                        Log.w("CourierSetup", "unused-app page blocked", e)
                    }
                }

                // Fallback order is the library's manage intent, then the API 30+ auto-revoke
                // screen for this package, then the app details page.
                if (launched) {
                    true
                } else if (
                    Build.VERSION.SDK_INT >= 30 &&
                    startIntentSafely(
                        activity,
                        Intent(
                            Intent.ACTION_AUTO_REVOKE_PERMISSIONS,
                            packageUri(activity),
                        ),
                    )
                ) {
                    true
                } else {
                    startAnyIntent(activity)
                }
            }
            "play_services" -> {
                val availability = PlayServicesAvailability.instance
                // This local code shadows the item code parameter for the rest of the branch and
                // holds the availability result.
                val code = availability.check(activity, PlayServicesAvailability.requiredVersion)
                if (code == ConnectionResult.SUCCESS) {
                    false
                } else if (code == ConnectionResult.SERVICE_DISABLED) {
                    startIntentSafely(
                        activity,
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:com.google.android.gms"),
                        ),
                    )
                } else {
                    // The store app link is tried first, then the web listing. If both fail, the
                    // result is false, with no app details fallback in this branch.
                    startIntentSafely(
                        activity,
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.gms"),
                        ),
                    ) ||
                        startIntentSafely(
                            activity,
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.google.android.gms",
                                ),
                            ),
                        )
                }
            }
            else -> {
                // Unrecognised item codes are reported and treated as not launched.
                Diagnostics.report("unknown setup item: $code")
                false
            }
        }

    /**
     * Rewrites the text-field of each symbol layer that mentions a "name:xx" property so it shows
     * the label in lang. It falls back to the Latin name, then the plain name. Example: lang "de"
     * builds ["coalesce",["get","name:de"],["get","name:latin"],["get","name"]]. Layers of other
     * types, or whose text does not mention a name:xx key, are left untouched.
     */
    fun applyLocalizedNameLabels(
        map: MapLibreMap,
        lang: String,
    ) {
        // Returns without change when there is no style or no layer list.
        val layers = map.style?.layers ?: return
        val nameFallback =
            "[\"coalesce\", [\"get\",\"name:" +
                lang +
                "\"],[\"get\",\"name:latin\"],[\"get\",\"name\"]]"
        // Matches "name:" followed by lowercase letters anywhere in the expression's text, such as
        // "name:en". An expression using only ["get","name"] does not match and keeps its current
        // text.
        val pattern = Pattern.compile("(name:[a-z]+)")
        for (layer in layers) {
            if (layer is SymbolLayer) {
                // The property value can be a JSON array, an already built expression, or
                // something else such as a plain string. Only the first two are examined.
                val value = layer.textField.value
                val expr: StyleExpression? =
                    when (value) {
                        is JsonArray -> ExpressionConverter.convert(value)
                        is StyleExpression -> value
                        else -> {
                            Logger.w("Mbgl-PropertyValue", "text-field not an expression, try PropertyValue#getValue()")
                            null
                        }
                    }
                if (expr != null && pattern.matcher(expr.toString()).find()) {
                    // The same fallback JSON is parsed and converted again for every matching
                    // layer, and each layer gets its own expression object.
                    layer.setProperties(
                        StyleProperty(
                            "text-field",
                            ExpressionConverter.convert(
                                ExpressionConverter.parser.parse(
                                    JsonArray::class.java,
                                    nameFallback,
                                ) as JsonArray,
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Completes a pending task from a status. Any positive status code fails the task, while zero
     * or a negative code delivers payload as the result. A failing status that carries a
     * resolution becomes ResolvableStatusException so the caller can start that resolution, and
     * otherwise it becomes StatusException.
     */
    fun resolveStatusResult(
        status: Status,
        payload: Any?,
        callback: TaskResultSource,
    ) {
        if (status.statusCode > 0) {
            callback.task.setException(
                if (status.resolution != null) ResolvableStatusException(status) else StatusException(status),
            )
        } else {
            callback.setResult(payload)
        }
    }

    /**
     * Returns true only when startActivity returned normally. A missing target activity is a
     * silent false, and a blocked one is logged with its action or, lacking one, its component.
     * Any other exception propagates to the caller.
     */
    fun startIntentSafely(
        activity: MainActivity,
        intent: Intent,
    ): Boolean =
        try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        } catch (e: SecurityException) {
            Log.w("CourierSetup", "blocked: ${intent.action ?: intent.component}", e)
            false
        }

    /**
     * Runs a reflection probe and converts its outcome to a Boolean. A false result is logged with
     * message. A missing class or method is logged with a prefix and treated as false. Other
     * exceptions from check are not caught.
     */
    fun checkReflectionAccess(
        message: String,
        check: () -> Boolean,
    ): Boolean =
        try {
            val result = check()
            if (!result) {
                Log.e("ReflectionGuard", message)
            }
            result
        } catch (e: ClassNotFoundException) {
            Log.e("ReflectionGuard", "ClassNotFound: $message")
            false
        } catch (e: NoSuchMethodException) {
            Log.e("ReflectionGuard", "NoSuchMethod: $message")
            false
        }

    /**
     * Accepts 0 <= index < size, and otherwise throws IndexOutOfBoundsException. Example: index 5,
     * size 3 gives "index (5) must be less than size (3)", and index -1 gives "index (-1) must not
     * be negative". A negative index is reported before a negative size.
     */
    fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            val desc =
                if (index < 0) {
                    LenientFormatter.format("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    // A negative size with a non-negative index goes to
                    // SizeChecks.failNegativeSize, passing size and a length derived from its
                    // decimal text. This method then returns instead of throwing its own
                    // exception.
                    SizeChecks.failNegativeSize(size.toString().length + 15, size)
                    return
                } else {
                    LenientFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
                }
            throw IndexOutOfBoundsException(desc)
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. The start index is diagnosed first, then the end index,
     * and only then the ordering. Example: start 2, end 1, size 5 passes both bound checks and
     * yields "end index (1) must not be less than start index (2)".
     */
    fun checkFromToIndex(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            val desc =
                if (start < 0 || start > size) indexOutOfBoundsMessage(start, size, "start index")
                else if (end < 0 || end > size) indexOutOfBoundsMessage(end, size, "end index")
                else LenientFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
            throw IndexOutOfBoundsException(desc)
        }
    }

    /**
     * Builds the out-of-bounds text for one end of a range. Example: (7, 5, "end index") gives
     * "end index (7) must not be greater than size (5)". With a non-negative index and a negative
     * size it calls failNegativeSize and returns null, so checkFromToIndex would then throw with a
     * null message if that call returns.
     */
    fun indexOutOfBoundsMessage(index: Int, size: Int, desc: String): String? {
        return if (index < 0) {
            LenientFormatter.format("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            SizeChecks.failNegativeSize(size.toString().length + 15, size)
            null
        } else {
            LenientFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    // Runs every collected clean-up step; the first failure is rethrown with later ones suppressed.
    suspend fun runAllSuspending(closeables: List<*>, initializer: DataInitializer) {
        val closerList = ArrayList<suspend () -> Unit>()
        // The list starts empty and is handed to the initializer inside a MigrationStep. The loop
        // below runs only what that update call leaves in closerList, and nothing if it adds none.
        initializer.update(MigrationStep(closeables, closerList, null))
        var failure: Throwable? = null
        // Closers run in list order, and every closer runs even after an earlier one throws.
        for (closer in closerList) {
            try {
                closer()
            } catch (e: Throwable) {
                if (failure == null) {
                    failure = e
                } else {
                    failure.addSuppressed(e)
                }
            }
        }
        failure?.let { throw it }
    }

    /**
     * Appends one element the way joinToString does. A transform, if given, always wins. Null and
     * CharSequence values go in directly, with null appended as "null". A Char is added as a
     * single character, and anything else goes through toString. Being a member extension, it is
     * only callable inside this object or with it in scope.
     */
    fun StringBuilder.append(element: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            transform != null -> this@append.append(transform(element))
            element == null || element is CharSequence -> this@append.append(element as CharSequence?)
            element is Char -> this@append.append(element)
            else -> this@append.append(element.toString())
        }
    }

    /**
     * Returns the bounding box as [minLongitude, minLatitude, maxLongitude, maxLatitude]. It
     * flattens every coordinate of the geometry into one list and passes it to coordinatesBounds.
     * Example: Point(10, 20) gives [10, 20, 10, 20]. An empty MultiPoint or LineString gives
     * [+Inf, +Inf, -Inf, -Inf]. For unsupported geometry types, TinkKeyHandler.throwRuntime is
     * called and doubleArray stays null.
     */
    fun geometryBounds(geometry: Geometry): DoubleArray? {
        var doubleArray: DoubleArray? = null
        when(geometry){
            is Point -> {
                val pointList: ArrayList<Point> = ArrayList()
                pointList.add(geometry)
                doubleArray = coordinatesBounds(pointList)
            }
            is MultiPoint ->{
                val pointList: ArrayList<Point> = ArrayList()
                pointList.addAll((geometry as MultiPoint)!!.coordinates())
                doubleArray = coordinatesBounds(pointList)
            }
            is LineString ->{
                val pointList: ArrayList<Point> = ArrayList()
                pointList.addAll((geometry as LineString)!!.coordinates())
                doubleArray = coordinatesBounds(pointList)
            }
            is MultiLineString ->{
                val pointList: ArrayList<Point> = ArrayList()
                val multiLineString = geometry as MultiLineString
                for (i in multiLineString.coordinates().indices) {
                    pointList.addAll(multiLineString.coordinates()[i])
                }
                doubleArray = coordinatesBounds(pointList)
            }
            is Polygon ->{
                val pointList: ArrayList<Point> = ArrayList()
                val polygon = geometry as Polygon
                // Every ring of the polygon is collected, including holes. Inner rings lie within
                // the outer one, so they do not widen the box.
                for (i in polygon.coordinates().indices) {
                    for (j in polygon.coordinates()[i].indices) {
                        pointList.add(polygon.coordinates()[i][j])
                    }
                }
                doubleArray = coordinatesBounds(pointList)
            }
            is MultiPolygon ->{
                val pointList: ArrayList<Point> = ArrayList()
                val multiPolygon = geometry as MultiPolygon
                for (i in multiPolygon.coordinates().indices) {
                    for (j in multiPolygon.coordinates()[i].indices) {
                        for (k in multiPolygon.coordinates()[i][j].indices) {
                            pointList.add(multiPolygon.coordinates()[i][j][k])
                        }
                    }
                }
                doubleArray = coordinatesBounds(pointList)
            }
            is GeometryCollection ->{
                val pointList: ArrayList<Point> = ArrayList()
                val geometryCollection = geometry as GeometryCollection
                for (aGeometryCollection in geometryCollection.geometries()) {
                    // Each child is reduced to its own box first. Its four corners are enough
                    // because the min and max over those corners equal the box itself. Nested
                    // collections recurse the same way.
                    val bounds = geometryBounds(aGeometryCollection)!!
                    pointList.add(Point.fromLngLat(bounds[0], bounds[1]))
                    pointList.add(Point.fromLngLat(bounds[2], bounds[1]))
                    pointList.add(Point.fromLngLat(bounds[2], bounds[3]))
                    pointList.add(Point.fromLngLat(bounds[0], bounds[3]))
                }
                // The corner list goes through a MultiPoint and is copied back into a fresh list
                // before bounding, so the same points reach coordinatesBounds.
                val multiPoint = MultiPoint.fromLngLats(pointList)
                val points: ArrayList<Point> = ArrayList()
                points.addAll(multiPoint.coordinates())
                doubleArray = coordinatesBounds(points)
            }
            else -> TinkKeyHandler.throwRuntime("Unknown geometry class: ", geometry.javaClass)
        }
        return doubleArray
    }

    /**
     * Starts from +Infinity minima and -Infinity maxima so the first point sets all four slots. An
     * empty list returns those infinities unchanged. Example: points (1, 5) and (3, 2) give [1, 2,
     * 3, 5].
     */
    fun coordinatesBounds(convertedPoints: ArrayList<Point>): DoubleArray {
        val result = doubleArrayOf(
            Double.POSITIVE_INFINITY,
            Double.POSITIVE_INFINITY,
            Double.NEGATIVE_INFINITY,
            Double.NEGATIVE_INFINITY
        )
        for (p in convertedPoints) {
            if (result[0] > p.longitude()) {
                result[0] = p.longitude()
            }
            if (result[1] > p.latitude()) {
                result[1] = p.latitude()
            }
            if (result[2] < p.longitude()) {
                result[2] = p.longitude()
            }
            if (result[3] < p.latitude()) {
                result[3] = p.latitude()
            }
        }
        return result
    }

    /**
     * Returns 0 when the permission and its app op both allow access. It returns -1 when the
     * permission itself is denied or no package can be found for this uid, and -2 when the app op
     * is not MODE_ALLOWED. The permission is checked for this process's own pid and uid.
     */
    fun checkAppOpPermission(context: Context, permission: String): Int {
        val thisPid = Process.myPid()
        val thisUid = Process.myUid()
        val packageName: String? = context.packageName
        if (context.checkPermission(permission, thisPid, thisUid) == PackageManager.PERMISSION_DENIED) {
            return -1
        }
        // Permissions that have no app op behind them are fully decided by the check above and
        // count as granted.
        val op = AppOpsManager.permissionToOp(permission) ?: return 0
        val opPackageName: String =
            if (packageName == null) {
                val packages = context.packageManager
                    .getPackagesForUid(thisUid)
                // Without a context package name, the first package registered for this uid is
                // used. A uid with no packages is treated as denied.
                if (packages == null || packages.isEmpty()) return -1
                packages[0]
            } else {
                packageName
            }

        val mode: Int
        // The branch compares the context's package with opPackageName. When they match, the op is
        // checked without noting; otherwise noteProxyOpNoThrow records it as a proxy access.
        if (Process.myUid() == thisUid && context.packageName == opPackageName) {
            if (Build.VERSION.SDK_INT >= 29) {
                val appOps = context.getSystemService(
                    AppOpsManager::class.java
                )
                // On API 29+ the op is checked first for Binder's calling uid, which is this uid
                // when not inside a binder call. Only if that allows it is a second check made for
                // this uid under the op package name from ForegroundCompat. Both checks must pass.
                val callingUid = Binder.getCallingUid()
                var opMode = appOps?.checkOpNoThrow(op, callingUid, opPackageName)
                    ?: AppOpsManager.MODE_IGNORED
                if (opMode == AppOpsManager.MODE_ALLOWED) {
                    val callOpPackageName = ForegroundCompat.getOpPackageName(context)
                    opMode = appOps?.checkOpNoThrow(op, thisUid, callOpPackageName)
                        ?: AppOpsManager.MODE_IGNORED
                }
                mode = opMode
            } else {
                mode = context.getSystemService(
                    AppOpsManager::class.java
                )!!
                    .noteProxyOpNoThrow(op, opPackageName)
            }
        } else {
            mode = context.getSystemService(
                AppOpsManager::class.java
            )!!
                .noteProxyOpNoThrow(op, opPackageName)
        }
        // Every mode other than MODE_ALLOWED, including MODE_DEFAULT and MODE_IGNORED, maps to -2.
        return if (mode == AppOpsManager.MODE_ALLOWED) 0 else -2
    }

    /**
     * Looks for a content provider that answers the emoji font intent and belongs to a system app.
     * It reads that package's signing certificates and builds a font request for
     * "emojicompat-emoji-font" against that provider. The result is an EmojiFontConfig backed by
     * FontRequestLoader, or null when no system provider exists or its package cannot be found.
     * The signature reader type is chosen by API level.
     */
    @JvmStatic fun createEmojiConfig(context: Context): EmojiFontConfig? {
        val defaultProvider = if (Build.VERSION.SDK_INT >= 28) {
            ModernSignatureReader(22)
        } else {
            SignatureReader(22)
        }
        val pm: PackageManager = context.packageManager
        Checks.checkNotNull("Package manager required to locate emoji font provider", pm)
        val fontProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        val fontPkgInfo = pm.queryIntentContentProviders(fontProviderIntent, 0)
        var systemProviderInfo: ProviderInfo?
        val it = fontPkgInfo.iterator()
        // Scans the matches in order and stops at the first whose application has FLAG_SYSTEM.
        // Entries without providerInfo or without the flag are skipped, and running out of entries
        // leaves systemProviderInfo null.
        while (true) {
            if (!it.hasNext()) {
                systemProviderInfo = null
                break
            }
            systemProviderInfo = it.next().providerInfo
            if (systemProviderInfo == null) continue
            val pkgAppInfo = systemProviderInfo.applicationInfo
            if (pkgAppInfo != null && (pkgAppInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) break
        }
        var font_providers = if (systemProviderInfo != null) {
            try {
                val authority = systemProviderInfo.authority
                val packageName = systemProviderInfo.packageName
                val signaturesList = defaultProvider.readSignatures(pm, packageName)
                // Each signature is converted to bytes, and the whole list is wrapped by
                // listOf(bytes) as a single certificate set in the request.
                val bytes: List<ByteArray> = buildList {
                    for (signature in signaturesList) {
                        add(signature.toByteArray())
                    }
                }
                FontProviderRequest(
                    authority,
                    packageName,
                    "emojicompat-emoji-font",
                    listOf(bytes),
                    null,
                    null
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // A package that disappears between the query and the signature read is logged at
                // the wtf level, and no config is returned.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                null
            }
        } else null
        if (font_providers != null) {
            return EmojiFontConfig(
                FontRequestLoader(context, font_providers)
            )
        }
        return null
    }

    /**
     * Logs through the prefixed runtime tag, and only when that tag is loggable at ERROR level.
     */
    fun logError(tag: String, msg: String, throwable: Exception) {
        tag.runtimeTag().let { runtimeTag ->
            if (Log.isLoggable(runtimeTag, Log.ERROR)) {
                Log.e(runtimeTag, msg, throwable)
            }
        }
    }

    /**
     * String.format runs only when DEBUG is loggable for the prefixed tag, so the formatting cost
     * is skipped otherwise.
     */
    fun logDebug(tag: String, format: String, arg: Any?) {
        tag.runtimeTag().let { runtimeTag ->
            if (Log.isLoggable(runtimeTag, Log.DEBUG)) {
                Log.d(runtimeTag, String.format(format, arg))
            }
        }
    }

    // Before API 28 the last key event and the views that captured keys are tracked in a view tag.
    fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
        // On API 28+ this returns false at once. Below that, the tracker in the view tag is
        // created on first use. This method only reads and removes entries in capturedKeys and
        // never adds one, so with no captures it returns false.
        if (Build.VERSION.SDK_INT < 28) {
            var tag = view.getTag(R.id.tag_unhandled_key_event_manager) as KeyEventTracker?
            var reference: WeakReference<*>? = null
            if (tag == null) {
                tag = KeyEventTracker()
                tag.trackedViews = null
                tag.capturedKeys = null
                tag.lastKeyEvent = null
                view.setTag(R.id.tag_unhandled_key_event_manager, tag)
            }
            val lastEvent = tag.lastKeyEvent
            // The comparison is by identity. If the same KeyEvent instance arrives again for this
            // view, the whole block is skipped and false is returned, so each event is routed at
            // most once per view.
            if (lastEvent == null || lastEvent.get() !== event) {
                tag.lastKeyEvent = WeakReference(event)
                if (tag.capturedKeys == null) {
                    tag.capturedKeys = SparseArray()
                }
                val capturedKeys = tag.capturedKeys
                // On key up, the capture for that key code is removed after being read, so the
                // next press of the key is not routed to the old view.
                if (event.action == KeyEvent.ACTION_UP) {
                    val index = capturedKeys.indexOfKey(event.keyCode)
                    if (index >= 0) {
                        reference = capturedKeys.valueAt(index)
                        capturedKeys.removeAt(index)
                    }
                }
                if (reference == null) {
                    // For key down, or an up with no stored entry, the capture is only looked up
                    // and stays in place.
                    reference = capturedKeys.get(event.keyCode)
                }
                if (reference != null) {
                    // A collected or detached target gets no listener calls, but the event is
                    // still consumed below.
                    val target = reference.get() as View?
                    if (target != null && target.isAttachedToWindow) {
                        val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                        if (listeners != null) {
                            // Newest listener first; the first that handles the event ends the loop.
                            for (i in listeners.size - 1 downTo 0) {
                                if ((listeners[i] as View.OnUnhandledKeyEventListener).onUnhandledKeyEvent(target, event)) {
                                    break
                                }
                            }
                        }
                    }
                    // A capture that is still found consumes the event, whether or not a listener
                    // handled it.
                    return true
                }
            }
        }
        return false
    }

    // Before API 28 the activity and dialog dispatch paths are replayed by hand.
    fun dispatchKeyEvent(
        component: KeyEventComponent?,
        view: View?,
        callback: Window.Callback?,
        event: KeyEvent,
    ): Boolean {
        // With no component there is nothing to dispatch to, and the event is reported as
        // unhandled.
        if (component == null) {
            return false
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return component.superDispatchKeyEvent(event)
        }
        // For an activity, this replays the steps in order: user-interaction notice, menu key to
        // the action bar, window dispatch, unhandled-key listeners on the decor view, then
        // KeyEvent.dispatch with the activity as receiver.
        if (callback is Activity) {
            callback.onUserInteraction()
            val window = callback.window
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                val actionBar = callback.actionBar
                if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    // The reflective lookup happens once per process. The flag is set even when
                    // the method is absent, so later calls skip the lookup. The method found on
                    // the first action bar's class is reused for all later action bars.
                    if (!menuKeyMethodChecked) {
                        try {
                            onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                        } catch (e: NoSuchMethodException) {
                        }
                        menuKeyMethodChecked = true
                    }
                    var handled = false
                    val method = onMenuKeyEventMethod
                    if (method != null) {
                        try {
                            // Invocation errors are swallowed, and a null or failed call leaves
                            // handled false, so the event continues to the window.
                            val result = method.invoke(actionBar, event)
                            if (result != null) {
                                handled = result as Boolean
                            }
                        } catch (e: IllegalAccessException) {
                        } catch (e: InvocationTargetException) {
                        }
                    }
                    if (handled) {
                        return true
                    }
                }
            }
            var dispatched = true
            // dispatched stays true when the window or the unhandled-key listeners handle the
            // event. Only when both decline does KeyEvent.dispatch decide the result.
            if (!window.superDispatchKeyEvent(event)) {
                val decorView = window.decorView
                if (!ViewTagStore.dispatchUnhandledKey(decorView, event)) {
                    dispatched = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                }
            }
            return dispatched
        }
        // For a dialog, the private key listener field is read reflectively, once per process, so
        // the dialog's OnKeyListener gets the event before the window does, as in the framework's
        // own dialog dispatch.
        if (callback is Dialog) {
            if (!dialogKeyListenerChecked) {
                try {
                    val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                    dialogKeyListenerField = field
                    field.isAccessible = true
                } catch (e: NoSuchFieldException) {
                }
                dialogKeyListenerChecked = true
            }
            val keyListenerField = dialogKeyListenerField
            val listener =
                if (keyListenerField != null) {
                    try {
                        keyListenerField.get(callback) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
            var dispatched = true
            // A listener that returns true ends dispatch with true, and the window is never
            // consulted.
            if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                val window = callback.window!!
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView = window.decorView
                    if (!ViewTagStore.dispatchUnhandledKey(decorView, event)) {
                        dispatched = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                    }
                }
            }
            return dispatched
        }
        // Any other callback tries the view's unhandled-key listeners, then the component's own
        // dispatch.
        return (view != null && ViewTagStore.dispatchUnhandledKey(view, event)) || component.superDispatchKeyEvent(event)
    }

    /**
     * Renders bytes as a C-style escaped string. The usual control characters, backslash and both
     * quote marks get letter escapes, printable ASCII 0x20..0x7e is copied as is, and every other
     * byte becomes a backslash and three octal digits. Example: 0x01 becomes "\001", and 0xFF,
     * read as the signed value -1, becomes "\377".
     */
    fun escapeBytes(input: ByteString): String {
        val builder = StringBuilder(input.size())
        for (i in 0..<input.size()) {
            val byte = input.byteAt(i).toInt()
            when (byte) {
                0x07 -> builder.append("\\a")
                '\b'.code -> builder.append("\\b")
                '\t'.code -> builder.append("\\t")
                '\n'.code -> builder.append("\\n")
                0x0b -> builder.append("\\v")
                0x0c -> builder.append("\\f")
                '\r'.code -> builder.append("\\r")
                '\\'.code -> builder.append("\\\\")
                '\''.code -> builder.append("\\\'")
                '\"'.code -> builder.append("\\\"")
                else ->
                    if (byte in 0x20..0x7e) {
                        builder.append(byte.toChar())
                    } else {
                        builder.append('\\')
                        // The masks keep only the low eight bits split as 2+3+3 octal digits, so
                        // the sign extension of a negative byte does not leak into the output.
                        builder.append('0' + ((byte ushr 6) and 0x3))
                        builder.append('0' + ((byte ushr 3) and 0x7))
                        builder.append('0' + (byte and 0x7))
                    }
            }
        }
        val escaped = builder.toString()
        return escaped
    }

    /**
     * Allocates a direct buffer of elementCount * 4 bytes in native byte order and views it as
     * floats. Example: 3 elements give 12 bytes and a FloatBuffer of capacity 3. Native order
     * matches what native code reading the buffer expects.
     */
    fun allocateFloatBuffer(elementCount: Int): FloatBuffer =
        ByteBuffer.allocateDirect(elementCount * Float.SIZE_BYTES).order(ByteOrder.nativeOrder()).apply {
            limit(capacity())
        }.asFloatBuffer()

    /**
     * A BitmapDrawable yields its own bitmap instance directly. Any other drawable is copied
     * through its constant state, drawn at its intrinsic size onto a new ARGB_8888 bitmap, and
     * returned. A null drawable or one without constant state gives null. Drawables that report no
     * intrinsic size (-1) make Bitmap.createBitmap throw.
     */
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val constantState = drawable.constantState ?: return null
        // mutate() gives the copy its own state, so setBounds and drawing do not affect the
        // caller's drawable or others sharing that state.
        val drawable = constantState.newDrawable().mutate()

        val bitmap: Bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Loads the drawable and applies tintColor to it only when a color is given. A missing
     * resource drawable is returned as null, and a null tint returns the drawable untouched.
     */
    fun getTintedDrawable(
        context: Context,
        @DrawableRes drawableResId: Int,
        @ColorInt tintColor: Int?
    ): Drawable? {
        var drawable = context.getDrawable(drawableResId)
        return if (drawable == null)
            drawable
        else if (tintColor != null) {
            drawable.setTint(tintColor)
            drawable
        } else
            drawable
    }

    /**
     * Reads the SQL statement once and exposes its text and arguments under the keys "sql" and
     * "arguments".
     */
    fun PluginSupport.queryToMap(): HashMap<String, Any?> {
        val query = this.getSqlStatement()
        return hashMapOf("sql" to query.sql, "arguments" to query.arguments)
    }

    /**
     * Returns defaultValue whenever read yields null, so a stored value is never replaced by the
     * default.
     */
    fun <T : Serializable> PreferenceStore.getOrElse(key: PreferenceKey<T>, defaultValue: T) = read(key) ?: defaultValue

    /**
     * Prefixes "TRuntime.", and below API 26 cuts the result to 23 characters, the tag length
     * older Log releases accept. Example: "Uploader" gives "TRuntime.Uploader", while
     * "SchedulerConfigurationManager" becomes "TRuntime.SchedulerConfi" on older releases.
     */
    fun String.runtimeTag(): String =
        if (Build.VERSION.SDK_INT >= 26) {
            "TRuntime.$this"
        } else {
            "TRuntime.$this".take(23)
        }

    /**
     * Checks that a track format has the keys needed to configure it. Audio needs mime, channel
     * count and sample rate, and video needs mime, width, height and frame rate. Track types other
     * than these two throw.
     */
    fun hasRequiredFormatKeys(type: TrackType, mediaFormat: MediaFormat): Boolean {
        // This mutates the caller's format, filling a missing video frame rate with 24, so the
        // frame-rate key never fails the video check below.
        if (type === TrackType.VIDEO && !mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 24)
        }

        return when (type) {
            TrackType.AUDIO -> mediaFormat.containsKey(MediaFormat.KEY_MIME) &&
                    mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) &&
                    mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)

            TrackType.VIDEO -> mediaFormat.containsKey(MediaFormat.KEY_MIME) &&
                    mediaFormat.containsKey(MediaFormat.KEY_HEIGHT) &&
                    mediaFormat.containsKey(MediaFormat.KEY_WIDTH) &&
                    mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)

            else -> throw RuntimeException("Unexpected type: $type")
        }
    }

    /**
     * Copies the five camera fields into a CameraSnapshot.
     */
    fun cameraPositionState(cp: CameraPosition): CameraSnapshot =
        CameraSnapshot(
            target = cp.target,
            bearing = cp.bearing,
            tilt = cp.tilt,
            zoom = cp.zoom,
            padding = cp.padding
        )


    /**
     * Polls the codec once with zero timeout and returns the new output format only when the codec
     * reports a format change. It returns null when nothing is ready. A real output buffer index
     * is released without rendering and also yields null, so callers loop until a format arrives.
     */
    fun dequeueOutputFormat(
        codec: MediaCodec,
        codecOutputFormat: DecoderState,
        bufferInfo: MediaCodec.BufferInfo,
    ): MediaFormat? {
        val codecOutputIndex = codec.dequeueOutputBuffer(bufferInfo, 0)
        when (codecOutputIndex) {
            MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ->
                return codec.outputFormat

            MediaCodec.INFO_TRY_AGAIN_LATER ->
                return null

            // A buffers-changed signal carries no format, so the poll is repeated at once through
            // recursion.
            MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED ->
                return dequeueOutputFormat(codec, codecOutputFormat, bufferInfo)

            else -> {
                codec.releaseOutputBuffer(codecOutputIndex, false)
            }
        }
        return null
    }

    /**
     * Tries the given intents in order, then the app details page for this package. The sequence's
     * any stops at the first successful start. Returns false only when every intent, including the
     * fallback, fails. With no intents, only the app details page is tried.
     */
    fun startAnyIntent(
        activity: MainActivity,
        vararg intents: Intent,
    ): Boolean =
        (
            sequenceOf(
                *intents,
            ) +
                sequenceOf(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(activity)),
                )
        ).any { startIntentSafely(activity, it) }
    /**
     * API 26+ has a per-app notification settings screen. Older releases fall back to the app
     * details page.
     */
    fun appNotificationSettingsIntent(activity: MainActivity): Intent =
        if (Build.VERSION.SDK_INT >= 26) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(activity))
        }


    /**
     * Builds the "package:<name>" URI form that the per-app settings actions expect as their data.
     */
    @JvmStatic fun packageUri(context: Context): Uri =
        android.net.Uri.parse("package:${context.packageName}")

    /**
     * Gives "unverifiable" for a null manager. Gives "ok" only when notifications are enabled and
     * not paused, where pausing is only checked on API 29+. Anything else is "missing".
     */
    @JvmStatic fun notificationsStatus(nm: NotificationManager?): String {
        return if (nm == null) {
            "unverifiable"
        } else {
            val paused = Build.VERSION.SDK_INT >= 29 && nm.areNotificationsPaused()
            if (nm.areNotificationsEnabled() && !paused) {
                "ok"
            } else {
                "missing"
            }
        }
    }

    /**
     * Gives "na" below API 26, where channels do not exist, and "unverifiable" without a manager.
     * Gives "ok" only for a channel that is audible as an alarm and not in a blocked group.
     * Example: a channel at IMPORTANCE_DEFAULT, or one whose sound usage is not alarm, yields
     * "missing".
     */
    @JvmStatic fun ordersChannelStatus(
        context: Context,
        nm: NotificationManager?,
    ): String {
        if (Build.VERSION.SDK_INT < 26) {
            return "na"
        }
        if (nm == null) {
            return "unverifiable"
        }

        // The id is read from orders_channel_id in the garrinor_push preferences. If it is absent,
        // or its channel no longer exists, the result is "missing".
        val channelId =
            if (Build.VERSION.SDK_INT >= 26) {
                context
                    .getSharedPreferences("garrinor_push", android.content.Context.MODE_PRIVATE)
                    .getString("orders_channel_id", null)
            } else {
                null
            }
        if (channelId == null) {
            return "missing"
        }
        val ch = nm.getNotificationChannel(channelId) ?: return "missing"
        val sound = ch.sound
        val audio = ch.audioAttributes
        // All four conditions are needed: high or greater importance, a sound that is neither null
        // nor Uri.EMPTY, and alarm usage on the channel's audio attributes.
        val audible =
            ch.importance >= NotificationManager.IMPORTANCE_HIGH &&
                sound != null &&
                sound != android.net.Uri.EMPTY &&
                audio?.usage == android.media.AudioAttributes.USAGE_ALARM
        val groupId = ch.group
        // Group blocking can be queried from API 28. Before that a channel is never treated as
        // group-blocked.
        val groupBlocked =
            Build.VERSION.SDK_INT >= 28 &&
                groupId != null &&
                nm.getNotificationChannelGroup(groupId)?.isBlocked == true
        return if (audible && !groupBlocked) "ok" else "missing"
    }

    /**
     * Do-not-disturb access: "ok" when granted. On API 30+ a managed profile gives "na". Otherwise
     * "missing" when the access settings screen resolves, so the user can fix it, and "na" when no
     * such screen exists.
     */
    @JvmStatic fun notificationPolicyStatus(context: Context, nm: NotificationManager?): String {
        if (nm == null) return "unverifiable"
        if (nm.isNotificationPolicyAccessGranted) return "ok"
        if (Build.VERSION.SDK_INT >= 30) {
            val managedProfile = context.getSystemService(UserManager::class.java)
                ?.isManagedProfile == true
            if (managedProfile) return "na"
        }
        val canRequest = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
            .resolveActivity(context.packageManager) != null
        return if (canRequest) "missing" else "na"
    }

    /**
     * The elapsedRealtime value taken just before the last notification permission dialog was
     * requested from openSetupItem. It is 0 until the first request.
     */
    var lastNotificationRequestTime: Long = 0

    /**
     * The request code under which openSetupItem asks for the notification permission. It differs
     * from UNUSED_APP_REQUEST_CODE so the activity can route each result.
     */
    internal const val PERMISSION_REQUEST_CODE = 4502

    /**
     * The request code for the unused-app restrictions screen started for a result in
     * openSetupItem.
     */
    internal const val UNUSED_APP_REQUEST_CODE = 4501

    /**
     * Set once the dialog key-listener field lookup has run, whether or not it found the field, so
     * the reflection is attempted only once.
     */
    var dialogKeyListenerChecked: Boolean = false

    /**
     * The cached dialog key-listener field. It stays null after a failed lookup, and
     * dispatchKeyEvent then skips the dialog listener step.
     */
    var dialogKeyListenerField: Field? = null

    /**
     * Set once the action bar menu-key method lookup has run, found or not, so it is not retried.
     */
    var menuKeyMethodChecked: Boolean = false

    /**
     * The cached reflective menu-key method. A null value makes dispatchKeyEvent skip the action
     * bar step for the menu key.
     */
    var onMenuKeyEventMethod: Method? = null

}
