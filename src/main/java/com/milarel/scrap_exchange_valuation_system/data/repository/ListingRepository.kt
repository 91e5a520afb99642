/*
 * Maps backend listings and categories to the pickup-side ScrapItem model and exposes the listing
 * endpoints of ApiService as ApiResult values. Every endpoint goes through BaseRepository's
 * safeApiCall or cachedApiCall. Most methods forward a single call. getListings and
 * getUserListings unwrap the listings from a ListingsData payload. The two flow builders turn the
 * editor's form into a create or draft request, call the matching suspend method, and emit one
 * SmartPublishResult.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.ScrapCategory
import com.milarel.scrap_exchange_valuation_system.data.model.ScrapItem
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.CommonResponse
import com.milarel.scrap_exchange_valuation_system.data.model.CreateListingRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DescriptionSuggestionsResponse
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQuality
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQualityRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ListingsData
import com.milarel.scrap_exchange_valuation_system.data.model.ListingsOverview
import com.milarel.scrap_exchange_valuation_system.data.model.PriceSuggestion
import com.milarel.scrap_exchange_valuation_system.data.model.SaveDraftRequest
import com.milarel.scrap_exchange_valuation_system.data.model.TitleSuggestionsResponse
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateDraftRequest
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateListingRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.data.model.SmartPublishResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Translates the pickup-side [ScrapCategory] to the backend's free-text `material` filter.
 * Null = no filtering (show all).
 */
fun ScrapCategory.toBackendMaterial(): String? = when (this) {
    // ALL, METAL, ELECTRONICS and TEXTILE return null, so choosing them sends no material filter;
    // METAL is not narrowed to any particular metal.
    ScrapCategory.ALL -> null
    ScrapCategory.METAL -> null
    ScrapCategory.PLASTIC -> "plastic"
    ScrapCategory.PAPER -> "paper"
    ScrapCategory.GLASS -> "glass"
    ScrapCategory.RUBBER -> "rubber"
    ScrapCategory.WOOD -> "wood"
    ScrapCategory.ELECTRONICS -> null
    ScrapCategory.TEXTILE -> null
}

/**
 * Backend materials that collapse into METAL when listings are mapped; they are compared after
 * lowercasing, so "Copper" matches.
 */
private val metalMaterials = setOf("iron", "copper", "aluminum", "brass", "steel")

internal fun ApiListing.toScrapItem(): ScrapItem {
    // A null material becomes "other", which matches no branch and lands in ALL; e.g. "Steel"
    // becomes "steel" and then METAL, while "textile" becomes ALL. This mapping never produces
    // ELECTRONICS or TEXTILE, so it is not the inverse of toBackendMaterial.
    val materialKey = (material ?: "other").lowercase()
    val category = when {
        materialKey in metalMaterials -> ScrapCategory.METAL
        materialKey == "plastic" -> ScrapCategory.PLASTIC
        materialKey == "paper" -> ScrapCategory.PAPER
        materialKey == "glass" -> ScrapCategory.GLASS
        materialKey == "rubber" -> ScrapCategory.RUBBER
        materialKey == "wood" -> ScrapCategory.WOOD
        else -> ScrapCategory.ALL
    }
    // Missing optional fields get display defaults: price 0.0, unit "kg", and "Unknown" for
    // location and seller name; the numeric id becomes its string form.
    return ScrapItem(
        id = id.toString(),
        title = title,
        category = category,
        priceEstimate = price ?: 0.0,
        unit = unit ?: "kg",
        location = location ?: "Unknown",
        imageUrl = imageUrl,
        description = description,
        sellerName = user?.name ?: "Unknown"
    )
}

/**
 * Each endpoint is wrapped by BaseRepository's safeApiCall, or by cachedApiCall under a string
 * key, and that wrapper produces the returned ApiResult.
 */
class ListingRepository(private val apiService: ApiService) : BaseRepository() {
    suspend fun checkQuality(request: ListingQualityRequest): ApiResult<ListingQuality> =
        safeApiCall { apiService.checkListingQuality(request) }

    suspend fun createListing(request: CreateListingRequest): ApiResult<ApiListing> =
        safeApiCall { apiService.createListing(request) }

    suspend fun deleteDraft(id: Int): ApiResult<CommonResponse> = safeApiCall { apiService.deleteDraft(id) }

    suspend fun deleteListing(id: Int): ApiResult<CommonResponse> = safeApiCall { apiService.deleteListing(id) }

    /**
     * The three suggestion methods share the same optional weight, condition and city parameters,
     * which default to null and are passed through unchanged.
     */
    suspend fun fetchDescriptionSuggestions(material: String, weight: Double? = null, condition: String? = null, city: String? = null): ApiResult<DescriptionSuggestionsResponse> =
        safeApiCall { apiService.suggestDescription(material, weight, condition, city) }

    suspend fun fetchPriceSuggestion(material: String, weight: Double? = null, condition: String? = null, city: String? = null): ApiResult<PriceSuggestion> =
        safeApiCall { apiService.priceSuggestion(material, weight, condition, city) }

