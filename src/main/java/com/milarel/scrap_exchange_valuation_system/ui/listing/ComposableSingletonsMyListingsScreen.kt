/*
 * Holds four shared composable lambdas for the my-listings screen: a text label and an icon, a
 * list item that shows a saved-data note, and a close icon. Each is passed to k2.d_2 with its own
 * key and forwards from a generic invoke to a typed one. The typed invoke calls X() and returns
 * when its changed-bit test matches and G() is true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.callbacks2.k3_2

import com.milarel.scrap_exchange_valuation_system.ui.common.offline.SavedDataNoteKt

import y1.c5_2
import y1.db_2
import y1.ec_2
import y1.fc_2

/**
 * Shared composable lambda instances used by the my-listings screen.
 */
object `ComposableSingletons$MyListingsScreenKt` {
    // Label of the "new listing" button.
    internal var lambda_1: zd.e_2 = k2.d_2(-835014770, object : zd.e_2 {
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
            val typographyLocal: k3_2 = fc_2.a
            // The label style is field m of the typography read from fc_2.a. 0L is passed in the
            // colour position, so no colour is set here.
            db_2.b("New listing", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                ((composer as c2.u_2).k(typographyLocal) as ec_2).m, composer, 6, 0, 65534)
        }
    }, false)

    // Icon of the "new listing" button.
    internal var lambda_2: zd.e_2 = k2.d_2(-1159023153, object : zd.e_2 {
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
            c5_2.b(w9.g_2.a(), null, null, 0L, composer, 48, 12)
        }
    }, false)

    // List item noting that saved data is shown for the listings overview.
    internal var lambda_3: zd.f_2 = k2.d_2(-1420799978, object : zd.f_2 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            // This lambda takes a lazy item scope, so it tests bits 0x11: changed = 16 can skip,
            // while changed = 17 always draws the note.
            invoke(scope as androidx.compose.foundation.lazy.a_2, composer as c2.n_2, (changed as Number).toInt())
            return md.q_2.a
        }

        fun invoke(thisItem: androidx.compose.foundation.lazy.a_2, composer: c2.n_2, changed: Int) {
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as c2.u_2
                if (composerImpl.G()) {
                    composerImpl.X()
                    return
                }
            }
            // The note receives a one-element key array holding listings:mine:overview, and null
            // for its second argument.
            SavedDataNoteKt.SavedDataNote(arrayOf("listings:mine:overview"), null, composer, 0, 2)
        }
    }, false)

    // Close icon.
    internal var lambda_4: zd.e_2 = k2.d_2(1479877139, object : zd.e_2 {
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
            // The same ja.v_2.b() icon backs the close and dismiss icons in the other listing
            // lambdas. Here it carries the literal description Close.
            c5_2.b(ja.v_2.b(), "Close", null, 0L, composer, 48, 12)
        }
    }, false)
}
