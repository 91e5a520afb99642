/*
 * Fills the material menu with an optional "None" entry followed by one entry per LEARN_MATERIALS
 * element, in list order. Every entry's click handler first passes a value to onSelect and then
 * writes false to `expanded`. As a result, any choice both reports the selection and closes the
 * menu. Handlers are stored through o0 and reused while g reports no change in the inputs they
 * capture.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import app.callbacks2.l1_2
import e1.y_2
import y1.p_2

internal class MaterialDropdownMenuItems(
    private val allowNone: Boolean,
    private val onSelect: zd.c_2,
    private val expanded: l1_2,
) : zd.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as y_2, composer as c2.n_2, (changed as Number).toInt())
        return md.q_2.a
    }

    fun invoke(scope: y_2, composer: c2.n_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val impl = composer as c2.u_2
            if (impl.G()) {
                impl.X()
                return
            }
        }
        val impl = composer as c2.u_2
        impl.d0(-368006762)
        val empty = c2.m_2.a
        // With allowNone, the extra entry reports null to onSelect instead of a slug.
        if (allowNone) {
            val noneText = `ComposableSingletons$LearnComponentsKt`.INSTANCE.`getLambda_1$app_release`()
            impl.d0(-368004686)
            val inputsChanged = impl.g(onSelect) or impl.g(expanded)
            var onClick = impl.R()
            // Reuse the remembered click handler unless its inputs changed.
            if (inputsChanged || onClick === empty) {
                onClick = object : zd.a_2 {
                    override fun invoke(): Any? {
                        onSelect.invoke(null)
                        setDropdownExpanded(expanded, false)
                        return md.q_2.a
                    }
                }
                impl.o0(onClick)
            }
            impl.r(false)
            p_2.a(noneText, onClick as zd.a_2, null, false, null, null, impl, 6)
        }
        impl.r(false)
        // Each element is an md.i_2 pair: L is cast to the slug handed to onSelect and M to the
        // displayed name. A non-String value fails the cast.
        for (entry in LEARN_MATERIALS) {
            val item = entry as md.i_2
            val slug = item.L as String
            val name = item.M as String
            val text = k2.e_2.f(-507077353, MaterialDropdownItemText(name), impl)
            impl.d0(-1318092208)
            // The slug is among the inputs because each handler captures its own slug. Without it,
            // a stored handler could report a different entry's slug.
            val inputsChanged = impl.g(onSelect) or impl.g(slug) or impl.g(expanded)
            var onClick = impl.R()
            if (inputsChanged || onClick === empty) {
                onClick = object : zd.a_2 {
                    override fun invoke(): Any? {
                        onSelect.invoke(slug)
                        setDropdownExpanded(expanded, false)
                        return md.q_2.a
                    }
                }
                impl.o0(onClick)
            }
            impl.r(false)
            p_2.a(text, onClick as zd.a_2, null, false, null, null, impl, 6)
        }
    }
}
