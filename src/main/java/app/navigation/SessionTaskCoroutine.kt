package app.navigation

import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import java.io.IOException
import k5.w_2
import m5.a_2
import m5.c_2

/** One of three suspending tasks chosen by [kind]: 0 reads the current user id,
 *  1 removes the migrated keys from the SharedPreferences of a `c_2` migration and
 *  deletes the preferences once they are empty, anything else runs a `w_2`. */
internal class SessionTaskCoroutine(
    private val source: Any,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        0 -> (source as SessionManager).currentUserId()
        1 -> {
            val migration = source as c_2
            val editor = migration.e.value.edit()
            val keys = migration.f
            // A null key set clears every entry; otherwise only the listed keys are removed.
            if (keys == null) editor.clear() else keys.forEach { editor.remove(it) }
            // commit is synchronous and reports failure, which surfaces here as an IOException.
            if (!editor.commit()) {
                throw IOException("Unable to delete migrated keys from SharedPreferences.")
            }
            // Checked after the commit, and a_2.a runs only when nothing is left and both c and d
            // are non-null.
            if (migration.e.value.all.isEmpty()) {
                val context = migration.c
                if (context != null) {
                    val name = migration.d
                    if (name != null) {
                        a_2.a(context, name)
                    }
                }
            }
            // Cleared last, so a failed commit leaves the key set untouched.
            keys?.clear()
            Unit
        }
        else -> (source as w_2).invoke()
    }
}
