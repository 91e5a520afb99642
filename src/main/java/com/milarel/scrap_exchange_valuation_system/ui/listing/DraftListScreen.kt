/*
 * Shows the user's draft listings from the ListingViewModel state and lets them edit, publish or
 * delete each one. The screen calls loadDrafts once on first composition, then redraws from the
 * collected uiState, showing a skeleton, an error, an empty state or the list of cards. Each
 * card's buttons call the navigation callback or the view model, and the uiState's publishingId
 * and deletingId fields mark which single card is busy. A delete first goes through a confirmation
 * dialog whose target draft is kept in local state. Success messages appear as a snackbar and are
 * then cleared from the view model's state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.RocketLaunch
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ConfirmDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingStatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingThumbnail
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.components.TagChip
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.rounded.DeleteOutline
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.Scale
import kotlinx.coroutines.flow.update
import app.common.FormatUtils.formatPrice
import app.common.FormatUtils.formatQuantity
import app.viewmodel.ListingViewModel
import app.viewmodel.deleteDraft
import app.viewmodel.loadDrafts
import app.viewmodel.publishDraft

/**
 * Lists the user's drafts. [onEditDraft] receives the draft's listing id.
 */
@Composable
fun DraftListScreen(
    viewModel: ListingViewModel,
    onNavigateBack: () -> Unit,
    onEditDraft: (listingId: Int) -> Unit,
) {
    // Every read below comes from this collected value, so any change the view model makes to
    // drafts, loading, error or the in-flight ids recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()
    val drafts = uiState.drafts
    // Holds the draft waiting for delete confirmation. It is non-null only while the dialog is
    // open, and it lives only in this composition, so it is lost if the screen leaves composition.
    var draftToDelete by remember { mutableStateOf<ApiListing?>(null) }

    val snackbarHostState = remember { SnackbarHostState() }

    // The Unit key runs the load once when the screen enters composition, not on every
    // recomposition. Later reloads come only from the retry button.
    LaunchedEffect(Unit) { viewModel.loadDrafts() }

    // Show the success message once, then clear it from the state so it is not shown again.
    LaunchedEffect(uiState.successMessage) {
        uiState.successMessage?.let { msg ->
            snackbarHostState.showSnackbar(msg)
            // Clears error together with successMessage. Once the message is null the effect
            // restarts with a null key and shows nothing, so each message appears only once. A
            // later message with the same text as the last one is still shown, because the key
            // went through null in between.
            viewModel.state.update { it.copy(error = null, successMessage = null) }
        }
    }

    // The subtitle counts drafts and picks singular or plural, so 1 draft gives "1 draft" and 3
    // give "3 drafts". With no drafts it is null and no subtitle appears.
    Scaffold(
        topBar = {
            AppTopBar(
                title = "Drafts",
                onBack = onNavigateBack,
                subtitle = if (drafts.isNotEmpty()) "${drafts.size} draft${if (drafts.size == 1) "" else "s"}" else null,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            when {
                // Only block the whole screen while loading with nothing to show yet;
                // later reloads keep showing the list.
                uiState.isLoading && drafts.isEmpty() ->
                    SkeletonList(modifier = Modifier.padding(Spacing.screen))
                // An error replaces the screen only when there is no list to show. If drafts are
                // already loaded, the list stays and the error is not displayed here. The !! is
                // sound because this branch is reached only after the null check.
                uiState.error != null && drafts.isEmpty() ->
                    ErrorState(
                        message = uiState.error!!,
                        onRetry = { viewModel.loadDrafts() },
                        modifier = Modifier.align(Alignment.Center),
                    )
                // Reached when loading has finished with no error and the list is empty. It also
                // covers the first frame before loading has set isLoading.
                drafts.isEmpty() ->
                    EmptyState(
                        icon = Icons.Rounded.EditNote,
                        title = "No drafts yet",
                        message = "Save a listing as a draft and finish it later before publishing to the marketplace.",
                        modifier = Modifier.align(Alignment.Center),
                    )
                else -> {
                    LazyColumn(
                        contentPadding = PaddingValues(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                    ) {
                        // The draft id is the item key, so each card keeps its own state and
                        // animation when other drafts are added or removed. Compose requires keys
                        // to be unique, so two drafts sharing an id would make the list throw.
                        itemsIndexed(drafts, key = { _, draft -> draft.id }) { index, draft ->
                            AnimatedEntrance(delayMillis = staggerDelay(index)) {
                                // The busy flags compare the state's single in-flight id with this
                                // card's id, so only the card being published or deleted shows a
                                // spinner. The other cards stay usable.
                                DraftCard(
                                    draft = draft,
                                    isPublishing = uiState.publishingId == draft.id,
                                    isDeleting = uiState.deletingId == draft.id,
                                    onEdit = { onEditDraft(draft.id) },
                                    onPublish = { viewModel.publishDraft(draft.id) },
                                    onDelete = { draftToDelete = draft },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // The dialog sits outside the Scaffold and shows for as long as a draft is pending. Confirming
    // starts the delete and then closes the dialog. Dismissing only closes it, so nothing is
    // deleted.
    draftToDelete?.let { draft ->
        ConfirmDialog(
            title = "Delete draft?",
            message = "“${draft.title}” will be deleted permanently and can't be recovered.",
            confirmText = "Delete",
            onConfirm = {
                viewModel.deleteDraft(draft.id)
                draftToDelete = null
            },
            onDismiss = { draftToDelete = null },
            destructive = true,
            icon = Icons.Rounded.DeleteOutline,
        )
    }
}

// The status chip always reads "DRAFT", whatever the listing's own status is.

@Composable
private fun DraftCard(
    draft: ApiListing,
    isPublishing: Boolean,
    isDeleting: Boolean,
    onEdit: () -> Unit,
    onPublish: () -> Unit,
    onDelete: () -> Unit,
) {
    // While either operation runs, all three actions on this card are disabled, so the same draft
    // cannot be edited, published or deleted twice at once.
    val busy = isPublishing || isDeleting
    AppCard {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            ListingThumbnail(imageUrl = draft.imageUrl, contentDescription = draft.title)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                Text(
                    text = draft.title,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.titleSmall,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                    // A missing or blank material shows as "Scrap" instead of an empty chip.
                    TagChip(text = textOrFallback(draft.material, "Scrap"))
                    if (!draft.condition.isNullOrBlank()) {
                        TagChip(text = textOrFallback(draft.condition, "-"))
                    }
                }
            }
            ListingStatusChip("DRAFT")
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.lg)) {
            // A null price counts as 0.0, so a null, zero or negative price shows "Price not set"
            // in the muted style. A price of 12.5 is formatted through formatPrice. The !! is
            // sound because hasPrice is true only when price is non-null.
            val hasPrice = (draft.price ?: 0.0) > 0.0
            MetaItem(
                icon = Icons.Rounded.Payments,
                text = if (hasPrice) formatPrice(draft.price!!) else "Price not set",
                muted = !hasPrice,
            )
            // Weight is preferred over quantity. For example, weight null and quantity 5 shows 5
            // in the draft's unit, or in "kg" when no unit is set. The row is omitted when both
            // are null or the value is not positive.
            val qty = draft.weight ?: draft.quantity
            if (qty != null && qty > 0) {
                MetaItem(
                    icon = Icons.Rounded.Scale,
                    text = formatQuantity(qty, draft.unit ?: "kg"),
                )
            }
        }
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlineButton(
                "Edit",
                onClick = onEdit,
                modifier = Modifier.weight(1f),
                enabled = !busy,
                icon = Icons.Rounded.Edit,
            )
            // With weights 1 and 1.4, Publish takes 1.4 parts of the remaining width to Edit's 1,
            // and the icon button keeps its own size.
            PrimaryButton(
                "Publish",
                onClick = onPublish,
                modifier = Modifier.weight(1.4f),
                enabled = !busy,
                loading = isPublishing,
                icon = Icons.Rounded.RocketLaunch,
            )
            // While deleting, a small spinner takes the place of the delete icon.
            IconButton(onClick = onDelete, enabled = !busy) {
                if (isDeleting) {
                    CircularProgressIndicator(modifier = Modifier.size(Sizes.iconMd), strokeWidth = 2.dp)
                } else {
                    Icon(
                        Icons.Rounded.DeleteOutline,
                        contentDescription = "Delete draft",
                        tint = MaterialTheme.colorScheme.error,
                    )
                }
            }
        }
    }
}

@Composable
private fun MetaItem(icon: ImageVector, text: String, muted: Boolean = false) {
    // Muted items use the error colour, which marks a missing value such as an unset price. All
    // other items use the subdued surface-variant colour.
    val tint = if (muted) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the text beside it carries the meaning.
        Icon(icon, contentDescription = null, modifier = Modifier.size(Sizes.iconSm), tint = tint)
        Text(text = text, color = tint, style = MaterialTheme.typography.bodySmall)
    }
}

/** The text, or [fallback] when it is missing or blank. */
private fun textOrFallback(text: String?, fallback: String): String = if (text.isNullOrBlank()) fallback else text
