package com.milarel.scrap_exchange_valuation_system.data.update

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.milarel.scrap_exchange_valuation_system.BuildConfig
import com.milarel.scrap_exchange_valuation_system.R

/**
 * Posts the "a new version is ready" alert when a release newer than the
 * build *that's* running is signalled.
 *
 * Deduped: we remember the highest version code we've already alerted
 * and only fire when the current signal is *strictly newer* than that
 * watermark. Required updates have a watermark of their own.
 *
 * The notification only says that there's an update; tapping it opens
 * the app. It never shows *what* changed.
 */
object UpdateNotifier {

    private const val NOTIFICATION_TAG = "app_update"

    /** Fixed id (with the tag), so a newer alert replaces the previous one. */
    private const val NOTIFICATION_ID = 4201

    private const val PREFS = "app_update_notices"
    private const val KEY_ANNOUNCED = "announced_version"
    private const val KEY_ANNOUNCED_REQUIRED = "announced_required_version"

    /** An update announcement parsed from a data map. */
    data class Notice(val versionCode: Int, val versionName: String, val required: Boolean)

    /**
     * Extracts an [Notice] from a push/work data map. Returns `null` if
     * the payload isn't an app update or is missing or has invalid
     * required fields. The version name is cut to 32 characters.
     */
    fun noticeFrom(data: Map<String, String>): Notice? {
        if (data["type"] != "app_update") return null
        val code = data["versionCode"]?.trim()?.toIntOrNull()?.takeIf { it > 0 } ?: return null
        val name = data["versionName"]?.trim()?.takeIf { it.isNotEmpty() }?.take(32) ?: return null
        val required = data["required"]?.trim()?.lowercase() == "true"
        return Notice(code, name, required)
    }

    /**
     * Posts the update alert for [notice] if it's strictly newer than
     * both the running build ([currentVersionCode]) and the watermark
     * we've already announced. Returns true when the alert fired,
     * false otherwise (already seen / not newer / no permission /
     * posting failed).
     *
     * @param currentVersionCode the running build's versionCode.
     */
    fun notifyIfNew(
        context: Context,
        notice: Notice,
        currentVersionCode: Int = BuildConfig.VERSION_CODE,
    ): Boolean {
        if (!shouldNotify(context, notice, currentVersionCode)) return false
        if (!canPost(context)) return false

        ensureChannel(context)

        val title = "Update available: Scrap Exchange ${notice.versionName}"
        val body =
            if (notice.required) "This update is required to keep using the app. Tap to install it."
            else "Tap to see what's new and install it."

        val notification =
            NotificationCompat.Builder(context, CHANNEL_UPDATES)
                .setSmallIcon(R.drawable.ic_stat_update)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(openAppIntent(context))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                .setPriority(
                    if (notice.required) NotificationCompat.PRIORITY_HIGH
                    else NotificationCompat.PRIORITY_DEFAULT
                )
                .build()

        return runCatching {
            val nm = NotificationManagerCompat.from(context)
            @Suppress("MissingPermission")
            nm.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification)
            markAnnounced(context, notice.versionCode, notice.required)
            true
        }.getOrElse { false }
    }

    /**
     * Returns true only when [notice] should fire now.
     *
     * Two-axis dedupe: every new release fires its own alert, but re-runs
     * of the same version-code are silent. The `required` flag
     * lifts the second axis: a separate required-watermark means a
     * required-flagged release re-fires even if a non-required
     * release with the same versionCode preceded it.
     */
    fun shouldNotify(
        context: Context,
        notice: Notice,
        currentVersionCode: Int = BuildConfig.VERSION_CODE,
    ): Boolean {
        if (notice.versionCode <= currentVersionCode) return false
        return notice.versionCode > announcedVersion(context) ||
            (notice.required && notice.versionCode > announcedRequired(context))
    }

    fun ensureChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val nm = context.getSystemService(NotificationManager::class.java) ?: return
        nm.createNotificationChannel(
            NotificationChannel(CHANNEL_UPDATES, "App updates", NotificationManager.IMPORTANCE_DEFAULT)
                .apply { description = "A new version of Scrap Exchange is ready to install" }
        )
    }

    private fun canPost(context: Context): Boolean {
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Tapping the banner brings the app to the foreground, with the
     * `type` extra set to [TYPE_APP_UPDATE] (see [isUpdateIntent]).
     */
    private fun openAppIntent(context: Context): PendingIntent {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        launch
            .putExtra("type", TYPE_APP_UPDATE)
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        return PendingIntent.getActivity(
            context, NOTIFICATION_ID, launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** The highest versionCode we've already surfaced an alert for. */
    fun announcedVersion(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_ANNOUNCED, 0)

    /** Highest versionCode that triggered a required-update alert. */
    private fun announcedRequired(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getInt(KEY_ANNOUNCED_REQUIRED, 0)

    /**
     * Records [versionCode] as announced. The optional [required]
     * flag also lifts the required-watermark, so two separate
     * releases at the same versionCode (one optional, one required)
     * both reach the user.
     */
    fun markAnnounced(context: Context, versionCode: Int, required: Boolean = false) {
        val prefs: SharedPreferences.Editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        if (versionCode > announcedVersion(context)) prefs.putInt(KEY_ANNOUNCED, versionCode)
        if (required && versionCode > announcedRequired(context)) {
            prefs.putInt(KEY_ANNOUNCED_REQUIRED, versionCode)
        }
        prefs.apply()
    }

    /** Removes the update banner, if it is showing. */
    fun cancel(context: Context) {
        runCatching { NotificationManagerCompat.from(context).cancel(NOTIFICATION_TAG, NOTIFICATION_ID) }
    }

    const val CHANNEL_UPDATES = "updates"

    /** Value of the `type` extra or data field that marks an app update. */
    const val TYPE_APP_UPDATE = "app_update"

    /**
     * True when [intent] carries the app-update type, e.g. a tap on the
     * "update available" banner posted by [notifyIfNew].
     */
    fun isUpdateIntent(intent: Intent?): Boolean =
        intent?.getStringExtra("type") == TYPE_APP_UPDATE
}
