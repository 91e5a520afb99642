/*
 * A shared one-argument lambda, reached through INSTANCE, that treats its argument as a
 * ScopeConfiguration and stores Unit under a fixed marker key.
 */
package ui.toggle

import functions.Callback1
import kotlin.jvm.internal.Lambda
import lang.Unit
import reflect.DataStoreProperty
import semantics.ScheduleScope
import semantics.ScopeConfiguration
import semantics.ScopeKey
import semantics.ScopeKeys
import semantics.ScopeProperties

/** Marks the receiving scope by storing [Unit] under [ScopeKeys.markerKey]. */
public class SemanticsLambda(arity: Int) : Lambda<Any?>(arity), Callback1 {
    /**
     * The argument must be both a ScheduleScope and a ScopeConfiguration, or a ClassCastException
     * is thrown. The method returns Unit after the store.
     */
    override fun invoke(o: Any?): Any? {
        val scope = o as ScheduleScope
        val a1: Array<DataStoreProperty> = ScopeProperties.delegatedProperties
        val key: ScopeKey = ScopeKeys.markerKey
        val configuration = scope as ScopeConfiguration
        val unit = Unit.INSTANCE
        configuration.set(key, unit)
        return unit
    }

    public companion object {
        @JvmField
        public val INSTANCE: SemanticsLambda = SemanticsLambda(1)
    }
}
