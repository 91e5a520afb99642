/*
 * Shows a dealer's public profile as one scrolling list: a header card with rating, location,
 * followers, badges, follow and alert controls, then the dealer's listings and received reviews.
 * DealerProfileScreen loads the dealer through FavoritesViewModel whenever dealerId changes. For
 * other users' profiles it also points ReviewViewModel at the same id. It turns both view models'
 * state into snackbars, a skeleton, an error with retry, or DealerProfileContent.
 * DealerProfileContent only renders and reports taps through callbacks, so every change goes back
 * through the view models, and saveable flags set from those callbacks open the review and report
 * dialogs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Storefront
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingRow
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.components.UserBadges
import com.milarel.scrap_exchange_valuation_system.ui.learn.ReportDialog
import com.milarel.scrap_exchange_valuation_system.ui.reviews.ReviewDialog
import com.milarel.scrap_exchange_valuation_system.ui.reviews.ReviewList
import com.milarel.scrap_exchange_valuation_system.ui.reviews.reviewButtonLabel
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.flow.update
import app.viewmodel.ContentState
import app.viewmodel.ErrorMessage
import app.viewmodel.FavoritesViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.UiLoadState

/**
 * Stateless renderer for an already loaded profile; follow, alert, review and report actions only
 * call the passed lambdas, and what is shown changes only when the caller passes a new profile or
 * flags.
 */
@Composable
fun DealerProfileContent(
    profile: DealerProfile,
    following: Boolean,
    canFollow: Boolean,
    onToggleFollow: () -> Unit,
    onAlerts: (Boolean) -> Unit,
    onOpenListing: (Int) -> Unit,
    reviewLabel: String? = null,
    onReview: () -> Unit = {},
    onReport: (() -> Unit)? = null
) {
    val spacing = Spacing
    LazyColumn(
        contentPadding = PaddingValues(spacing.screen),
        verticalArrangement = Arrangement.spacedBy(spacing.md)
    ) {
        // Each lazy item has a fixed string key so Compose keeps the header, titles and reviews
        // stable when the listings around them change.
        item(key = "header") {
            AppCard {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.lg),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Avatar(
                        photoUrl = profile.photoUrl,
                        name = profile.name,
                        size = Sizes.avatarLg
                    )
                    // Weight 1f lets the text column take the space left after the avatar, so long
                    // names wrap or ellipsize instead of pushing the row wider.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(spacing.xs)
                    ) {
                        Text(
                            profile.name,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleLarge
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(spacing.xs),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                Icons.Rounded.Star,
                                contentDescription = null,
                                modifier = Modifier.size(Sizes.iconSm),
                                tint = MaterialTheme.colorScheme.tertiary
                            )
                            // With reviews present the rating is formatted to one decimal using
                            // the default locale, e.g. averageRating 3.0 and reviewCount 12 give
                            // "3.0 from 12 reviews", and a count of 1 drops the plural "s"; a
                            // count of zero or below shows "No reviews yet" and ignores the
                            // average.
                            Text(
                                text = if (profile.reviewCount > 0) {
                                    "%.1f from %d review%s".format(
                                        profile.averageRating,
                                        profile.reviewCount,
                                        if (profile.reviewCount == 1) "" else "s"
                                    )
                                } else {
                                    "No reviews yet"
                                },
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The location row appears only when location is non-null and not blank,
                        // so an empty string from the server hides it rather than showing a bare
                        // icon.
                        profile.location?.takeIf(String::isNotBlank)?.let { location ->
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(spacing.xs),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    Icons.Rounded.LocationOn,
                                    contentDescription = null,
                                    modifier = Modifier.size(Sizes.iconSm),
                                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                                Text(
                                    location,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                        // A null or zero follower count hides the line entirely; 1 gives "1
                        // follower", 7 gives "7 followers".
                        profile.followerCount?.takeIf { it > 0 }?.let { count ->
                            Text(
                                if (count == 1) {
                                    "1 follower"
                                } else {
                                    "$count followers"
                                },
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                        // Null badges become an empty list, so UserBadges always receives a list.
                        UserBadges(profile.badges?.map { it.code }.orEmpty())
                    }
                }
                // canFollow is false on the viewer's own profile, which hides both the follow
                // button and the alert switch.
                if (canFollow) {
                    FollowDealerButton(following, onToggleFollow, fullWidth = true)
                    if (following) {
                        // Alerts count as on unless the dealer explicitly has them off
                        val alertsOn = profile.newListingAlerts != false
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(spacing.md),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                "Tell me when they list something new",
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // The switch keeps no state of its own: it shows alertsOn, so null and
                            // true both show it on and only false shows it off, and a tap moves it
                            // only after the view model updates the profile.
                            Switch(
                                checked = alertsOn,
                                onCheckedChange = onAlerts,
                                modifier = Modifier.semantics {
                                    // Gives the switch an accessible label naming the dealer,
                                    // since the visible text beside it does not.
                                    contentDescription = "New-listing alerts from ${profile.name}"
                                }
                            )
                        }
                    }
                }
                // The report button exists only when the caller supplies a handler, which the
                // screen does only for other users when review actions are available.
                onReport?.let { report ->
                    GhostButton("Report this person", report, icon = Icons.Rounded.Flag)
                }
            }
        }

        // The count is the size of the listings list, so it matches the rows below.
        item(key = "listings-title") {
            Text(
                "Listings for sale (${profile.listings.size})",
                modifier = Modifier.padding(top = spacing.sm),
                style = MaterialTheme.typography.titleMedium
            )
        }

        // The empty state offers a Follow action only when following is allowed and not already
        // on, so the button never appears on the viewer's own profile or duplicates the header's
        // follow state.
        if (profile.listings.isEmpty()) {
            item(
                key = "empty"
            ) {
                EmptyState(
                    icon = Icons.Rounded.Storefront,
                    title = "Nothing for sale right now",
                    modifier = Modifier.fillMaxWidth(),
                    message = if (following) {
                        "You follow this dealer, so you'll hear when they list something."
                    } else {
                        "Follow this dealer to hear when they list something."
                    },
                    actionLabel = if (canFollow && !following) "Follow" else null,
                    onAction = if (canFollow && !following) onToggleFollow else null
                )
            }
        } else {
            // Rows are keyed by listing id, and Compose rejects duplicate keys in one lazy list,
            // so the listings must have distinct ids.
            items(
                items = profile.listings,
                key = { it.id }
            ) { item ->
                ListingRow(
                    listing = item.asListing(profile.id),
                    onClick = { onOpenListing(item.id) }
                )
            }
        }

        item(key = "reviews-title") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.sm),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header count comes from profile.reviewCount, not from the length of
                // reviewsReceived, so the two can differ.
                Text(
                    "Reviews (${profile.reviewCount})",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium
                )
                reviewLabel?.let { label ->
                    OutlineButton(label, onReview, icon = Icons.Rounded.Star, fullWidth = false)
                }
            }
        }
        // The whole review list is composed as a single lazy item rather than one item per review.
        item(key = "reviews") {
            ReviewList(profile.reviewsReceived)
        }
    }
}

