/*
 * Holds prebuilt content lambdas for four UI components, each created once by k2.d_2 with a fixed
 * integer key, stored in a mutable static field and read back through an internal getter. Every
 * lambda takes a composer plus a changed bitmask and, when the mask and the composer's G() allow,
 * calls X() instead of emitting content. Three lambdas emit an icon with a string-resource content
 * description. The StateViews lambda builds a row holding a shimmering square and a column of
 * skeleton bars, setting measure policy, locals, composite hash and modifier in one fixed order
 * for each.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components

import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.foundation.layout.LayoutWeightElement
import app.callbacks2.a2_2
import e1.q1_2
import e1.s1
import e1.t1
import e1.u0_2
import e1.y_2
import app.ui.compose2.m0_2
import app.core.le_2
import app.core.td_2
import o2.a_2
import o2.c_2
import o2.i_2
import y1.m8
import y1.n8
import y1.c5_2
import zd.e_2
import zd.f_2

/**
 * The nested objects only group the fields by the component that uses them; no field reads another
 * object's field.
 */
object ComposableSingletons {

    object InlineBannerKt {
        /**
         * The field is a public mutable var, so assigning a new value changes what every later
         * getLambda_1 call returns.
         */
        @JvmField
        var lambda_1: e_2 = k2.d_2(
            2046886858,
            { composer: c2.n_2, changed: Int ->
                if ((changed and 3) == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                } else {
                    // AppTextFieldKt uses the same icon source, ja.v_2.b(), but with the
                    // clear-search description instead of the dismiss one.
                    val icon: b3.f_2 = ja.v_2.b()
                    val contentDescription = le_2.b(composer, R.string.cd_dismiss)
                    val iconSize = Sizes.INSTANCE.getIconMd_D9Ej5fM()
                    // Unlike the AppTopBar and AppTextField icons, which pass null here, this one
                    // passes a modifier built from o2.o_2.L and the icon size.
                    c5_2.b(
                        icon,
                        contentDescription,
                        androidx.compose.foundation.layout.d_2.o(o2.o_2.L, iconSize),
                        0L,
                        composer,
                        384,
                        8
                    )
                }
            },
            false
        )

        internal fun getLambda_1(): e_2 = lambda_1
    }

    object AppTopBarKt {
        @JvmField
        var lambda_1: f_2 = k2.d_2(
            420637260,
            { scope: t1, composer: c2.n_2, changed: Int ->
                // Empty slot: only skips to the group end when nothing changed.
                if ((changed and 0x11) == 16) {
                    // When the check above fails the lambda does nothing, and even when it passes
                    // it emits nothing, so this slot never produces content.
                    val composerImpl = composer as c2.u_2
                    if (composerImpl.G()) {
                        composerImpl.X()
                    }
                }
            },
            false
        )

        @JvmField
        var lambda_2: e_2 = k2.d_2(
            713819947,
            { composer: c2.n_2, changed: Int ->
                if ((changed and 3) == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                } else {
                    // The back icon comes from td_2.a(), and its description comes from the
                    // cd_back string resource.
                    c5_2.b(
                        td_2.a(),
                        le_2.b(composer, R.string.cd_back),
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                }
            },
            false
        )

        internal fun getLambda_1(): f_2 = lambda_1

        internal fun getLambda_2(): e_2 = lambda_2
    }

