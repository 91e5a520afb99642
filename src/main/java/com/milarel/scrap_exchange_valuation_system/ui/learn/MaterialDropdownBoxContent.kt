/*
 * Builds the body of a material picker: a text field showing the chosen material's name and a menu
 * of materials. The untyped invoke casts its three arguments and forwards them to the typed
 * invoke, returning md.q_2.a. The typed invoke first uses the `changed` bits to decide whether to
 * return early. It then derives the field modifier from the i4_2 scope values and passes
 * MaterialDropdownLabel and MaterialDropdownTrailingIcon to d7_2.b. Finally it gives scope.a the
 * open flag, a dismiss handler and MaterialDropdownMenuItems, so the icon, the menu and the
 * dismiss handler all share one `expanded` holder.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.ui.focus.a_2
import app.callbacks2.l1_2
import o2.o_2
import o3.i2_2
import y1.d4_2
import y1.d7_2
import y1.i4_2

internal class MaterialDropdownBoxContent(
    private val selected: String?,
    private val allowNone: Boolean,
    private val expanded: l1_2,
    private val label: String,
    private val onSelect: zd.c_2,
) : zd.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as d4_2, composer as c2.n_2, (changed as Number).toInt())
        return md.q_2.a
    }

    fun invoke(
        scope: d4_2,
        composer: c2.n_2,
        changed: Int,
    ) {
        // When both bits in mask 6 are clear, the scope's state is worked out here. Bit 8 picks
        // whether g or i is asked, and the answer adds 4 when it returns true, otherwise 2.
        var dirty = changed
        if ((dirty and 6) == 0) {
            val scopeChanged =
                if ((dirty and 8) == 0) (composer as c2.u_2).g(scope) else (composer as c2.u_2).i(scope)
            dirty = dirty or if (scopeChanged) 4 else 2
        }
        // Mask 0x13 covers bits 1, 2 and 16, and 18 means bits 2 and 16 are set with bit 1 clear.
        // Only then, and only if G() returns true, is X() called and nothing else emitted. For
        // example, 2|16 = 18 qualifies but 4|16 = 20 does not.
        if ((dirty and 0x13) == 18) {
            val impl = composer as c2.u_2
            if (impl.G()) {
                impl.X()
                return
            }
        }
        // When materialName yields null, the text is "None" if allowNone is set and an empty
        // string otherwise.
        val text = materialName(selected) ?: if (allowNone) "None" else ""
        val boxScope = scope as i4_2
        val focusModifier = a_2.a(boxScope.a)
        val isMenuExpanded = boxScope.b
        val anchor = m1.b0_2(boxScope.g, boxScope.h, isMenuExpanded, 2)
        val expandedDescription = boxScope.c
        val collapsedDescription = boxScope.d
        val toggleDescription = boxScope.e
        val controller: i2_2 = boxScope.f
        val anchorEvents = v7.e_2(anchor, null, 8)
        val fieldModifier = androidx.compose.foundation.layout.d_2.e(
            focusModifier.c(
                v3.o_2.b(
                    h3.f0_2.c(o_2.L, anchor, anchorEvents),
                    false,
                    q1.r_2(isMenuExpanded, expandedDescription, collapsedDescription, toggleDescription, anchor, controller),
                ),
            ),
            1.0f,
        )
        val impl = composer as c2.u_2
        // Each handler lookup sits between d0 with a fixed key and r(false). The same bracketing
        // is used for every stored handler in this document.
        impl.d0(-1505396943)
        var onValueChange = impl.R()
        val empty = c2.m_2.a
        if (onValueChange === empty) {
            // The field is read-only, so edits are ignored.
            onValueChange = object : zd.c_2 {
                override fun invoke(value: Any?): Any? = md.q_2.a
            }
            impl.o0(onValueChange)
        }
        impl.r(false)
        d7_2.b(
            text,
            onValueChange as zd.c_2,
            fieldModifier,
            false,
            true,
            null,
            k2.e_2.f(-1234231894, MaterialDropdownLabel(label), impl),
            null,
            null,
            k2.e_2.f(1359999303, MaterialDropdownTrailingIcon(expanded), impl),
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            0,
            0,
            null,
            null,
            impl,
            806903856,
            0,
            8388008,
        )
        val isExpanded = isDropdownExpanded(expanded)
        impl.d0(-1505386173)
        val expandedChanged = impl.g(expanded)
        // The dismiss handler is rebuilt when g(expanded) returns true or nothing has been stored
        // yet. Whichever handler runs, it writes false to `expanded`.
        var onDismissRequest = impl.R()
        if (expandedChanged || onDismissRequest === empty) {
            onDismissRequest = object : zd.a_2 {
                override fun invoke(): Any? {
                    setDropdownExpanded(expanded, false)
                    return md.q_2.a
                }
            }
            impl.o0(onDismissRequest)
        }
        impl.r(false)
        // The final argument is 6 combined with dirty shifted left three places and kept to 0x70.
        // For example, dirty 4 gives 32, so the value passed is 38.
        scope.a(
            isExpanded,
            onDismissRequest as zd.a_2,
            null,
            null,
            false,
            null,
            0L,
            0.0f,
            0.0f,
            k2.e_2.f(5221198, MaterialDropdownMenuItems(allowNone, onSelect, expanded), impl),
            impl,
            0,
            6 or (dirty shl 3 and 0x70),
        )
    }
}
