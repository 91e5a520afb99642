/*
 * Takes a Boolean, a composer and Int flags; true leads to p7_2.b with value and o_2.a, false to
 * o_2.b with a remembered SwitchLambda built over provider.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import y1.p7_2

class ContentSlotLambda(
    @JvmField val value: Long,
    @JvmField val provider: v_2,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(affected: Any?, subtree: Any?, flags: Any?): Any? {
        val isAffected = affected as Boolean
        val composer = subtree as c2.n_2
        val changed = (flags as Number).toInt()
        // When bits 1 and 2 of changed are both clear, bit 2 or bit 1 is added according to
        // composer.h(isAffected); e.g. changed 16 with h false gives dirty 18.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as c2.u_2).h(isAffected)) 4 else 2)
        } else {
            changed
        }
        // Mask 0x13 equal to 18 means bits 4 and 1 set and bit 0 clear, as for dirty 18; only then
        // can G() route the call to X() and skip both branches.
        if ((dirty and 0x13) == 18 && (composer as c2.u_2).G()) {
            (composer as c2.u_2).X()
        } else if (isAffected) {
            val current = composer as c2.u_2
            current.d0(576835739)
            val strokeWidth = o_2.a
            p7_2.b(androidx.compose.foundation.layout.d_2.o(o2.o_2.L, o_2.c), value, strokeWidth, 0L, 0, current, 390, 24)
            current.r(false)
        } else {
            val current = composer as c2.u_2
            current.d0(577079337)
            val state = provider
            val changedState = current.g(state)
            var remembered = current.R()
            // Reuse the remembered progress lambda unless the state changed.
            if (changedState || remembered == c2.m_2.a) {
                // Opcode 0 of SwitchLambda reads a number from its payload and returns it as a
                // Float, which is the Function0<Float> handed to o_2.b.
                remembered = SwitchLambda(0, state)
                current.o0(remembered)
            }
            o_2.b(remembered as Function0<Float>, value, current, 0)
            current.r(false)
        }
        return Unit
    }
}
