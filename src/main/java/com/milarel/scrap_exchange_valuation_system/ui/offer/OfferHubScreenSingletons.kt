/*
 * Holds composable lambdas, each created once through d_2 when the object loads, so every caller
 * shares one instance. They draw a t7_2.i line in the theme hairline color, the typing indicator
 * and a "typing…" text, the photo, voice-note and send icons, the "Message" and "Counter offer"
 * labels, an icon with no description, and a box around a larger tinted icon. All but lambda_2
 * first test the changed flags and the composer, and call X() when skipping is allowed. The photo
 * and microphone vectors are built on the first draw and kept in the static fields f7_2.a and
 * f8_2.a.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import app.callbacks2.d0_2
import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt
import e1.p_2
import app.ui.compose2.f7_2
import app.ui.compose2.f8_2
import app.ui.compose2.f9_2
import app.ui.compose2.y6_2
import k2.d_2
import app.core.fe_2
import n3.j_2
import o2.o_2
import v2.t_2
import v2.u0_2
import x0.v_2
import y1.c5_2
import y1.db_2
import y1.ec_2
import y1.fc_2
import y1.h5_2
import y1.s1
import y1.t7_2
import y1.u1

object `ComposableSingletons$OfferHubScreenKt` {
    internal val lambda_1: (n_2, Int) -> Unit = d_2(-115162685, { composer: n_2, changed: Int ->
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            t7_2.i(null, 0.0f, ThemeKt.getExtendedColors(h5_2.a, composer, 0).hairline, composer, 0, 3)
        } else {
            (composer as u_2).X()
        }
    }, false)

    /**
     * Unlike the other lambdas, this one has no skip check and ignores its first and third
     * parameters, so TypingIndicator is called with 0 every time the lambda runs.
     */
    internal val lambda_2: (v_2, n_2, Int) -> Unit = d_2(1030506091, { _: v_2, composer: n_2, _: Int ->
        TypingIndicator(composer, 0)
    }, false)

    internal val lambda_3: (n_2, Int) -> Unit = d_2(947063488, { composer: n_2, changed: Int ->
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            val impl = composer as u_2
            // Both lookups cast straight to ec_2 and s1, so a value of another type throws
            // ClassCastException; the text style is field n and the color is field s.
            val style = (impl.k(fc_2.a) as ec_2).n
            val color = (impl.k(u1.a) as s1).s
            // Spacing.lg and Spacing.sm go through a_2.l on o_2.L, and that result is the second
            // argument to db_2.b.
            db_2.b("typing…", androidx.compose.foundation.layout.a_2.l(o_2.L, Spacing.lg, Spacing.sm), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 54, 0, 65528)
        } else {
            (composer as u_2).X()
        }
    }, false)

    internal val lambda_4: (n_2, Int) -> Unit = d_2(-557208205, { composer: n_2, changed: Int ->
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            // The icon vector is built once and cached
            var image = f7_2.a
            // The vector is built and stored only while f7_2.a is still null; every later draw
            // goes straight to c5_2.b with the stored image.
            if (image == null) {
                val builder = b3.e_2("Rounded.Image", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = u0_2(t_2.b)
                val path = vb.c_2(4)
                path.O(21.0f, 19.0f)
                path.U(5.0f)
                path.H(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.K(5.0f)
                path.H(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.V(14.0f)
                path.H(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.L(14.0f)
                path.H(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                s8.a_2.A(path, 8.9f, 13.98f, 2.1f, 2.53f)
                path.N(3.1f, -3.99f)
                path.H(0.2f, -0.26f, 0.6f, -0.26f, 0.8f, 0.01f)
                path.N(3.51f, 4.68f)
                path.H(0.25f, 0.33f, 0.01f, 0.8f, -0.4f, 0.8f)
                path.K(6.02f)
                path.H(-0.42f, 0.0f, -0.65f, -0.48f, -0.39f, -0.81f)
                path.M(8.12f, 14.0f)
                path.H(0.19f, -0.26f, 0.57f, -0.27f, 0.78f, -0.02f)
                path.F()
                // The path goes into the builder with 0 and the solid fill from t_2.b before
                // builder.b() produces the image, so the path has to be complete by this point.
                b3.e_2.a(builder, path.M, 0, fill)
                image = builder.b()
                f7_2.a = image
            }
            c5_2.b(image, "Send a photo", androidx.compose.foundation.layout.d_2.o(o_2.L, Sizes.iconMd), 0L, composer, 432, 8)
        } else {
            (composer as u_2).X()
        }
    }, false)

    /**
     * Passes null in the style slot, unlike lambda_9, which passes the theme style ec_2.g.
     */
    internal val lambda_5: (n_2, Int) -> Unit = d_2(-1447954865, { composer: n_2, changed: Int ->
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            db_2.b("Message", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            (composer as u_2).X()
        }
    }, false)

    internal val lambda_6: (n_2, Int) -> Unit = d_2(-975085688, { composer: n_2, changed: Int ->
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            // The icon vector is built once and cached
            var image = f8_2.a
            // Same build-once pattern as the photo icon, but the result is stored in f8_2.a, so
            // the two icons never share a cache slot.
            if (image == null) {
                val builder = b3.e_2("Rounded.Mic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = u0_2(t_2.b)
                val path = s8.a_2.l(12.0f, 14.0f)
                path.H(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                path.M(15.0f, 5.0f)
                path.H(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                path.S(9.0f, 3.34f, 9.0f, 5.0f)
                path.V(6.0f)
                path.H(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                path.F()
                path.O(17.91f, 11.0f)
                path.H(-0.49f, 0.0f, -0.9f, 0.36f, -0.98f, 0.85f)
                path.G(16.52f, 14.2f, 14.47f, 16.0f, 12.0f, 16.0f)
                path.T(-4.52f, -1.8f, -4.93f, -4.15f)
                path.H(-0.08f, -0.49f, -0.49f, -0.85f, -0.98f, -0.85f)
                path.H(-0.61f, 0.0f, -1.09f, 0.54f, -1.0f, 1.14f)
                path.H(0.49f, 3.0f, 2.89f, 5.35f, 5.91f, 5.78f)
                path.M(11.0f, 20.0f)
                path.H(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.T(1.0f, -0.45f, 1.0f, -1.0f)
                path.V(-2.08f)
                path.H(3.02f, -0.43f, 5.42f, -2.78f, 5.91f, -5.78f)
                path.H(0.1f, -0.6f, -0.39f, -1.14f, -1.0f, -1.14f)
                path.F()
                b3.e_2.a(builder, path.M, 0, fill)
                image = builder.b()
                f8_2.a = image
            }
            c5_2.b(image, "Record a voice note", androidx.compose.foundation.layout.d_2.o(o_2.L, Sizes.iconMd), 0L, composer, 432, 8)
        } else {
            (composer as u_2).X()
        }
    }, false)

    /**
     * fe_2.a() supplies the image directly, so nothing is cached in this lambda.
     */
    internal val lambda_7: (n_2, Int) -> Unit = d_2(-683436106, { composer: n_2, changed: Int ->
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            c5_2.b(fe_2.a(), "Send message", androidx.compose.foundation.layout.d_2.o(o_2.L, Sizes.iconMd), 0L, composer, 432, 8)
        } else {
            (composer as u_2).X()
        }
    }, false)

    internal val lambda_8: (n_2, Int) -> Unit = d_2(-1051187486, { composer: n_2, changed: Int ->
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            // No content description is passed, and the tint is field a of the s1 value read
            // through impl.k(u1.a).
            c5_2.b(f9_2.b(), null, null, ((composer as u_2).k(u1.a) as s1).a, composer, 48, 4)
        } else {
            (composer as u_2).X()
        }
    }, false)

    internal val lambda_9: (n_2, Int) -> Unit = d_2(-801909085, { composer: n_2, changed: Int ->
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            db_2.b("Counter offer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((composer as u_2).k(fc_2.a) as ec_2).g, composer, 6, 0, 65534)
        } else {
            (composer as u_2).X()
        }
    }, false)

    internal val lambda_10: (n_2, Int) -> Unit = d_2(-582812922, { composer: n_2, changed: Int ->
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            // Centered box node holding the icon
            val measurePolicy = p_2.e(o2.c_2.P, false)
            val compositeKeyHash = d0_2.t(composer)
            val impl = composer as u_2
            val localMap = impl.m()
            val modifier = o_2.L
            val materialized = o2.a_2.c(composer, modifier)
            val constructor = j_2.b
            // When impl.S is true, the node is made through impl.l with j_2.b; otherwise impl.r0()
            // is called instead.
            impl.h0()
            if (impl.S) {
                impl.l(constructor)
            } else {
                impl.r0()
            }
            // The measure policy, the local map and the modifier are each paired with their own
            // j_2 field in d0_2.G, in this order, and the key-hash step falls between the last
            // two.
            d0_2.G(composer, measurePolicy, j_2.f)
            d0_2.G(composer, localMap, j_2.e)
            val setCompositeKeyHash = j_2.g
            // The hash is written through s8.a_2.o when impl.S is true or impl.R() no longer
            // equals the hash read earlier; otherwise it is left as it is.
            if (impl.S || impl.R() != compositeKeyHash) {
                s8.a_2.o(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            d0_2.G(composer, materialized, j_2.d)
            val icon = y6_2.c()
            val tint = ThemeKt.getExtendedColors(h5_2.a, composer, 0).onSuccessContainer
            // The size is Sizes.iconLg + 8, so if iconLg were 24 it would be 32; the tint is the
            // extended colors' onSuccessContainer.
            c5_2.b(icon, null, androidx.compose.foundation.layout.d_2.o(modifier, Sizes.iconLg + 8), tint, composer, 432, 0)
            // Pairs with impl.h0() above; the node setup and the icon call all sit between the
            // two.
            impl.r(true)
        } else {
            (composer as u_2).X()
        }
    }, false)
}
