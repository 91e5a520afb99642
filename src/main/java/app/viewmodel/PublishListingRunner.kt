/*
 * Publishes a listing draft by marking the editor as publishing, uploading its images, building a
 * create request from the draft and writing the outcome back to the ui state. The upload must
 * finish before the request because its URLs fill imageUrl and imageUrls. On success a usage event
 * is tracked and the returned listing is kept only if its id is positive. On error the error's
 * user message is shown.
 */
package app.viewmodel

import android.content.Context
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import com.milarel.scrap_exchange_valuation_system.data.model.CreateListingRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import kotlinx.coroutines.flow.update
import java.util.Locale

class PublishListingRunner(val viewModel: ListingEditorViewModel, val appContext: Context, val draft: ListingUiState) {
    suspend fun run() {
        val uiState = this.viewModel.uiState
        val price = this.draft.price
        val useCurrentLocation = this.draft.useCurrentLocation
        val category = this.draft.category
        // Clearing error means a message from an earlier attempt doesn't linger while this one
        // runs.
        uiState.update { it.copy(isPublishing = true, error = null) }
        // A null result aborts publishing without an error message.
        val imageUrls = this.viewModel.uploadImages(this.appContext, category)
        if (imageUrls == null) {
            uiState.update { it.copy(isPublishing = false) }
            return
        }
        // With current location the draft's stored coordinates are used, otherwise the custom text
        // is parsed, so "12.5" gives 12.5 and "abc" gives null.
        val latitude =
            if (useCurrentLocation) this.draft.latitude else this.draft.customLatitude.toDoubleOrNull()
        val longitude =
            if (useCurrentLocation) this.draft.longitude else this.draft.customLongitude.toDoubleOrNull()
        val title = this.draft.title
        val description = this.draft.description
        // A blank description is sent as null rather than as text.
        val descriptionOrNull = if (!description.isBlank()) description else null
        val lowerCategory = category.lowercase(Locale.ROOT)
        // An unparsable price, such as "ten", is sent as 0.0.
        val priceValue = price.toDoubleOrNull() ?: 0.0
        val userWeight = this.draft.userWeight.toDoubleOrNull()
        // A parsable user weight is converted using the draft's unit, otherwise the AI weight is
        // sent unchanged.
        val weightInKg =
            if (userWeight != null) ListingConstants.weightInKg(userWeight, this.draft.unit) else this.draft.aiWeight
        // A positive user-entered size wins, otherwise a positive AI estimate, otherwise none.
        val size = this.draft.userSize.toDoubleOrNull()?.takeIf { it > 0.0 }
            ?: this.draft.aiSize.takeIf { it > 0.0 }
        val condition = this.draft.condition
        // The first uploaded URL serves as the main image, and an empty list gives null.
        val imageUrl = imageUrls.firstOrNull()
        val scheduledAt = this.draft.scheduledAt

        val result = this.viewModel.listingRepository.createListing(
            CreateListingRequest(
                title = title,
                description = descriptionOrNull,
                category = lowerCategory,
                price = priceValue,
                weightKg = weightInKg,
                size = size,
                condition = condition,
                imageUrl = imageUrl,
                imageUrls = imageUrls,
                latitude = latitude,
                longitude = longitude,
                scheduledAt = scheduledAt
            )
        )
        if (result is ApiResult.Success) {
            Usage.track(UsageEvent.LISTING_PUBLISHED)
            // A returned id of 0 or below makes publishedListing null.
            val listing = result.data.takeIf { it.id > 0 }
            val publishedListing = if (listing != null) {
                val listingTitle = listing.title
                // A blank returned title falls back to the draft title, and a null returned price
                // falls back to the parsed draft price.
                listing.copy(
                    title = if (listingTitle.isBlank()) this.draft.title else listingTitle,
                    price = listing.price ?: price.toDoubleOrNull()
                )
            } else {
                null
            }
            uiState.update { it.copy(isPublishing = false, isPublished = true, publishedListing = publishedListing) }
        } else if (result is ApiResult.Error) {
            uiState.update { it.copy(isPublishing = false, error = result.error.userMessage) }
        }
    }
}
