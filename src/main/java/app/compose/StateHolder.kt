/*
 * On each bindScope, combines its own key with the value read for ScopeKey into a
 * MergedScopeValue, stores it in a lazily created holder, and exposes it under ScopeKey through
 * getValue. Holders with equal keys are equal and hash alike.
 */
package app.compose

import app.locals.ScopeReader
import app.locals.StateKey
import app.locals.StateScope
import app.locals.StateWatcher
import app.state.LazyValue
import app.state.createLazyValue

class StateHolder(
    @JvmField val key: ScopeValue
) : StateScope, StateWatcher {

    @JvmField val lazyValue: LazyValue<ScopeValue> = createLazyValue(ValueFactory())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        var temp = other as? StateHolder ?: return false
        return temp.key == key
    }

    override fun getKey(): StateKey<ScopeValue> = ScopeKey

    override fun getValue(): ScopeValue? = lazyValue.value

    override fun hashCode(): Int = key.hashCode()

    override fun bindScope(reader: ScopeReader) {
        var merged = MergedScopeValue(key, reader.read(ScopeKey))
        lazyValue.value = merged
    }
}
