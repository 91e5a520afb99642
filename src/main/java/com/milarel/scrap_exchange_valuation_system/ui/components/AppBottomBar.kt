/*
 * Builds the app's bottom navigation bar from a list of entries. Each entry has a route, a label,
 * two icons, an optional emphasized flag and a predicate that decides selection from the current
 * route and its argument Bundle. AppBottomBar keeps no state of its own: on each recomposition it
 * checks every entry's predicate against the values the caller passes in. It hands the clicked
 * entry's route to onNavigate and leaves the navigation itself to the caller.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material.icons.automirrored.rounded.Chat
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.LocalOffer
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * List order is the order shown in the bar. Chats and Offers both go to the MyOffers screen and
 * differ only by the "tab" argument. On a "my_offers" route with tab "1", only Offers is selected;
 * with no Bundle or no tab, only Chats is. That is because Chats falls back to "0" and Offers
 * needs exactly "1", so the two are never selected together. Sell matches any route starting with
 * "create_listing", whatever listing argument follows. Home and Account need an exact match with
 * their route string. The prefix checks give false when the current route is null.
 */
val appBottomNavItems: List<BottomNavItem> = listOf(
    BottomNavItem(
        Screen.Home.route,
        "Home",
        Icons.Rounded.Home,
        Icons.Outlined.Home,
        isSelected = { current, _ -> current == Screen.Home.route },
    ),
    BottomNavItem(
        Screen.MyOffers.createRoute(0),
        "Chats",
        Icons.AutoMirrored.Rounded.Chat,
        Icons.AutoMirrored.Outlined.Chat,
        // A missing "tab" argument counts as the first tab
        isSelected = { current, args ->
            current?.startsWith("my_offers") == true && (args?.getString("tab") ?: "0") == "0"
        },
    ),
    BottomNavItem(
        Screen.CreateListing.createRoute(""),
        "Sell",
        Icons.Rounded.Add,
        Icons.Rounded.Add,
        emphasized = true,
        isSelected = { current, _ -> current?.startsWith("create_listing") == true },
    ),
    BottomNavItem(
        Screen.MyOffers.createRoute(1),
        "Offers",
        Icons.Rounded.LocalOffer,
        Icons.Outlined.LocalOffer,
        isSelected = { current, args ->
            current?.startsWith("my_offers") == true && args?.getString("tab") == "1"
        },
    ),
    BottomNavItem(
        Screen.Settings.route,
        "Account",
        Icons.Rounded.Person,
        Icons.Outlined.Person,
        isSelected = { current, _ -> current == Screen.Settings.route },
    ),
)

/** Top-level bottom nav bar — shows Home/Chats/Sell/Offers/Account. */
@Composable
fun AppBottomBar(
    currentRoute: String?,
    currentArgs: Bundle?,
    onNavigate: (String) -> Unit,
    items: List<BottomNavItem> = appBottomNavItems,
) {
    // The Column puts the hairline divider directly above the bar, so it marks the bar's top edge.
    Column {
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        // Zero tonal elevation keeps the container the plain surface color, because Material 3
        // would otherwise tint a surface-colored bar toward primary.
        NavigationBar(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            tonalElevation = 0.dp,
        ) {
            // Selection is worked out again from currentRoute and currentArgs on every pass. The
            // caller must pass the current back stack entry's values, or the highlight falls out
            // of step with the screen shown.
            items.forEach { item ->
                val selected = item.isSelected(currentRoute, currentArgs)
                // Only the Sell entry is emphasized by default. A custom items list may mark any
                // entry this way.
                if (item.emphasized) {
                    // The indicator is transparent, so selection shows only in the label color.
                    // The circle stays primary and always uses selectedIcon whether or not the
                    // entry is selected, so its unselectedIcon is never drawn.
                    NavigationBarItem(
                        selected = selected,
                        onClick = { onNavigate(item.route) },
                        icon = {
                            Box(
                                modifier = Modifier
                                    .size(44.dp)
                                    .clip(CircleShape)
                                    .background(
                                        color = MaterialTheme.colorScheme.primary,
                                    ),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The icon sits in a 44 dp primary circle and is tinted onPrimary
                                // so it stands out against that fill.
                                Icon(
                                    item.selectedIcon,
                                    item.label,
                                    modifier = Modifier.size(Sizes.iconLg),
                                    tint = MaterialTheme.colorScheme.onPrimary,
                                )
                            }
                        },
                        label = {
                            Text(
                                item.label,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        },
                        colors = NavigationBarItemDefaults.colors(
                            selectedTextColor = MaterialTheme.colorScheme.primary,
                            indicatorColor = Color.Transparent,
                            unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                    )
                } else {
                    // Regular entries swap between the filled icon when selected and the outlined
                    // one otherwise. Behind the selected icon a primaryContainer indicator is
                    // drawn, with the icon tinted onPrimaryContainer.
                    NavigationBarItem(
                        selected = selected,
                        onClick = { onNavigate(item.route) },
                        icon = {
                            Icon(
                                if (selected) item.selectedIcon else item.unselectedIcon,
                                item.label,
                            )
                        },
                        label = {
                            Text(
                                item.label,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        },
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            selectedTextColor = MaterialTheme.colorScheme.onSurface,
                            indicatorColor = MaterialTheme.colorScheme.primaryContainer,
                            unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                    )
                }
            }
        }
    }
}