/**
 * Stateful wrapper: currentUserId defaults to -1, and actions may be null, in which case review
 * and report controls are hidden and only FavoritesViewModel is used.
 */
@Composable
fun DealerProfileScreen(
    dealerId: Int,
    viewModel: FavoritesViewModel,
    onOpenListing: (Int) -> Unit,
    onBack: () -> Unit,
    currentUserId: Int = -1,
    actions: ReviewViewModel? = null
) {
    val state by viewModel.state.collectAsState()
    // Null when no ReviewViewModel is passed; every later use goes through safe calls for that
    // reason.
    val actionState = actions?.state?.collectAsState()?.value
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on dealerId so navigating to another dealer reloads; review eligibility is not
    // requested for the viewer's own profile.
    LaunchedEffect(dealerId) {
        viewModel.selectDealer(dealerId)
        if (dealerId != currentUserId) actions?.selectItem(dealerId)
    }
    // Runs once per distinct message; the error is cleared only after the snackbar is dismissed,
    // so a later message with new text starts a fresh effect.
    LaunchedEffect(actionState?.message) {
        val message = actionState?.message ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message, withDismissAction = true)
        actions?.clearError()
    }
    LaunchedEffect(state.message) {
        val message = state.message ?: return@LaunchedEffect
        // Keep the undo event from when the snackbar was shown
        val undo = state.undo
        // showSnackbar suspends until the snackbar is dismissed or its action is tapped; a dismiss
        // button is offered only when there is no Undo action.
        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = if (undo != null) {
                "Undo"
            } else {
                null
            },
            withDismissAction = undo == null
        )
        // Clearing after the snackbar closes means the message stays in state while it is on
        // screen.
        viewModel.clearError()
        // Tapping Undo replays the captured undo event through the view model; a plain dismissal
        // does nothing further.
        if (result == SnackbarResult.ActionPerformed && undo != null) {
            viewModel.onFavoriteEvent(undo)
        }
    }
    // A profile counts only when it is Loaded and its id matches dealerId, so a previously viewed
    // dealer is never shown under a new id; the skeleton shows instead until the right one loads.
    val dealer = (state.dealer as? UiLoadState.Loaded<DealerProfile>)?.data?.takeIf { it.id == dealerId }

    val spacing = Spacing

    // Saveable flags keep an open dialog open across configuration changes.
    var reviewing by rememberSaveable { mutableStateOf(false) }
    var reporting by rememberSaveable { mutableStateOf(false) }

    Scaffold(
        topBar = {
            AppTopBar(
                title = dealer?.name.orEmpty().ifBlank { "Dealer" },
                onBack = onBack
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(padding)) {
            // Only an Error state gets its own screen; loading, and a Loaded profile for a
            // different id, both reach the skeleton branch.
            when (val state = state.dealer) {
                is UiLoadState.Error -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { viewModel.selectDealer(dealerId) }
                )

                else -> {
                    if (dealer == null) {
                        SkeletonList(modifier = Modifier.padding(spacing.screen))
                    } else {
                        // The follow toggle sends the negation of the current isFavorited with an
                        // empty completion, so the new state arrives only through the view model's
                        // profile update.
                        DealerProfileContent(
                            profile = dealer,
                            following = dealer.isFavorited,
                            canFollow = dealer.id != currentUserId,
                            onToggleFollow = {
                                viewModel.setSellerFavorited(dealer.id, !dealer.isFavorited) {}
                            },
                            onAlerts = { viewModel.setNewListingAlerts(dealer.id, it) },
                            onOpenListing = onOpenListing,
                            reviewLabel = actions?.takeIf { dealer.id != currentUserId }
                                ?.let { reviewButtonLabel(actionState?.eligibility) },
                            onReview = { reviewing = true },
                            onReport = if (actions != null && dealer.id != currentUserId) {
                                { reporting = true }
                            } else {
                                // No report handler on the viewer's own profile or when no
                                // ReviewViewModel is available.
                                null
                            }
                        )
                    }
                }
            }
        }
    }

    // Dialogs sit outside the Scaffold and need both actions and a loaded dealer; if the dealer
    // goes back to loading, the dialog disappears but the flag stays set and it reappears once the
    // profile loads. Dismissing clears any review error so the next attempt starts clean.
    if (reviewing && actions != null && dealer != null) {
        ReviewDialog(
            name = dealer.name,
            eligibility = actionState?.eligibility,
            submitting = actionState?.submitting == true,
            error = actionState?.reviewError,
            onSubmit = { rating, comment ->
                actions.updateReview(dealer.id, rating, comment) {
                    // On successful submission the dialog closes and the dealer is reloaded so the
                    // rating and review count refresh.
                    reviewing = false
                    viewModel.selectDealer(dealer.id)
                }
            },
            onDismiss = {
                reviewing = false
                actions.state.update { it.copy(reviewError = null) }
            }
        )
    }
    if (reporting && actions != null && dealer != null) {
        // submitting from the review state doubles as the report dialog's loading flag.
        ReportDialog(
            what = "person",
            loading = actionState?.submitting == true,
            onSubmit = { reason, details ->
                actions.submitReview("USER", dealer.id, reason, details) {
                    // Closes the dialog only from the completion callback, so it stays open while
                    // the report is being sent.
                    reporting = false
                }
            },
            onDismiss = { reporting = false }
        )
    }
}

// Adapts a dealer listing for ListingRow, using the dealer as seller when the listing has none
private fun ApiDealerListing.asListing(fallbackUserId: Int): ApiListing {
    // A listing without its own seller id takes the profile's id, e.g. userId null with profile id
    // 42 gives seller 42.
    val listingSellerId = userId ?: fallbackUserId
    // A blank unit becomes "kg"; the other fields are copied across unchanged.
    return ApiListing(
        id = id,
        userId = listingSellerId,
        title = title,
        material = material,
        price = price,
        weight = weight,
        unit = unit.ifBlank { "kg" },
        imageUrl = imageUrl
    )
}
