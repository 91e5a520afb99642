/*
 * Ignores its first argument and returns the values collected from the second UserFilter, or null
 * when that collection is empty.
 */
package app.listings

import kotlin.jvm.internal.Lambda

object MapMergeLambda : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? =
        (second as UserFilter).collectValues().ifEmpty { null }
}
