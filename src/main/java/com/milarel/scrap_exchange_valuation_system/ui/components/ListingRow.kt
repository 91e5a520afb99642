/*
 * Renders one listing as a tappable card row. ListingRow works out a display price, a price-drop
 * flag and a subtitle from the ApiListing, then lays out three parts inside AppCard: a thumbnail,
 * a text column with chips and a right-aligned price column. ListingThumbnail resolves the image
 * path through ApiConfig and shows a placeholder icon when the result is null or blank.
 * ListingStatusChip uses listingStatusTone to map a free-form status string to a label and tone.
 * Nothing is stored between calls; each value is recomputed from the arguments on every
 * recomposition.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.automirrored.rounded.TrendingDown
import util.ApiConfig

/**
 * Brand-toned chip with a star icon, shown by ListingRow when the listing's featured flag is true.
 */
@Composable
fun FeaturedChip(modifier: Modifier = Modifier) {
    StatusChip(
        label = "Featured",
        modifier = modifier,
        tone = ChipTone.Brand,
        icon = Icons.Rounded.Star
    )
}

@Composable
fun ListingRow(
    listing: ApiListing,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showStatus: Boolean = false,
    wasPrice: Double? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    // A missing price becomes 0.0, both for the displayed price and for the drop comparison below.
    val price = listing.price ?: 0.0
    // Only a strictly lower current price counts as a drop. For example, wasPrice 12.0 and price
    // 10.0 give true, while an equal price or a null wasPrice gives false.
    val dropped = wasPrice != null && price < wasPrice
    // Quantity takes priority, and weight is used only when quantity is null.
    val quantity = listing.quantity ?: listing.weight
    // The material name comes first, with "Scrap" passed as its default, followed by the quantity
    // when there is one.
    val subtitle = buildString {
        append(with(FormatUtils) { listing.material.capitalizedFirstOrDefault("Scrap") })
        // A null, zero or negative quantity is left out, so the subtitle is then the material name
        // alone.
        if (quantity != null && quantity > 0) {
            // Units default to "kg" here and in both price labels, so the subtitle and the price
            // column always use the same unit.
            append(" · ${FormatUtils.formatQuantity(quantity, listing.unit ?: "kg")}")
        }
    }

    AppCard(
        modifier = modifier,
        onClick = onClick
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ListingThumbnail(
                imageUrl = listing.imageUrl,
                contentDescription = listing.title
            )

            // The weight gives this column all the width that the thumbnail and price column leave
            // over, so long titles and subtitles are cut off with an ellipsis instead of pushing
            // the price aside.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = listing.title,
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Chips appear in a fixed order: status, featured, price dropped, then location.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The status chip is opt-in because showStatus defaults to false.
                    if (showStatus) {
                        ListingStatusChip(status = listing.status)
                    }
                    // Comparing with true makes a null featured value count as not featured.
                    if (listing.featured == true) {
                        FeaturedChip()
                    }
                    if (dropped) {
                        StatusChip(
                            label = "Price dropped",
                            tone = ChipTone.Success,
                            icon = Icons.AutoMirrored.Rounded.TrendingDown
                        )
                    }
                    if (!listing.location.isNullOrBlank()) {
                        // The icon has no content description because the location text next to it
                        // already carries the meaning.
                        Icon(
                            imageVector = Icons.Outlined.LocationOn,
                            contentDescription = null,
                            modifier = Modifier.size(Sizes.iconSm),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            text = listing.location,
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }

            // Without a weight, this column keeps its natural width and stays aligned at the end
            // of the row.
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = FormatUtils.formatPricePerUnit(
                        price,
                        listing.unit ?: "kg"
                    ),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold
                )
                if (dropped) {
                    // Here wasPrice is never null, because dropped checks it first; the fallback
                    // is needed only because that check lives in a separate val and does not
                    // smart-cast wasPrice.
                    val previousPriceLabel = FormatUtils.formatPricePerUnit(
                        wasPrice ?: 0.0,
                        listing.unit ?: "kg"
                    )
                    Text(
                        text = previousPriceLabel,
                        style = MaterialTheme.typography.labelSmall.copy(
                            textDecoration = TextDecoration.LineThrough
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.semantics {
                            // Screen readers do not announce strike-through, so this description
                            // marks the amount as the earlier price.
                            contentDescription = "Was $previousPriceLabel"
                        }
                    )
                }
                // Condition appears only when it is non-blank, and no empty line is reserved for
                // it otherwise.
                if (!listing.condition.isNullOrBlank()) {
                    Text(
                        text = with(FormatUtils) {
                            listing.condition
                                .capitalizedFirstOrDefault("-")
                        },
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // The optional trailing content goes last in the row, after the price column.
            trailing?.invoke()
        }
    }
}

/**
 * The status is lowercased before capitalizing, so the label does not depend on the casing the
 * server sends, and "Unknown" is passed as the default for a null status. The tone is derived from
 * the raw string.
 */
@Composable
fun ListingStatusChip(
    status: String?,
    modifier: Modifier = Modifier
) {
    StatusChip(
        label = with(FormatUtils) {
            status?.lowercase()
                .capitalizedFirstOrDefault("Unknown")
        },
        tone = listingStatusTone(status),
        modifier = modifier
    )
}

/**
 * The surface always has the given size, whether it shows the image or the placeholder.
 */
@Composable
fun ListingThumbnail(
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp = Sizes.thumbnail
) {
    // The resolved value is checked for null or blank below, and that check decides between the
    // placeholder and a network image.
    val fullUrl = ApiConfig.resolveMediaUrl(imageUrl)
    Surface(
        modifier = modifier.size(size),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceContainerHighest
    ) {
        if (fullUrl.isNullOrBlank()) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Outlined.Image,
                    contentDescription = null,
                    modifier = Modifier.size(Sizes.iconLg),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        } else {
            // Crop scales the image to fill the whole surface and trims any overflow, so images of
            // any shape fill the square in the same way.
            AsyncImage(
                model = fullUrl,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Matching ignores case because the status is uppercased first, so "sold" gives Brand. A null or
 * unrecognised status falls through to Neutral.
 */
fun listingStatusTone(status: String?): ChipTone = when (status?.uppercase()) {
    "ACTIVE" -> ChipTone.Success
    "SCHEDULED" -> ChipTone.Warning
    "COMPLETED", "SOLD" -> ChipTone.Brand
    else -> ChipTone.Neutral
}
