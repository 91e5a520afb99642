package app.navigation

import android.content.SharedPreferences
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import java.io.IOException

// Kind 0 reads the current user id, 1 cleans up migrated SharedPreferences, otherwise the receiver is invoked.
private class CoroutineTask(
    private val receiver: Any,
    private val taskKind: Int,
) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        when (taskKind) {
            0 -> return (receiver as SessionManager).currentUserId()
            1 -> {
                val migration = receiver as z5.c_2
                val editor = (migration.e.value as SharedPreferences).edit()
                val keys = migration.f
                // A null key set empties the whole file; otherwise only the listed keys are
                // removed.
                if (keys == null) editor.clear() else for (key in keys) editor.remove(key)
                // commit() is synchronous and returns false on failure. Throwing here keeps a
                // failed delete from passing as success.
                if (!editor.commit()) {
                    throw IOException("Unable to delete migrated keys from SharedPreferences.")
                }
                // The z5.a_2.a step runs only once the preferences are empty, and only when both
                // the context and the name are non-null.
                if ((migration.e.value as SharedPreferences).all.isEmpty()) {
                    val context = migration.c
                    if (context != null) {
                        val name = migration.d
                        if (name != null) z5.a_2.a(context, name)
                    }
                }
                // The set is cleared, not nulled, so a repeat run removes nothing instead of
                // clearing the whole file.
                if (keys != null) keys.clear()
                return Unit
            }
            else -> return (receiver as suspend () -> Any?).invoke()
        }
    }
}
