/*
 * Lays out one dispute inside a card, top to bottom. A header row holds the reason chip and how
 * long ago the dispute was opened. Then come the listing title with weight and amount, the
 * description, and a line naming both parties and the evidence count. Below that sit a row of two
 * buttons that open each party's profile and a Decide button. The profile buttons hand a user id
 * to onOpenUser through RaiserOpenAction and RespondentOpenAction. Decide stores this dispute in
 * decidingState through DecideAction. uiState is read only for the busy flag.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.d_2
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils
import u.s_2
import y1.db_2
import y1.ec_2
import y1.fc_2
import y1.s1
import y1.u1

/** The body of one dispute card. */
internal class DisputeCardContent(
    private val dispute: OpenDispute,
    private val onOpenUser: (Any?) -> Unit,
    private val decidingState: c2.l1_2,
    private val uiState: c2.j3_2
) : (e1.y_2, c2.n_2, Int) -> Unit {
    override fun invoke(p1: e1.y_2, p2: c2.n_2, p3: Int) { invokeContent(p1, p2, p3)
    }

      fun invokeContent(appCard: e1.y_2, composer: c2.n_2, flags: Int) {
        // Drawing is skipped, via composer.X(), only when flags masked with 17 equal 16 and G()
        // returns true.
        if (((flags and 17) != 16 || !(composer as c2.u_2).G())) {
            val layout = e1.q1_2.a(
                e1.i_2.a, o2.c_2.V,  composer, 48
            )
            val hash = c2.d0_2.t(composer)
            val u = composer as c2.u_2
            val scope = u.m()
            val modifier = o2.o_2.L
            val modifierCompanion = o2.a_2.c(composer, modifier)
            val node = n3.j_2.b
            // This u.h0 opens the header row built from layout. The row ends at the u.r(true)
            // after the caption, so the text lines that follow sit outside the row.
            u.h0()
            if (u.S) {
                u.l(node)
            } else {
                u.r0()
            }
            c2.d0_2.G(composer, layout, n3.j_2.f)
            c2.d0_2.G(composer, scope, n3.j_2.e)
            val  setter = n3.j_2.g
            if ((u.S || u.R() != hash)) {
                s8.a_2.o(hash, u, hash, setter)
            }
            c2.d0_2.G(composer, modifierCompanion, n3.j_2.d)
            StatusChip(disputeReasonName(dispute.reason), null,
                ChipTone.Warning, null, composer, 384, 10
            )
            // When PickupTime.relative returns null, the elvis turns it into an empty string, so
            // the caption reads just "  opened ".
            val text =
                "  opened ".plus(PickupTime.relative(dispute.createdAt) ?: "")
            val captionStyle =
                (u.k(fc_2.a) as ec_2).n
            db_2.b(
                text,
                null,
                (u.k(u1.a) as s1).s, 0L, null, null, 0L, null, 0L, 0,
              false, 0, 0,  captionStyle,  composer, 0, 0, 65530
            )
            u.r(true)
            val listingTitle = dispute.transaction.listingTitle
            val numberFormat = FormatUtils.numberFormat
            val weight = FormatUtils.formatQuantity(dispute.transaction.weight, "kg")
            val amount = FormatUtils.formatAmount(dispute.transaction.amount)
            // Builds “title” · weight · amount, with the weight formatted as a quantity in "kg"
            // and the amount by FormatUtils.formatAmount. The amount is appended to the result of
            // s_2.f, then turned into a String.
            db_2.b(s_2.f(
                "“",
                 listingTitle,
                 "” · ",
                 weight,
                 " · "
            ).append(amount).toString(),
                null,
                0L,
                0L,
                  null,
                null,
                0L,
                null,
                0L,
                  0,
                false,
                0,
                0,
                  (u.k(fc_2.a) as ec_2).i,
                composer,
                0,
                0,
                65534
            )
            db_2.b(
                (dispute.description),
                null,
                (u.k(u1.a) as s1).q,
                0L,
                null,
              null,
                0L,
                null,
                0L,
                0,
             false,
                0,
                0,
                 (u.k(fc_2.a) as ec_2).k,
                  composer,
                0,
                0,
                65530
            )
            // Missing names fall back to "member" here, but to "raiser" and "other party" on the
            // buttons below, so the two fallbacks differ.
            val raiserName = dispute.raisedBy.name
            val  raiser = (raiserName ?: "member")
            val respondentName = dispute.respondent.name
            val respondent = (respondentName ?: "member")
            // An empty evidence list gives "no evidence yet"; with, say, 3 items, counted receives
            // 3 and "evidence item".
            val evidence =
                (
                    if (dispute.evidence.isEmpty()) "no evidence yet"
                    else counted(dispute.evidence.size, "evidence item")
                    )
            val captionStyle2 =
                (u.k(fc_2.a) as ec_2).n
            db_2.b(s_2.f(
                "Raised by ", raiser, " against ", respondent, " · "
            ).append(evidence).toString(), null, (u.k(u1.a) as s1).s,
                0L, null,
               null, 0L, null,
                0L, 0, false, 0, 0,
                 captionStyle2, composer, 0, 0, 65530
            )
            val modifier2 = d_2.e(modifier, 1.0f)
            val modifierG = e1.i_2.g(Spacing.sm)
            val layout2 = e1.q1_2.a(modifierG, o2.c_2.U, composer, 6)
            val hash2 = c2.d0_2.t(composer)
            val scope2 = u.m()
            val modifier2Companion = o2.a_2.c(composer, modifier2)
            // This opens the second row, with Spacing.sm between children; it ends at the
            // u.r(true) after the second GhostButton.
            u.h0()
            if ( u.S) {
                u.l(node)
            } else {
                u.r0()
            }
            c2.d0_2.G(composer, layout2, n3.j_2.f)
            c2.d0_2.G(composer, scope2, n3.j_2.e)
            if ((u.S || u.R() != hash2)) {
                s8.a_2.o(hash2, u, hash2, setter)
            }
            c2.d0_2.G(composer, modifier2Companion, n3.j_2.d)
            val  label =
                (
                    "View ".plus(dispute.raisedBy.name ?: "raiser"))
            // The raiser handler is rebuilt only when u.g on onOpenUser or u.i on dispute reports
            // a change, or when the held value is the c2.m_2.a marker. Using or instead of ||
            // makes both checks run every time.
            u.d0(-616788591)
            val changed = u.g(onOpenUser) or u.i(dispute)
             var rememberedValue: Any? = u.R()
            if ((changed || rememberedValue == c2.m_2.a)) {
                 rememberedValue =
                    RaiserOpenAction(onOpenUser, dispute)
                u.o0(rememberedValue)
            }
            val onClick =
                ( rememberedValue as () -> Unit)
            val modifier3 = e1.u1.a
            u.r(false)
            // Both GhostButtons get modifier3.a(modifier, 1.0f, true) with the same arguments, so
            // they are set up alike inside the row.
            GhostButton(label
             , onClick, modifier3.a(modifier, 1.0f, true), false, null, composer, 0,24)
            val label2 =
                ("View ".plus(dispute.respondent.name ?: "other party"))
            // The same rebuild rule as the raiser handler applies here, but with
            // RespondentOpenAction, so the click passes the respondent's id instead.
            u.d0(-616783021)
            val changed2 = u.g(onOpenUser) or u.i(dispute)
            var rememberedValue2: Any? = u.R()
            if ((changed2 || rememberedValue2 == c2.m_2.a)) {
                rememberedValue2 =
                    RespondentOpenAction(onOpenUser, dispute)
                u.o0 (rememberedValue2)
            }
            val onClick2 =
                ( rememberedValue2 as () -> Unit)
            u.r(false)
           GhostButton(label2,
                onClick2, modifier3.a(modifier, 1.0f, true), false, null, composer, 0, 24
            )
            u.r(true)
            // The Decide handler is keyed only by u.i on dispute; decidingState is captured at the
            // moment the handler is built.
            u.d0(603123269)
            val changed3 = u.i(dispute)
            val dispute2 = dispute
            var rememberedValue3: Any? = u.R()
            if ((changed3 || rememberedValue3 == c2.m_2.a)) {
                rememberedValue3 = DecideAction(dispute2, decidingState)
                u.o0(rememberedValue3)
            }
            val onClick3 = (rememberedValue3 as () -> Unit)
            u.r(false)
            // Decide receives the negation of busy from guardianDisputesUiState, so while busy is
            // true the button is given false.
            PrimaryButton(
                "Decide",
                onClick3,
                null,
                (!guardianDisputesUiState(uiState).busy),
                false,
                null,
              false,
                composer,
                6,
                116
            )
        } else {
            composer.X()
        }
    }
    }
