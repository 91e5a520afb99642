package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQuality
import com.milarel.scrap_exchange_valuation_system.data.model.ListingsOverview
import com.milarel.scrap_exchange_valuation_system.data.model.PriceSuggestion
import com.milarel.scrap_exchange_valuation_system.data.model.QuickGuess

/**
 * UI state for creating, editing and managing listings.
 */
data class ListingUiState(
    val material: String = "",
    val confidence: Float = 0f,
    val aiSize: Double = 0.0,
    val aiWeight: Double = 0.0,
    val title: String = "",
    val userSize: String = "",
    val userWeight: String = "",
    val price: String = "",
    val condition: String = "Good",
    val description: String = "",
    val unit: String = "kg",
    val imageUrls: List<String> = emptyList(),
    
    // Photo step state
    val localPhotoUris: List<android.net.Uri> = emptyList(),
    val photoError: String? = null,
    val photoGuess: QuickGuess? = null,
    /** True when the material was picked explicitly by the seller. */
    val materialPicked: Boolean = false,

    // Metadata AI state
    val isAnalyzing: Boolean = false,
    val aiFilled: List<String>? = null,
    val aiError: String? = null,
    val weightFromAi: Boolean = false,
    
    val suggestedTitles: List<String> = emptyList(),
    val suggestedDescriptions: List<String> = emptyList(),
    val recommendedTitle: Int? = null,
    val recommendedDescription: Int? = null,
    
    val quality: ListingQuality? = null,
    val priceSuggestion: PriceSuggestion? = null,
    val isFetchingSuggestions: Boolean = false,
    
    // Result & Verification
    val isSubmitting: Boolean = false,
    val isSavingDraft: Boolean = false,
    val draftSaved: Boolean = false,
    val error: String? = null,
    val success: Boolean = false,
    val published: ApiListing? = null,
    
    // ── My Listings / Delete state
    val userListings: List<ApiListing> = emptyList(),
    val isFetchingListings: Boolean = false,
    val overview: ListingsOverview? = null,
    val overviewError: String? = null,
    val isDeleting: Boolean = false,

    // ── Validation errors (null = no error)
    val titleError: String? = null,
    val priceError: String? = null,
    val sizeError: String? = null,
    val weightError: String? = null,

    // ── Location Picker State
    val isAutoLocation: Boolean = true,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val customLatitude: String = "",
    val customLongitude: String = "",
    val locationError: String? = null,

    // ── Location Picker: search & suggestions
    val locationQuery: String = "",
    val locationSuggestions: List<String> = emptyList(),
    val resolvedLocationName: String? = null,

    // ── Scheduled listings
    val scheduledAt: String? = null,

    // ── Editor fields the listing editor sets (written from ListingEditorViewModel)
    val weight: String = "",
    val dimensions: String = "",
    val category: String = "",
    val productModel: String = "",
    val quantity: Double? = null,
    val materialSearch: String = "",
    val materialOptions: List<String> = emptyList(),
    val analysisError: String? = null,
    val isEstimating: Boolean = false,
    val currency: String? = null,
    val isGeneratingText: Boolean = false,
    val titleSuggestions: List<String> = emptyList(),
    val descriptionSuggestions: List<String> = emptyList(),
    val publishSuccess: String? = null,
    val publishScrapId: Int? = null,
    val pricing: com.milarel.scrap_exchange_valuation_system.data.model.PriceEstimate? = null,
)
