/*
 * On each bindScope, reads the value for ScopeKey and calls callback only when it differs from
 * lastValue, so repeated binds with an equal value notify once. Two observers are equal only when
 * they share the same callback instance.
 */
package app.compose

import app.locals.ScopeReader
import app.locals.StateScope

class ScopeObserver(
    @JvmField val callback: (ScopeValue) -> Unit
) : StateScope {

    @JvmField var lastValue: ScopeValue? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        var temp = other as? ScopeObserver ?: return false
        return temp.callback === callback
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun bindScope(reader: ScopeReader) {
        var next = reader.read(ScopeKey)
        if (next != lastValue) {
            lastValue = next
            callback.invoke(next)
        }
    }
}
