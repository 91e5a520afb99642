/*
 * Converts between the packed offset u2.a_2 and the pair y0.l_2. Three shared instances, M, N and
 * O, cover L values 0, 1 and 2.
 */
package q1

import app.core.uf

class v_2(
    arity: Int,
    @JvmField val L: Int
) : kotlin.jvm.internal.Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (L) {
        0 -> {
            val offset = (input as u2.a_2).a
            // Only offsets for which uf.b returns true are split into two parts; any other offset
            // maps to x_2.a.
            if (uf.b(offset)) {
                y0.l_2(u2.a_2.f(offset), u2.a_2.g(offset))
            } else {
                x_2.a
            }
        }
        1 -> {
            val vector = input as y0.l_2
            u2.a_2(uf.a(vector.a, vector.b))
        }
        else -> {
            // Only O reaches this branch, and it returns Unit.
            Unit
        }
    }

    companion object {
        @JvmField
        val M = v_2(1, 0)

        @JvmField
        val N = v_2(1, 1)

        @JvmField
        val O = v_2(1, 2)
    }
}
