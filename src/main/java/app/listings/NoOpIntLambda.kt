/*
 * Accepts an Int and returns null without using the value.
 */
package app.listings

import kotlin.jvm.internal.Lambda

object NoOpIntLambda : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(value: Int): Any? = null
}
