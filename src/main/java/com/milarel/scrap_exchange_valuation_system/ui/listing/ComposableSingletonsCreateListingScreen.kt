/*
 * Holds nine shared composable lambdas for the create-listing screen, each passed to k2.d_2 with
 * its own integer key and kept in an internal var field. Each lambda has a generic invoke(Any?,
 * Any?) that casts its arguments and forwards to a typed invoke(composer, changed), which either
 * returns early through the composer's X() or draws its content. Three lambdas draw a single icon,
 * one emits a layout node holding an icon, a spacer and a label, and five emit nothing. The only
 * shared state is the vector cached in pa.c_2.a, built on the first run of lambda_3 and reused
 * after that.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.d_2

import app.callbacks2.a2_2
import app.callbacks2.d0_2
import app.callbacks2.k3_2

import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt

import e1.x_2

import app.ui.compose2.b6_2

import app.core.le_2

import o2.c_2
import o2.r_2

import v2.t_2

import y1.c5_2
import y1.db_2
import y1.ec_2
import y1.fc_2
import y1.h5_2
import y1.s1
import y1.u1

/**
 * Shared composable lambda instances used by the create-listing screen.
 */
object `ComposableSingletons$CreateListingScreenKt` {
    // Icon without a description, padded by 5.
    internal var lambda_1: zd.e_2 = k2.d_2(-583396498, object : zd.e_2 {
        // Bridge entry: composer must be a c2.n_2 and changed must be a Number, or the casts throw
        // ClassCastException. The typed overload does the work, and md.q_2.a is returned as the
        // result.
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(composer: c2.n_2, changed: Int) {
            // Skip test on the low two bits of changed. For changed = 2, 2 and 3 gives 2, so G()
            // is checked, and a true result calls X() and returns before drawing. For changed = 3
            // the result is 3, so the icon is always drawn.
            if ((changed and 3) == 2) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                    return
                }
            }
            // Null is passed as the content description, so this icon carries no text of its own.
            c5_2.b(b6_2.a(), null, androidx.compose.foundation.layout.a_2.k(o2.o_2.L, 5.0f), 0L, composer, 432, 8)
        }
    }, false)

    // Small icon for removing a photo, tinted with the on-image colour.
    internal var lambda_2: zd.e_2 = k2.d_2(1396802668, object : zd.e_2 {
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
            // Unlike lambda_9, the description comes from the listing_photo_remove string resource
            // and the tint from the theme's extended colours, so both follow the current locale
            // and theme. The size is the iconSm dimension from Sizes, applied through d_2.o.
            val icon: b3.f_2 = ja.v_2.b()
            val description = le_2.b(composer, R.string.listing_photo_remove)
            val onImage = ThemeKt.getExtendedColors(h5_2.a, composer, 0).getOnImage_0d7_KjU()
            val iconSm = Sizes.INSTANCE.getIconSm_D9Ej5fM()
            c5_2.b(icon, description, d_2.o(o2.o_2.L, iconSm), onImage, composer, 384, 0)
        }
    }, false)

    // Centred "add photo" placeholder: camera icon, spacer and label.
    internal var lambda_3: zd.e_2 = k2.d_2(1617621904, object : zd.e_2 {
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
            // The node's modifier starts from d_2.c and is resolved through o2.a_2.c before the
            // node is opened. The measure policy combines e1.i_2.e with alignment c_2.Y.
            val fillMaxSize: FillElement = d_2.c
            val horizontalAlignment: o2.h_2 = c_2.Y
            val measurePolicy: x_2 = e1.v_2.a(e1.i_2.e, horizontalAlignment, composer, 54)
            // The key hash is read before h0() opens the node. h0() is matched by the r(true) that
            // ends this method, and the icon, spacer and label drawn between them are emitted
            // inside that node.
            val compositeKeyHash = d0_2.t(composer)
            val composerImpl = composer as c2.u_2
            val localMap: a2_2 = composerImpl.m()
            val modifier: r_2 = o2.a_2.c(composer, fillMaxSize)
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
            // The key hash setter runs only when S is set or when R() differs from the hash read
            // above. For example, a stored hash equal to compositeKeyHash with S false skips the
            // write.
            if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                s8.a_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            d0_2.G(composer, modifier, n3.j_2.d)
            // Build the Rounded.AddAPhoto vector once and cache it.
            var icon: b3.f_2? = pa.c_2.a
            // The first run finds pa.c_2.a null and builds the vector. Later runs skip this whole
            // block and reuse the stored instance.
            if (icon == null) {
                // All three paths are added to this one builder in order, each with its own
                // v2.u0_2 fill made from t_2.b.
                val builder = b3.e_2("Rounded.AddAPhoto", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val black = t_2.b
                val frameFill = v2.u0_2(black)
                // This path's commands are read back from its M field after F() and cast to
                // ArrayList. The cast throws if M holds another collection type.
                val framePath: vb.c_2 = s8.a_2.l(3.0f, 8.0f)
                framePath.H(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                framePath.T(1.0f, -0.45f, 1.0f, -1.0f)
                framePath.U(6.0f)
                framePath.L(2.0f)
                framePath.H(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                framePath.T(-0.45f, -1.0f, -1.0f, -1.0f)
                framePath.K(5.0f)
                framePath.U(2.0f)
                framePath.H(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                framePath.T(-1.0f, 0.45f, -1.0f, 1.0f)
                framePath.V(2.0f)
                framePath.K(1.0f)
                framePath.H(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                framePath.T(0.45f, 1.0f, 1.0f, 1.0f)
                framePath.L(2.0f)
                framePath.V(2.0f)
                framePath.F()
                b3.e_2.a(builder, framePath.M as ArrayList<*>, 0, frameFill)
                val lensFill = v2.u0_2(black)
                // The second path is built directly as a list of b3 node objects instead of
                // through a path builder. It is then added with the same fill arguments as the
                // other two.
                val lensPath = ArrayList<Any>(32)
                lensPath.add(b3.n_2(13.0f, 14.0f))
                lensPath.add(b3.v_2(-3.0f, 0.0f))
                lensPath.add(b3.r_2(3.0f, 3.0f, 0.0f, true, true, 6.0f, 0.0f))
                lensPath.add(b3.r_2(3.0f, 3.0f, 0.0f, true, true, -6.0f, 0.0f))
                b3.e_2.a(builder, lensPath, 0, lensFill)
                val bodyFill = v2.u0_2(black)
                // bodyPath contains two sub-paths, each ending in F(). The second begins at the
                // O(13, 19) call.
                val bodyPath = vb.c_2(4)
                bodyPath.O(21.0f, 6.0f)
                bodyPath.L(-3.17f)
                bodyPath.N(-1.24f, -1.35f)
                bodyPath.H(-0.37f, -0.41f, -0.91f, -0.65f, -1.47f, -0.65f)
                bodyPath.L(-6.4f)
                bodyPath.H(0.17f, 0.3f, 0.28f, 0.63f, 0.28f, 1.0f)
                bodyPath.H(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                bodyPath.M(6.0f, 7.0f)
                bodyPath.V(1.0f)
                bodyPath.H(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                bodyPath.H(-0.37f, 0.0f, -0.7f, -0.11f, -1.0f, -0.28f)
                bodyPath.M(3.0f, 20.0f)
                bodyPath.H(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                bodyPath.L(16.0f)
                bodyPath.H(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                bodyPath.M(23.0f, 8.0f)
                bodyPath.H(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                bodyPath.F()
                bodyPath.O(13.0f, 19.0f)
                bodyPath.H(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                bodyPath.T(2.24f, -5.0f, 5.0f, -5.0f)
                bodyPath.T(5.0f, 2.24f, 5.0f, 5.0f)
                bodyPath.T(-2.24f, 5.0f, -5.0f, 5.0f)
                bodyPath.F()
                b3.e_2.a(builder, bodyPath.M as ArrayList<*>, 0, bodyFill)
                // builder.b() produces the finished vector. It is stored in pa.c_2.a before use,
                // so every later run takes the cached branch.
                icon = builder.b()
                pa.c_2.a = icon
            }
            // The colours local u1.a is read twice, once for the icon tint and once for the label.
            // Both reads cast to s1 and take field a, so the icon and the label share one colour.
            val colorsLocal: k3_2 = u1.a
            val primary = (composerImpl.k(colorsLocal) as s1).a
            val iconLg = Sizes.INSTANCE.getIconLg_D9Ej5fM()
            val modifierCompanion = o2.o_2.L
            c5_2.b(icon, null, d_2.o(modifierCompanion, iconLg), primary, composer, 432, 0)
            // A spacer sized by Spacing xs separates the icon from the label.
            e1.b_2.b(composer, d_2.g(modifierCompanion, Spacing.INSTANCE.getXs_D9Ej5fM()))
            val label = le_2.b(composer, R.string.listing_photo_add)
            // The label style is field n of the typography read from fc_2.a. The cast to ec_2
            // throws if that local holds another type.
            val style: y3.o0_2 = (composerImpl.k(fc_2.a) as ec_2).n
            db_2.b(label, null, (composerImpl.k(colorsLocal) as s1).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                composer, 0, 0, 65530)
            // Closes the node opened by h0(). Anything drawn after this line would fall outside
            // the layout node.
            composerImpl.r(true)
        }
    }, false)

    // Empty content slot.
    internal var lambda_4: zd.e_2 = k2.d_2(1912191722, object : zd.e_2 {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        // Empty slot. When the two-bit check matches and G() is true, X() is called; in every
        // other case the method returns without emitting anything, so no early return is needed.
        fun invoke(composer: c2.n_2, changed: Int) {
            if ((changed and 3) == 2) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                }
            }
        }
    }, false)

    // Empty content slot.
    internal var lambda_5: zd.e_2 = k2.d_2(1001093473, object : zd.e_2 {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(composer: c2.n_2, changed: Int) {
            if ((changed and 3) == 2) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                }
            }
        }
    }, false)

    // Empty content slot.
    internal var lambda_6: zd.e_2 = k2.d_2(1019520226, object : zd.e_2 {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(composer: c2.n_2, changed: Int) {
            if ((changed and 3) == 2) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                }
            }
        }
    }, false)

    // Empty content slot.
    internal var lambda_7: zd.e_2 = k2.d_2(1756341861, object : zd.e_2 {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(composer: c2.n_2, changed: Int) {
            if ((changed and 3) == 2) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                }
            }
        }
    }, false)

    // Empty content slot.
    internal var lambda_8: zd.e_2 = k2.d_2(1169189532, object : zd.e_2 {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(composer: c2.n_2, changed: Int) {
            if ((changed and 3) == 2) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                }
            }
        }
    }, false)

    // Icon for dismissing a suggestion.
    internal var lambda_9: zd.e_2 = k2.d_2(-562600558, object : zd.e_2 {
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
            // The description here is a literal string, and null and 0L take the modifier and tint
            // positions. lambda_2 uses the same ja.v_2.b() icon but with a resource string, an
            // explicit size and a theme tint.
            c5_2.b(ja.v_2.b(), "Dismiss suggestion", null, 0L, composer, 48, 12)
        }
    }, false)
}
