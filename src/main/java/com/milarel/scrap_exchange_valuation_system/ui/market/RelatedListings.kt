/*
 * Renders the related-listings area under a listing from a RelatedState: shimmer placeholders
 * while loading, nothing on failure, and up to two titled horizontal rails once loaded.
 * RelatedListingsSection picks the branch and builds the rail titles, RelatedRow lays out one
 * title over a lazy row, and RelatedListingCard draws a single tappable card. A tap passes the
 * listing's id up through onOpenListing. Skeleton columns and real cards share CardWidth and a 4:3
 * image box, so the loading layout has the same size as the loaded one.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.data.model.PublicListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.FeaturedChip
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonBox
import com.milarel.scrap_exchange_valuation_system.ui.components.shimmer
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.ApiConfig
import app.common.FormatUtils
import app.common.FormatUtils.capitalizedFirstOrDefault

/**
 * "More from this seller" + "Similar [material] listings" rails. Each rail is a
 * horizontal strip of compact image cards.
 */
@Composable
internal fun RelatedListingsSection(
    state: RelatedState,
    sellerName: String?,
    materialName: String?,
    onOpenListing: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Loading and Failed are matched by equality, while Loaded is matched by type because it
    // carries the related data.
    when (state) {
        RelatedState.Loading -> {
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                // This bar stands in for the rail title line.
                SkeletonBox(modifier = Modifier.width(160.dp), height = 20.dp)
                Row(
                    modifier = Modifier.semantics { contentDescription = "Loading related listings" },
                    horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                ) {
                    // Exactly three placeholder cards are drawn, whatever count later arrives.
                    repeat(3) {
                        Column(
                            modifier = Modifier.width(CardWidth),
                            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                        ) {
                            // The 4:3 ratio matches the photo box in RelatedListingCard, so the
                            // skeleton and the loaded cards have the same height.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(4f / 3f)
                                    .shimmer(MaterialTheme.shapes.medium),
                            )
                            // These two bars at 90% and 50% width mimic the card's title and price
                            // lines.
                            SkeletonBox(modifier = Modifier.fillMaxWidth(0.9f), height = 14.dp)
                            SkeletonBox(modifier = Modifier.fillMaxWidth(0.5f), height = 14.dp)
                        }
                    }
                }
            }
        }

        is RelatedState.Loaded -> {
            // A null list is treated as empty, so a response that omits either group just hides
            // that rail.
            val fromSeller = state.related.fromSeller ?: emptyList()
            val similar = state.related.similar ?: emptyList()
            // Returning here emits no Column at all, so an empty result leaves no blank,
            // spaced-out gap on the screen.
            if (fromSeller.isEmpty() && similar.isEmpty()) return

            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Spacing.xl),
            ) {
                if (fromSeller.isNotEmpty()) {
                    // A null or blank seller name falls back to the generic label, e.g. "" gives
                    // "More from this seller".
                    val sellerLabel = sellerName?.takeIf { it.isNotBlank() } ?: "this seller"
                    RelatedRow(
                        title = "More from $sellerLabel",
                        listings = fromSeller,
                        onOpenListing = onOpenListing,
                    )
                }
                if (similar.isNotEmpty()) {
                    // The label comes from the first similar listing that has a non-null
                    // materialLabel. Only if none has one is materialName used, with "scrap" as
                    // the default. The title lowercases it, so "Copper" renders as "Similar copper
                    // listings".
                    val materialLabel = similar
                        .firstNotNullOfOrNull { it.materialLabel }
                        ?: materialName.capitalizedFirstOrDefault("scrap")
                    RelatedRow(
                        title = "Similar ${materialLabel.lowercase()} listings",
                        listings = similar,
                        onOpenListing = onOpenListing,
                    )
                }
            }
        }

        // Failure emits nothing, so an error in the related lookup never blocks the rest of the
        // screen.
        RelatedState.Failed -> Unit // rails simply don't show
    }
}

/**
 * Shared by both rails; the title is capped at one line with an ellipsis so long seller names
 * cannot push the row down.
 */
@Composable
private fun RelatedRow(
    title: String,
    listings: List<PublicListing>,
    onOpenListing: (Int) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        Text(
            title,
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        LazyRow(
            contentPadding = PaddingValues(bottom = Spacing.xs),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            // Items are keyed by id, so ids must be unique within one rail, because LazyRow
            // rejects duplicate keys. The remembered click lambda is rebuilt only when
            // onOpenListing or the listing changes.
            items(listings, key = { it.id }) { listing ->
                val onClick = remember(onOpenListing, listing) { { onOpenListing(listing.id) } }
                RelatedListingCard(listing = listing, onClick = onClick)
            }
        }
    }
}

@Composable
private fun RelatedListingCard(listing: PublicListing, onClick: () -> Unit) {
    // Only the first photo is used. When the resolved URL is null, the placeholder icon branch
    // below is shown instead.
    val firstPhoto = ApiConfig.resolveMediaUrl(listing.photos?.firstOrNull())
    AppCard(
        modifier = Modifier.width(CardWidth),
        onClick = onClick,
        contentPadding = PaddingValues(0.dp),
    ) {
        // The Surface color fills the 4:3 box behind the image, so the card keeps its shape before
        // the photo loads or when there is none.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4f / 3f)
                .clip(MaterialTheme.shapes.large),
            color = MaterialTheme.colorScheme.surfaceContainerHighest,
        ) {
            // Crop scaling fills the fixed box without distorting photos of other aspect ratios.
            if (firstPhoto != null) {
                AsyncImage(
                    model = firstPhoto,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = Icons.Outlined.Image,
                        contentDescription = null,
                        modifier = Modifier.size(Sizes.iconLg),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            // Featured is nullable, so both null and false hide the chip.
            if (listing.featured == true) {
                FeaturedChip()
            }
            // minLines = 2 reserves two lines even for short titles, which keeps every card in a
            // rail the same height.
            Text(
                text = listing.title,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 2,
                minLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The price is shown only when it is present and above zero, e.g. null or 0 hides it.
            // The unit falls back to "kg" when the listing has none.
            listing.pricePerKg?.takeIf { it > 0 }?.let {
                Text(
                    text = FormatUtils.formatPricePerUnit(it, listing.unit ?: "kg"),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
            }
            // The location row appears only when the city name is non-blank, so the card simply
            // ends after the price otherwise.
            listing.city?.name?.takeIf { it.isNotBlank() }?.let { cityName ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                    Icon(
                        imageVector = Icons.Outlined.LocationOn,
                        contentDescription = null,
                        modifier = Modifier.size(Sizes.iconSm),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(
                        text = cityName,
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * This single width is used by real cards and skeleton columns alike, so changing it here resizes
 * both together.
 */
private val CardWidth = 152.dp
