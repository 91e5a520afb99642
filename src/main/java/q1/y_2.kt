/*
 * Zero-argument functions returning a fixed value: the shared M returns null and N returns m0_2.b.
 */
package q1

class y_2(
    arity: Int,
    @JvmField val L: Int
) : kotlin.jvm.internal.Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? = when (L) {
        0 -> {
            null
        }
        else -> {
            m0_2.b
        }
    }

    companion object {
        @JvmField
        val M = y_2(0, 0)

        @JvmField
        val N = y_2(0, 1)
    }
}
