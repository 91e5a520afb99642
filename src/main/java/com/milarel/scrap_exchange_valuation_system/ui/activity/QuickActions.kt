package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircleOutline
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.compose2.b9_2
import app.ui.compose2.c6_2
import app.ui.compose2.d7_2
import app.ui.compose2.e6_2
import app.ui.compose2.e8_2
import app.ui.compose2.g6_2
import app.ui.compose2.k7_2
import app.ui.compose2.l6_2
import app.ui.compose2.l7_2
import app.ui.compose2.s9_2
import app.ui.compose2.w7_2
import app.ui.compose2.x7_2
import app.ui.compose2.y9_2
import app.core.f1_2
import app.core.ge_2
import app.core.o0_2
import app.core.t0_2
import app.core.y0_2

import com.milarel.scrap_exchange_valuation_system.data.model.AttentionAction

import java.util.Locale

object QuickActions {

    /**
     * A shortcut shows when any role the user has is allowed by its flag. Both flags default to
     * true.
     */
    data class Shortcut(
        val target: QuickTarget,
        val label: String,
        val icon: ImageVector,
        val seller: Boolean = true,
        val buyer: Boolean = true
    )

    /**
     * Declaration order breaks usage ties, so reordering changes which shortcuts survive the
     * limit.
     */
    private val SHORTCUTS = listOf(
        Shortcut(QuickTarget.SCAN, "Scan scrap", b9_2.a()),
        Shortcut(QuickTarget.SELL, "Sell scrap", Icons.Rounded.AddCircleOutline, buyer = false),
        Shortcut(QuickTarget.BUY, "Buy scrap", o0_2.c(), seller = false),
        Shortcut(QuickTarget.PICKUPS, "Pickups", x7_2.b()),
        Shortcut(QuickTarget.EARNINGS, "Earnings", k7_2.a()),
        Shortcut(QuickTarget.MARKET, "Local prices", ge_2.a()),
        Shortcut(QuickTarget.FAVORITES, "Favourites", l6_2.a()),
        Shortcut(QuickTarget.LEARN, "Learn", y9_2.a()),
        Shortcut(QuickTarget.PRO, "Pro tools", f1_2.b()),
        Shortcut(QuickTarget.MY_LISTINGS, "My listings", l7_2.a(), buyer = false),
        Shortcut(QuickTarget.JOURNEY, "Journey", d7_2.a()),
        Shortcut(QuickTarget.ACHIEVEMENTS, "Achievements", e6_2.a()),
        Shortcut(QuickTarget.MAP, "Local map", e8_2.b()),
        Shortcut(QuickTarget.TRUST, "Trust center", y0_2.c())
    )

    /**
     * Keys match exactly and any other key yields null. Material labels are lowercased with
     * Locale.ROOT, so the text doesn't depend on the device locale.
     */
    private fun fromAttention(action: AttentionAction): QuickActionItem? {
        val count = action.count
        return when (action.key) {
            "FINISH_DRAFTS" -> QuickActionItem(
                id = action.key,
                label = "Finish drafts",
                icon = c6_2.a(),
                target = QuickTarget.DRAFTS,
                badge = count
            )
            "CONFIRM_PICKUPS" -> QuickActionItem(
                id = action.key,
                label = if (count == 1) "Confirm pickup" else "Confirm pickups",
                icon = t0_2.b(),
                target = QuickTarget.PICKUPS,
                badge = count
            )
            "REVIEW_OFFERS" -> QuickActionItem(
                id = action.key,
                label = "Review offers",
                icon = w7_2.a(),
                target = QuickTarget.REVIEW_OFFERS,
                badge = count
            )
            "SCHEDULE_PICKUPS" -> QuickActionItem(
                id = action.key,
                label = "Pick a time",
                icon = g6_2.b(),
                target = QuickTarget.PICKUPS,
                badge = count
            )
            "PICKUPS_TODAY" -> QuickActionItem(
                id = action.key,
                label = "Pickups today",
                icon = x7_2.b(),
                target = QuickTarget.PICKUPS,
                badge = count
            )
            "SELL_AGAIN" -> action.materialLabel?.let { label ->
                QuickActionItem(
                    id = action.key,
                    label = "Sell ${label.lowercase(java.util.Locale.ROOT)} again",
                    icon = s9_2.a(),
                    target = QuickTarget.SELL,
                    material = action.material
                )
            }
            else -> null
        }
    }

    /**
     * usage is keyed by QuickTarget name; targets missing from it count as zero uses.
     */
    fun build(
        attention: List<AttentionAction>,
        usage: Map<String, Int>,
        seller: Boolean,
        buyer: Boolean,
        limit: Int = 9,
        exclude: Set<QuickTarget> = emptySet()
    ): List<QuickActionItem> {
        // Keeps attention order. Unknown keys and SELL_AGAIN without a material label are dropped.
        val attentionItems = attention.mapNotNull(::fromAttention)
        // Only badged items hide the matching shortcut. SELL_AGAIN carries no badge, so the Sell
        // shortcut still appears beside it.
        val badged = attentionItems.filter { it.badge != null }.map { it.target }.toSet()
        // Most used shortcuts first; ties keep the declared order.
        val rest = SHORTCUTS
            .filter { (seller && it.seller) || (buyer && it.buyer) }
            .filter { it.target !in badged && it.target !in exclude }
            .sortedWith(
                compareByDescending<Shortcut> { usage[it.target.name] ?: 0 }
                    .thenBy { SHORTCUTS.indexOf(it) }
            )
            .map { QuickActionItem(it.target.name, it.label, it.icon, it.target) }
        // Attention items always come first and can crowd out shortcuts: with limit 9 and three
        // attention items, at most six shortcuts remain. A negative limit throws.
        return (attentionItems + rest).take(limit)
    }
}
