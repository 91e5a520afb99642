/*
 * Holds four shared composable lambdas for the listing camera. Three take a t1 scope along with
 * composer and changed and draw a text label; one takes only composer and changed and draws a
 * close icon. Each is passed to k2.d_2 with its own key and bridges from a generic invoke to a
 * typed overload. Each skips drawing through X() when its changed-bit test matches and G() returns
 * true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.callbacks2.k3_2

import e1.t1

import v2.t_2

import y1.c5_2
import y1.db_2
import y1.ec_2
import y1.fc_2

/**
 * Shared composable lambda instances used by the listing camera.
 */
object `ComposableSingletons$ListingCameraKt` {
    // Label of the camera permission button.
    internal var lambda_1: zd.f_2 = k2.d_2(-884194721, object : zd.f_2 {
        // The scope is cast to t1 and passed on, so an argument of another type throws
        // ClassCastException here.
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            invoke(scope as t1, composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(button: t1, composer: c2.n_2, changed: Int) {
            // Lambdas that take a scope test bits 0x11 instead of 3. For changed = 16 the result
            // is 16, which allows the skip; for changed = 17 the result is 17, so the label is
            // always drawn.
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                    return
                }
            }
            db_2.b("Allow camera", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }, false)

    // Label of the "not now" text button.
    internal var lambda_2: zd.f_2 = k2.d_2(1603262130, object : zd.f_2 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            invoke(scope as t1, composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(button: t1, composer: c2.n_2, changed: Int) {
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                    return
                }
            }
            // Unlike the Allow camera label, this one passes t_2.c as its colour, the same value
            // used by the close icon and the Done label.
            db_2.b("Not now", null, t_2.c, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066)
        }
    }, false)

    // Icon for closing the camera.
    internal var lambda_3: zd.e_2 = k2.d_2(-1575220631, object : zd.e_2 {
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
            c5_2.b(ja.v_2.b(), "Close camera", null, t_2.c, composer, 3120, 4)
        }
    }, false)

    // Label of the "done" text button.
    internal var lambda_4: zd.f_2 = k2.d_2(-740492610, object : zd.f_2 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            invoke(scope as t1, composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(button: t1, composer: c2.n_2, changed: Int) {
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                    return
                }
            }
            val color = t_2.c
            val typographyLocal: k3_2 = fc_2.a
            // The Done label also takes a style: field h of the typography read from fc_2.a. The
            // cast to ec_2 throws if that local holds another type.
            db_2.b("Done", null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                ((composer as c2.u_2).k(typographyLocal) as ec_2).h, composer, 390, 0, 65530)
        }
    }, false)
}
