/*
 * Builds the ordered list of quick-action tiles for one user. fromAttention turns each attention
 * action into a tile, and build puts those tiles first. After them come the fixed SHORTCUTS,
 * filtered by the user's roles, ranked by usage counts and finally cut to a limit. SHORTCUTS is
 * read-only, and build has no side effects, so the result depends only on its arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircleOutline
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.EventAvailable
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.Replay
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material.icons.outlined.ShowChart
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.material.icons.outlined.Timeline
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material.icons.outlined.WorkspacePremium

import com.milarel.scrap_exchange_valuation_system.data.model.AttentionAction

import java.util.Locale

object QuickActions {

    /**
     * One static shortcut; seller and buyer say which roles may see it, and a shortcut with both
     * flags false is never shown.
     */
    data class Shortcut(
        val target: QuickTarget,
        val label: String,
        val icon: ImageVector,
        val seller: Boolean = true,
        val buyer: Boolean = true
    )

    /**
     * Declaration order matters: it breaks usage ties in build, so moving an entry changes which
     * of two equally used shortcuts comes first.
     */
    private val SHORTCUTS = listOf(
        Shortcut(QuickTarget.SCAN, "Scan scrap", Icons.Outlined.PhotoCamera),
        Shortcut(QuickTarget.SELL, "Sell scrap", Icons.Rounded.AddCircleOutline, buyer = false),
        Shortcut(QuickTarget.BUY, "Buy scrap", Icons.Outlined.ShoppingCart, seller = false),
        Shortcut(QuickTarget.PICKUPS, "Pickups", Icons.Outlined.LocalShipping),
        Shortcut(QuickTarget.EARNINGS, "Earnings", Icons.Outlined.Payments),
        Shortcut(QuickTarget.MARKET, "Local prices", Icons.Outlined.ShowChart),
        Shortcut(QuickTarget.FAVORITES, "Favourites", Icons.Outlined.FavoriteBorder),
        Shortcut(QuickTarget.LEARN, "Learn", Icons.Outlined.School),
        Shortcut(QuickTarget.PRO, "Pro tools", Icons.Outlined.WorkspacePremium),
        Shortcut(QuickTarget.MY_LISTINGS, "My listings", Icons.Outlined.Inventory2, buyer = false),
        Shortcut(QuickTarget.JOURNEY, "Journey", Icons.Outlined.Timeline),
        Shortcut(QuickTarget.ACHIEVEMENTS, "Achievements", Icons.Outlined.EmojiEvents),
        Shortcut(QuickTarget.MAP, "Local map", Icons.Outlined.Map),
        Shortcut(QuickTarget.TRUST, "Trust center", Icons.Outlined.VerifiedUser)
    )

    /**
     * Returns null for any key it does not know, and build's mapNotNull then drops it.
     */
    private fun fromAttention(action: AttentionAction): QuickActionItem? {
        val count = action.count
        /**
         * Every branch except SELL_AGAIN carries the count as badge. SELL_AGAIN has no badge and
         * needs a non-null materialLabel, lowercased with the root locale so the label does not
         * vary with the device language. For example, "Copper" becomes "Sell copper again".
         */
        return when (action.key) {
            "FINISH_DRAFTS" -> QuickActionItem(
                id = action.key,
                label = "Finish drafts",
                icon = Icons.Outlined.EditNote,
                target = QuickTarget.DRAFTS,
                badge = count
            )
            "CONFIRM_PICKUPS" -> QuickActionItem(
                id = action.key,
                label = if (count == 1) "Confirm pickup" else "Confirm pickups",
                icon = Icons.Outlined.TaskAlt,
                target = QuickTarget.PICKUPS,
                badge = count
            )
            "REVIEW_OFFERS" -> QuickActionItem(
                id = action.key,
                label = "Review offers",
                icon = Icons.Outlined.LocalOffer,
                target = QuickTarget.REVIEW_OFFERS,
                badge = count
            )
            "SCHEDULE_PICKUPS" -> QuickActionItem(
                id = action.key,
                label = "Pick a time",
                icon = Icons.Outlined.EventAvailable,
                target = QuickTarget.PICKUPS,
                badge = count
            )
            "PICKUPS_TODAY" -> QuickActionItem(
                id = action.key,
                label = "Pickups today",
                icon = Icons.Outlined.LocalShipping,
                target = QuickTarget.PICKUPS,
                badge = count
            )
            "SELL_AGAIN" -> action.materialLabel?.let { label ->
                QuickActionItem(
                    id = action.key,
                    label = "Sell ${label.lowercase(java.util.Locale.ROOT)} again",
                    icon = Icons.Outlined.Replay,
                    target = QuickTarget.SELL,
                    material = action.material
                )
            }
            else -> null
        }
    }

    /**
     * Example: usage {"MAP":3, "PICKUPS":3, "SCAN":1} ranks PICKUPS before MAP because it is
     * declared earlier, then SCAN, then the unused shortcuts in declared order. Usage keys must
     * match QuickTarget enum names, and a missing key counts as 0.
     */
    fun build(
        attention: List<AttentionAction>,
        usage: Map<String, Int>,
        seller: Boolean,
        buyer: Boolean,
        limit: Int = 9,
        exclude: Set<QuickTarget> = emptySet()
    ): List<QuickActionItem> {
        // Attention tiles keep the order of the input list. They are not checked against exclude
        // or the roles, and two actions with the same target both stay.
        val attentionItems = attention.mapNotNull(::fromAttention)
        // Only badged tiles hide the shortcut with the same target. A SELL_AGAIN tile has no
        // badge, so the plain "Sell scrap" shortcut can still appear beside it. A shortcut is kept
        // when any role the user has is allowed for it; a user who is neither seller nor buyer
        // gets no shortcuts.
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
        // Attention tiles always come before shortcuts, so a long attention list can push every
        // shortcut past the limit. take throws for a negative limit and returns an empty list for
        // 0.
        return (attentionItems + rest).take(limit)
    }
}