    object StateViewsKt {
        @JvmField
        var lambda_1: f_2 = k2.d_2(
            -1076866314,
            { cardScope: y_2, composer: c2.n_2, changed: Int ->
                if ((changed and 0x11) == 16 && (composer as c2.u_2).G()) {
                    composer.X()
                } else {
                    val verticalAlignment: i_2 = c_2.V
                    val defaultArrangement: u0_2 = e1.i_2.a
                    val spacing = Spacing.INSTANCE
                    // The row's children are spaced by Spacing's md value and aligned by c_2.V.
                    val rowPolicy: s1 = q1_2.a(e1.i_2.g(spacing.getMd_D9Ej5fM()), verticalAlignment, composer, 54)
                    val rowHash = c2.d0_2.t(composer)
                    val composerImpl = composer as c2.u_2
                    val rowLocals: a2_2 = composerImpl.m()
                    val modifierCompanion = o2.o_2.L
                    val rowModifier: o2.r_2 = a_2.c(composer, modifierCompanion)
                    // nodeConstructor and the setter values fetched for the row are reused
                    // unchanged when the column is built further down.
                    val nodeConstructor: n3.i_2 = n3.j_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy: n3.h_2 = n3.j_2.f
                    c2.d0_2.G(composer, rowPolicy, setMeasurePolicy)
                    val setLocals: n3.h_2 = n3.j_2.e
                    c2.d0_2.G(composer, rowLocals, setLocals)
                    val setCompositeHash: n3.h_2 = n3.j_2.g
                    // The composite-hash setter runs only when composerImpl.S is true or R()
                    // differs from the hash read before the node was set up.
                    if (composerImpl.S || composerImpl.R() != rowHash) {
                        s8.a_2.o(rowHash, composerImpl, rowHash, setCompositeHash)
                    }
                    val setModifier: n3.h_2 = n3.j_2.d
                    c2.d0_2.G(composer, rowModifier, setModifier)
                    e1.p_2.a(
                        AnimationsKt.shimmer(
                            androidx.compose.foundation.layout.d_2.o(
                                modifierCompanion,
                                Sizes.INSTANCE.getThumbnail_D9Ej5fM() - 8
                            ),
                            (composerImpl.k(n8.a) as m8).c,
                            composer,
                            6,
                            0
                        ),
                        composer,
                        0
                    )
                    val weight = 1.0f
                    // Written as a negated comparison so NaN also fails and throws; the constant
                    // 1.0f always passes.
                    if (!(weight > 0.0)) {
                        throw IllegalArgumentException(m0_2.g("invalid weight ", weight, "; must be greater than zero"))
                    }
                    // The clamp only matters for values above Float.MAX_VALUE, and the true
                    // argument is Compose's fill flag for weighted children.
                    val weightElement = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    // The column stacks its bars with Spacing's sm gap, a smaller gap than the
                    // row's md spacing.
                    val columnPolicy: e1.x_2 = e1.v_2.a(e1.i_2.g(spacing.getSm_D9Ej5fM()), c_2.X, composer, 6)
                    val columnHash = c2.d0_2.t(composer)
                    val columnLocals: a2_2 = composerImpl.m()
                    val columnModifier: o2.r_2 = a_2.c(composer, weightElement)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    c2.d0_2.G(composer, columnPolicy, setMeasurePolicy)
                    c2.d0_2.G(composer, columnLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != columnHash) {
                        s8.a_2.o(columnHash, composerImpl, columnHash, setCompositeHash)
                    }
                    c2.d0_2.G(composer, columnModifier, setModifier)
                    com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt.SkeletonBox_rAjV9yQ(
                        androidx.compose.foundation.layout.d_2.e(modifierCompanion, 0.7f),
                        0.0f,
                        composer,
                        6,
                        2
                    )
                    // This second bar gets fraction 0.45 against the first bar's 0.7, passes 12f
                    // where the others pass 0.0f, and uses flags 54 and 0.
                    com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt.SkeletonBox_rAjV9yQ(
                        androidx.compose.foundation.layout.d_2.e(modifierCompanion, 0.45f),
                        12f,
                        composer,
                        54,
                        0
                    )
                    // This first r(true) closes the column, so the next skeleton box is placed in
                    // the row after the column, not inside it.
                    composerImpl.r(true)
                    com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt.SkeletonBox_rAjV9yQ(
                        androidx.compose.foundation.layout.d_2.s(modifierCompanion, 56f),
                        0.0f,
                        composer,
                        6,
                        2
                    )
                    // This second r(true) matches the row's h0() call, ending the row opened at
                    // the start of this branch.
                    composerImpl.r(true)
                }
            },
            false
        )

        /**
         * The getter reads the field on each call, so it returns whatever lambda the field
         * currently holds.
         */
        internal fun getLambda_1(): f_2 = lambda_1
    }

    object AppTextFieldKt {
        @JvmField
        var lambda_1: e_2 = k2.d_2(
            1375256672,
            { composer: c2.n_2, changed: Int ->
                if ((changed and 3) == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                } else {
                    c5_2.b(
                        ja.v_2.b(),
                        le_2.b(composer, R.string.cd_clear_search),
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                }
            },
            false
        )

        internal fun getLambda_1(): e_2 = lambda_1
    }
}
