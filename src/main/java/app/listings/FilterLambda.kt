/*
 * Kind 0 checks a value against an optional filter and treats a null filter or a null result as
 * true. Other kinds wrap a filter-keyed map in a UserFilter.
 */
package app.listings

import kotlin.jvm.internal.Lambda

class FilterLambda(
    val filter: l2.f_2?,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> filter?.c(value) ?: true
        else -> UserFilter(filter, value as Map<l2.f_2, Any>)
    }
}