    suspend fun fetchTitleSuggestions(material: String, weight: Double? = null, condition: String? = null, city: String? = null): ApiResult<TitleSuggestionsResponse> =
        safeApiCall { apiService.suggestTitle(material, weight, condition, city) }

    suspend fun getListings(material: String? = null, search: String? = null): ApiResult<List<ScrapItem>> {
        val response = safeApiCall { apiService.getListings(material, search) }
        // On success, each ApiListing in the payload is mapped through toScrapItem; Error and
        // Loading are returned unchanged.
        return when (response) {
            is ApiResult.Success -> ApiResult.Success(response.data.listings.map { it.toScrapItem() })
            is ApiResult.Error -> response
            is ApiResult.Loading -> response
        }
    }

    suspend fun getListingsOverview(): ApiResult<ListingsOverview> {
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose, and passes it to cachedApiCall together with the cache key.
        val typeToken = object : TypeToken<ListingsOverview>() {}.type
        return cachedApiCall("listings:mine:overview", typeToken) {
            apiService.getMyListingsOverview()
        }
    }

    suspend fun getMyDrafts(): ApiResult<List<ApiListing>> {
        // List<ApiListing> is generic, so it needs a TypeToken; a plain class literal would lose
        // the element type.
        val typeToken = object : TypeToken<List<ApiListing>>() {}.type
        return cachedApiCall("listings:drafts", typeToken) {
            apiService.getMyDrafts()
        }
    }

    suspend fun getUserListings(): ApiResult<List<ApiListing>> {
        // The token describes the ListingsData wrapper, not List<ApiListing>, because the cached
        // call returns the wrapper; the list is taken out below. The key "listings:mine" is
        // separate from the overview key "listings:mine:overview".
        val typeToken = object : TypeToken<ListingsData>() {}.type
        val response = cachedApiCall("listings:mine", typeToken) {
            apiService.getMyListings()
        }
        return when (response) {
            is ApiResult.Success -> ApiResult.Success(response.data.listings)
            is ApiResult.Error -> response
            is ApiResult.Loading -> response
        }
    }

    suspend fun publishDraft(id: Int): ApiResult<ApiListing> = safeApiCall { apiService.publishDraft(id) }

    suspend fun saveDraft(request: SaveDraftRequest): ApiResult<ApiListing> = safeApiCall { apiService.saveDraft(request) }

    suspend fun updateDraft(id: Int, request: UpdateDraftRequest): ApiResult<ApiListing> = safeApiCall { apiService.updateDraft(id, request) }

    suspend fun updateListing(id: Int, request: UpdateListingRequest): ApiResult<ApiListing> = safeApiCall { apiService.updateListing(id, request) }

    /** The listing editor's publish: the form as a new listing, with the photos' uploaded URLs. */
    fun publishSmart(
        images: List<String>, audio: String?, productModel: String, condition: String, materialCategory: String,
        price: Double, userWeight: Double, dimensions: String?, useCustomLocation: Boolean, latitude: Double?,
        longitude: Double?, description: String?, hint: String?, title: String?,
    ): Flow<ApiResult<SmartPublishResult>> = flow {
        // A null title becomes an empty string. Dimensions are parsed as a Double, so "10x20" is
        // sent as a null size. A blank condition defaults to "Good". Coordinates are sent only
        // when useCustomLocation is true, otherwise both are null.
        val request = CreateListingRequest(
            title = title.orEmpty(), description = description, material = materialCategory, price = price,
            weight = userWeight, size = dimensions?.toDoubleOrNull(), condition = condition.ifBlank { "Good" }, images = images,
            latitude = if (useCustomLocation) latitude else null, longitude = if (useCustomLocation) longitude else null,
        )
        // The flow emits exactly once, after createListing returns; success carries published =
        // true and the id of the created listing, while an error is re-wrapped with the same
        // AppError.
        emit(when (val result = createListing(request)) {
            is ApiResult.Success -> ApiResult.Success(SmartPublishResult(published = true, scrapId = result.data.id))
            is ApiResult.Error -> ApiResult.Error(result.error)
            // Loading maps to Loading unchanged.
            ApiResult.Loading -> ApiResult.Loading
        })
    }

    /** The listing editor's draft save: the form as a server draft, with the photos' uploaded URLs. */
    fun saveDraft(
        images: List<String>, audio: String?, productModel: String, condition: String, materialCategory: String,
        description: String?, title: String?, hint: String?,
    ): Flow<ApiResult<SmartPublishResult>> = flow {
        // Unlike publishing, the title stays nullable here, no price, weight, size or location is
        // sent, and a blank condition again defaults to "Good".
        val request = SaveDraftRequest(
            title = title, description = description, material = materialCategory,
            condition = condition.ifBlank { "Good" }, images = images,
        )
        // This resolves by argument type to the suspend saveDraft(SaveDraftRequest) overload, not
        // to this flow builder, so there is no recursion; success emits published = false.
        emit(when (val result = saveDraft(request)) {
            is ApiResult.Success -> ApiResult.Success(SmartPublishResult(published = false, scrapId = result.data.id))
            is ApiResult.Error -> ApiResult.Error(result.error)
            ApiResult.Loading -> ApiResult.Loading
        })
    }
}
