package app.navigation

import androidx.datastore.migrations.SharedPreferencesMigration
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager

// Kind 0 reads the current user id, 1 cleans up migrated SharedPreferences, otherwise the receiver is invoked.
class CoroutineTask(
    private val receiver: Any,
    private val taskKind: Int,
) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        when (taskKind) {
            0 -> return (receiver as SessionManager).currentUserId()
            // Kind 1 is SharedPreferencesMigration's clean-up: it removes the migrated keys (all of
            // them when no key set was given), throws IOException when the commit fails, and deletes
            // the preferences file once it is empty.
            1 -> return (receiver as SharedPreferencesMigration<*>).cleanUp()
            else -> return (receiver as suspend () -> Any?).invoke()
        }
    }
}
