/*
 * Counts started activities so Usage hears app-level transitions: foreground when the count rises
 * from zero, background when it falls to zero outside a configuration change.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private var startedActivityCount = 0
    private var foregroundReported = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        // Post-increment tests the old value, so only the 0 to 1 step reports; isFresh is true
        // just on this tracker's first report, and a restart after a rotation reports foreground
        // again with isFresh false.
        if (startedActivityCount++ == 0) {
            Usage.onForeground(isFresh = !foregroundReported)
            foregroundReported = true
        }
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivityCount == 0 && !activity.isChangingConfigurations) {
            Usage.onBackground()
        }
        if (startedActivityCount < 0) startedActivityCount = 0
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
