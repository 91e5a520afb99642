/*
 * Holds four shared composable lambdas for the listing form: two standalone icons for location
 * states, a box centring a larger success icon, and the content of a Smart Scan card. The first
 * three take composer and changed; the last also takes an e1.y_2 scope and tests bits 0x11 rather
 * than 3. Each skips drawing through X() when its bit test matches and G() returns true. The box
 * and the card emit layout nodes that open with h0() and close with r(true), setting the measure
 * policy, locals, key hash and modifier in that order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2

import app.callbacks2.a2_2
import app.callbacks2.d0_2
import app.callbacks2.k3_2

import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt

import e1.p_2
import e1.q1_2
import e1.s1
import e1.x_2

import app.ui.compose2.q9_2

import app.core.le_2
import app.core.xd_2

import o2.c_2
import o2.r_2

import y1.c5_2
import y1.db_2
import y1.ec_2
import y1.fc_2
import y1.h5_2
import y1.u1

/**
 * Shared composable lambda instances used by the listing form components.
 */
object `ComposableSingletons$ListingFormComponentsKt` {
    // Icon for retrying the location lookup.
    internal var lambda_1: zd.e_2 = k2.d_2(840510076, object : zd.e_2 {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(composer: c2.n_2, changed: Int) {
            if ((changed and 3) == 2) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                    return
                }
            }
            // Both the description and the tint follow the current locale and theme. The text
            // comes from listing_location_retry, and the colour is field a of the colours read
            // from u1.a.
            val icon: b3.f_2 = q9_2.a()
            val description = le_2.b(composer, R.string.listing_location_retry)
            val colorsLocal: k3_2 = u1.a
            c5_2.b(icon, description, null, ((composer as c2.u_2).k(colorsLocal) as y1.s1).a, composer, 0, 4)
        }
    }, false)

    // Icon shown once the location is resolved.
    internal var lambda_2: zd.e_2 = k2.d_2(-1342991032, object : zd.e_2 {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(composer: c2.n_2, changed: Int) {
            if ((changed and 3) == 2) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                    return
                }
            }
            // ja.q_2.b() is the same icon that lambda_3 shows larger. Here it is tinted with the
            // extended success colour and no modifier is passed.
            c5_2.b(ja.q_2.b(), le_2.b(composer, R.string.listing_location_resolved), null,
                ThemeKt.getExtendedColors(h5_2.a, composer, 0).getSuccess_0d7_KjU(), composer, 0, 4)
        }
    }, false)

    // Centred success icon inside a box.
    internal var lambda_3: zd.e_2 = k2.d_2(-300609453, object : zd.e_2 {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(composer: c2.n_2, changed: Int) {
            if ((changed and 3) == 2) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                    return
                }
            }
            // The box measure policy is built from alignment c_2.P with false. The box modifier is
            // the bare modifier companion, with nothing chained onto it.
            val measurePolicy: l3.n0_2 = p_2.e(c_2.P, false)
            val compositeKeyHash = d0_2.t(composer)
            val composerImpl = composer as c2.u_2
            val localMap: a2_2 = composerImpl.m()
            val modifierCompanion = o2.o_2.L
            val modifier: r_2 = o2.a_2.c(composer, modifierCompanion)
            val constructor: n3.i_2 = n3.j_2.b
            // Emit the layout node, then set its measure policy, locals, key hash and modifier.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.l(constructor)
            } else {
                composerImpl.r0()
            }
            d0_2.G(composer, measurePolicy, n3.j_2.f)
            d0_2.G(composer, localMap, n3.j_2.e)
            val setCompositeKeyHash: n3.h_2 = n3.j_2.g
            if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                s8.a_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            d0_2.G(composer, modifier, n3.j_2.d)
            val icon: b3.f_2 = ja.q_2.b()
            val onSuccessContainer = ThemeKt.getExtendedColors(h5_2.a, composer, 0).getOnSuccessContainer_0d7_KjU()
            // The icon size is the large icon dimension from Sizes plus 12, so it is larger than
            // the iconLg icons drawn by the other lambdas.
            c5_2.b(icon, null, d_2.o(modifierCompanion, Sizes.INSTANCE.getIconLg_D9Ej5fM() + 12), onSuccessContainer,
                composer, 432, 0)
            // Closes the box node. The icon above is the only content emitted inside it.
            composerImpl.r(true)
        }
    }, false)

    // Smart Scan card content: icon, title and description, trailing arrow.
    internal var lambda_4: zd.f_2 = k2.d_2(-1338481283, object : zd.f_2 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            invoke(scope as e1.y_2, composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(appCardScope: e1.y_2, composer: c2.n_2, changed: Int) {
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                    return
                }
            }
            val verticalAlignment: o2.i_2 = c_2.V
            // The row arrangement spaces its children by Spacing md and uses alignment c_2.V.
            val rowPolicy: s1 = q1_2.a(e1.i_2.g(Spacing.INSTANCE.getMd_D9Ej5fM()), verticalAlignment, composer, 54)
            val rowKeyHash = d0_2.t(composer)
            val composerImpl = composer as c2.u_2
            val rowLocalMap: a2_2 = composerImpl.m()
            val modifierCompanion = o2.o_2.L
            val rowModifier: r_2 = o2.a_2.c(composer, modifierCompanion)
            // The constructor and the four n3.j_2 setters are taken once here and reused for both
            // nested nodes, the row and the column.
            val constructor: n3.i_2 = n3.j_2.b
            // Row node.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.l(constructor)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy: n3.h_2 = n3.j_2.f
            d0_2.G(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap: n3.h_2 = n3.j_2.e
            d0_2.G(composer, rowLocalMap, setLocalMap)
            val setCompositeKeyHash: n3.h_2 = n3.j_2.g
            if (composerImpl.S || composerImpl.R() != rowKeyHash) {
                s8.a_2.o(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
            }
            val setModifier: n3.h_2 = n3.j_2.d
            d0_2.G(composer, rowModifier, setModifier)
            val leadingIcon: b3.f_2 = ja.k0_2.a()
            val colorsLocal: k3_2 = u1.a
            val primary = (composerImpl.k(colorsLocal) as y1.s1).a
            c5_2.b(leadingIcon, null, d_2.o(modifierCompanion, Sizes.INSTANCE.getIconLg_D9Ej5fM()), primary, composer,
                432, 0)
            // A weight of 1.0f passes the greater-than-zero test and is below Float.MAX_VALUE, so
            // the element gets 1.0f. Zero, a negative value or NaN would throw
            // IllegalArgumentException, and positive infinity would be clamped to Float.MAX_VALUE.
            val weight = 1.0f
            if (!(weight > 0.0)) {
                val message = ja.m0_2.g("invalid weight ", weight, "; must be greater than zero")
                throw IllegalArgumentException(message)
            }
            val weightElement = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
            // The inner column spaces its two texts by 2.0f and uses alignment c_2.X. Its modifier
            // is the weight element, so it takes the row space left between the leading icon and
            // the arrow.
            val columnPolicy: x_2 = e1.v_2.a(e1.i_2.g(2.0f), c_2.X, composer, 6)
            val columnKeyHash = d0_2.t(composer)
            val columnLocalMap: a2_2 = composerImpl.m()
            val columnModifier: r_2 = o2.a_2.c(composer, weightElement)
            // Column node holding the title and description.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.l(constructor)
            } else {
                composerImpl.r0()
            }
            d0_2.G(composer, columnPolicy, setMeasurePolicy)
            d0_2.G(composer, columnLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                s8.a_2.o(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
            }
            d0_2.G(composer, columnModifier, setModifier)
            val typographyLocal: k3_2 = fc_2.a
            val titleStyle: y3.o0_2 = (composerImpl.k(typographyLocal) as ec_2).i
            // The title colour is field q and the description colour is field s of the same
            // colours read from u1.a. The arrow below reuses field s.
            db_2.b("Smart Scan", null, (composerImpl.k(colorsLocal) as y1.s1).q, 0L, null, null, 0L, null, 0L, 0, false,
                0, 0, titleStyle, composer, 6, 0, 65530)
            val bodyStyle: y3.o0_2 = (composerImpl.k(typographyLocal) as ec_2).l
            db_2.b("Guided photos and an AI estimate fill the form for you.", null,
                (composerImpl.k(colorsLocal) as y1.s1).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                composer, 6, 0, 65530)
            // This first r(true) closes the column, so the arrow drawn next sits in the row after
            // the column. The second r(true) then closes the row.
            composerImpl.r(true)
            // xd_2.a() supplies the trailing arrow, drawn without a modifier or description.
            c5_2.b(xd_2.a(), null, null, (composerImpl.k(colorsLocal) as y1.s1).s, composer, 48, 4)
            composerImpl.r(true)
        }
    }, false)
}
