package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.layout.FillElement
import app.callbacks2.a2_2
import app.callbacks2.d0_2
import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt
import e1.p_2
import java.io.File
import app.core.bd_2
import app.core.ha_2
import o2.o_2
import v2.o0_2
import y0.x_2
import y1.db_2
import y1.ea_2
import y1.h5_2

/**
 * items is indexed by p1 and each element is cast to CaptureAngle. angles is used only to find the
 * slot number shown in the placeholder.
 */
class ImagePreviewItemContent(
    private val items: List<Any>,
    private val currentAngle: CaptureAngle?,
    private val angles: List<com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle>
) : Function4<androidx.compose.foundation.lazy.a_2, Int, n_2, Int, Unit> {
    override fun invoke(p0: androidx.compose.foundation.lazy.a_2, p1: Int, p2: n_2, p3: Int) {
        var i4: Int = p3
        val q: u_2 = p2 as u_2

        // When p3 has none of the bits in 6 set, i4 gains 4 or 2 depending on q.g(p0); the check
        // on 48 works the same way with 32 or 16. For example, with p3 = 0 and both calls false,
        // i4 becomes 18.
        if ((p3 and 6) == 0) {
            i4 = i4 or (if (q.g(p0)) 4 else 2)
        }

        if ((p3 and 48) == 0) {
            i4 = i4 or (if (q.e(p1)) 32 else 16)
        }

        // With i4 = 18, i4 and 147 gives 18, not 146, so drawing continues even if q.G() is true.
        if ((i4 and 147) == 146 && q.G()) {
            q.X()
            return
        }

        // Any element that is not a CaptureAngle throws ClassCastException here.
        val angle: CaptureAngle = items[p1] as CaptureAngle
        q.d0(601494453)
        val file: File? = angle.capturedFile
        // If currentAngle is null, the comparison is against null, so isCurrent is false unless
        // angle.key is itself null.
        val isCurrent: Boolean = angle.key == currentAngle?.key

        // Outer 72dp slot box
        val slotModifier = androidx.compose.foundation.layout.d_2.o(o_2.L, 72f)
        val slotAlignment = o2.c_2.P
        val slotPolicy = p_2.e(slotAlignment, false)
        val slotKeyHash = q.T.hashCode()
        val slotLocals: a2_2 = q.m()
        val slotMaterialized = o2.a_2.c(q, slotModifier)
        val nodeConstructor = n3.j_2.b
        q.h0()
        // The same q.S flag decides between q.l and q.r0 here and also forces the key-hash write
        // below.
        if (q.S) {
            q.l(nodeConstructor)
        } else {
            q.r0()
        }
        val setMeasurePolicy = n3.j_2.f
        d0_2.G(q, slotPolicy, setMeasurePolicy)
        val setLocals = n3.j_2.e
        d0_2.G(q, slotLocals, setLocals)
        val setKeyHash = n3.j_2.g
        // s8.a_2.o runs when q.S is set or when q.R() differs from the new hash; an equal stored
        // hash is left unchanged.
        if (q.S || q.R() != slotKeyHash) {
            s8.a_2.o(slotKeyHash, q, slotKeyHash, setKeyHash)
        }
        val setModifier = n3.j_2.d
        d0_2.G(q, slotMaterialized, setModifier)
        val theme = h5_2.a

        // The check for an existing file as well as a non-null one means a recorded photo that has
        // since been deleted falls back to the placeholder.
        if (file != null && file.exists()) {
            // Captured photo with a label badge
            q.d0(1837424263)
            val label = angle.label
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
            val cornerRadius = 10f
            // The photo is clipped and bordered with the same radius-10 shape, so the 2-wide
            // success-coloured border follows the clipped corners.
            w7.l_2.b(
                file,
                label,
                ha_2.a(
                    bd_2.a(fillMaxSize, l1.e_2.b(cornerRadius)),
                    2f,
                    ThemeKt.getExtendedColors(theme, q, 0).getSuccess_0d7_KjU(),
                    l1.e_2.b(cornerRadius)
                ),
                l3.i_2.a,
                null,
                q,
                1572864,
                4024
            )
            val badgeAlignment = o2.c_2.S
            val badgeAligned = androidx.compose.foundation.layout.b_2.a.a(o_2.L, badgeAlignment)
            val badgePadding = 4f
            // Only the bottom padding value is 4; the other three are 0.
            val badgeModifier = androidx.compose.foundation.layout.a_2.o(badgeAligned, 0f, 0f, 0f, badgePadding, 7)
            val success = ThemeKt.getExtendedColors(theme, q, 0).getSuccess_0d7_KjU()
            // The badge uses the success colour, and its corner radius reuses the badge padding
            // value of 4.
            ea_2.a(
                badgeModifier,
                l1.e_2.b(badgePadding),
                success,
                0L,
                0f,
                0f,
                null,
                k2.e_2.f(1741308827, AngleLabelContent(angle), q),
                q,
                12582912,
                120
            )
            q.r(false)
        } else {
            // Empty slot: pulsing placeholder with the slot number
            q.d0(1838688164)
            // The transition label includes the angle key, and so does the alpha label below, so
            // each slot animates under its own name.
            val pulseTransition: y0.g0_2 = y0.d_2.p("slot_pulse_" + angle.key, q, 0)
            // The current slot pulses between 0.35 and 0.8. Every other slot has 0.12 at both
            // ends, so its alpha never changes.
            val initialAlpha = if (isCurrent) 0.35f else 0.12f
            val targetAlpha = if (isCurrent) 0.8f else 0.12f
            val alpha: y0.e0_2 = y0.d_2.g(
                pulseTransition,
                initialAlpha,
                targetAlpha,
                y0.d_2.o(y0.d_2.r(700, 0, x_2.d, 2), 2, 4),
                ad.j_2.u("alpha_", angle.key),
                q,
                4104,
                0
            )
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
            val cornerRadius = 10f
            val clipped = bd_2.a(fillMaxSize, l1.e_2.b(cornerRadius))
            val onImage = ThemeKt.getExtendedColors(theme, q, 0).getOnImage_0d7_KjU()
            // The fill is onImage at the animated alpha, which is read through the
            // SmartCaptureScreenKt helper, so the placeholder background follows the pulse.
            val filled = androidx.compose.foundation.a_2.b(
                clipped,
                v2.t_2.b(
                    SmartCaptureScreenKt.`ImagePreviewRow$lambda$138$lambda$137$lambda$136$lambda$135$lambda$133`(alpha),
                    onImage
                ),
                o0_2.a
            )
            val borderWidth = 1.5f
            val borderColor: Long
            // The current slot takes its border colour from h5_2.a(q).a; other slots use onImage
            // at alpha 0.2. Each choice opens a group with its own q.d0 key.
            if (isCurrent) {
                q.d0(752077178)
                borderColor = h5_2.a(q).a
            } else {
                q.d0(752078789)
                borderColor = v2.t_2.b(0.2f, ThemeKt.getExtendedColors(theme, q, 0).getOnImage_0d7_KjU())
            }
            q.r(false)
            val placeholderModifier = ha_2.a(filled, borderWidth, borderColor, l1.e_2.b(cornerRadius))

            // Inner placeholder box
            val placeholderPolicy = p_2.e(slotAlignment, false)
            val placeholderKeyHash = q.T.hashCode()
            val placeholderLocals: a2_2 = q.m()
            val placeholderMaterialized = o2.a_2.c(q, placeholderModifier)
            q.h0()
            if (q.S) {
                q.l(nodeConstructor)
            } else {
                q.r0()
            }
            d0_2.G(q, placeholderPolicy, setMeasurePolicy)
            d0_2.G(q, placeholderLocals, setLocals)
            if (q.S || q.R() != placeholderKeyHash) {
                s8.a_2.o(placeholderKeyHash, q, placeholderKeyHash, setKeyHash)
            }
            d0_2.G(q, placeholderMaterialized, setModifier)

            // The slot number counts from 1 by position in angles, so the third angle shows "3".
            // An angle missing from angles gets indexOf -1 and shows "0".
            val slotNumber = (angles.indexOf(angle) + 1).toString()
            val numberColor: Long
            // The current slot's number uses full onImage; other slots use it at alpha 0.4, and
            // the c4.u_2 argument below also differs.
            if (isCurrent) {
                q.d0(1555688121)
                numberColor = ThemeKt.getExtendedColors(theme, q, 0).getOnImage_0d7_KjU()
            } else {
                q.d0(1555689732)
                numberColor = v2.t_2.b(0.4f, ThemeKt.getExtendedColors(theme, q, 0).getOnImage_0d7_KjU())
            }
            q.r(false)
            val style = h5_2.c(q).m
            db_2.b(
                slotNumber,
                null,
                numberColor,
                0L,
                if (isCurrent) c4.u_2.S else c4.u_2.P,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                style,
                q,
                0,
                0,
                65498
            )
            q.r(true)
            q.r(false)
        }
        q.r(true)
        q.r(false)
    }
}
