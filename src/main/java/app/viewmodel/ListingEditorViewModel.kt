/*
 * Holds the state of a scrap-listing editor in one StateFlow and changes it through setters, AI
 * photo analysis, price estimates, title and description suggestions, and publish or draft
 * submission. Setters and coroutines change the state through _uiState.update on the latest value,
 * so a coroutine that finishes late keeps any field it does not set; resetState is the exception
 * and assigns a fresh default state. Photo analysis feeds applyAnalysis, which fills material and
 * weight, awaits title and description suggestions, starts a price estimate and records what it
 * filled in pendingPrompt. The lastSuggested fields and isUnedited decide whether a later
 * suggestion may replace text. Publish and draft both obtain image URLs through
 * uploadPendingPhotos, which caches them in photoUrlMap, and on success call resetState, which
 * stashes a snapshot and clears the shared state.
 */
package app.viewmodel

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editor.EditorSnapshot
import app.editor.PublishPrompt
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.data.model.QuickGuess
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingsUiState
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupPhotoUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/**
 * Photo compression runs on the io dispatcher, which defaults to Dispatchers.IO.
 */
class ListingEditorViewModel(
    internal val listingRepository: ListingRepository,
    internal val analysisRepository: AnalysisRepository,
    internal val io: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    /**
     * resetState replaces this value with a fresh default ListingUiState rather than updating it.
     */
    internal val _uiState = MutableStateFlow(ListingUiState())
    val uiState: StateFlow<ListingUiState> = _uiState.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val _state get() = _uiState
    /**
     * mutableState and _state return the same object as _uiState, so an update through either
     * alias is visible in uiState at once.
     */
    internal val mutableState get() = _uiState
    /**
     * repository is another name for listingRepository and returns the same instance.
     */
    internal val repository get() = listingRepository

    private val listingsState = MutableStateFlow<ListingsUiState>(ListingsUiState.Idle)

    /**
     * Last AI-generated values auto-filled into title/description. A later
     * AI run only replaces a field that still holds its last suggestion.
     */
    internal var lastSuggestedTitle: String? = null
    /**
     * Each of these is null until a suggestion fills its field, and resetState sets all three back
     * to null; while null, isUnedited returns false for any text.
     */
    internal var lastSuggestedDescription: String? = null
    /**
     * In this class it is only copied into snapshots and cleared by resetState.
     */
    internal var lastSuggestedSearch: String? = null

    /** Set when an analysis starts; cleared on reset. */
    private var pendingPublish = false
    /** AI-filled values that are ready for review. */
    var pendingPrompt: PublishPrompt? = null
        /**
         * Only applyAnalysis creates a prompt; refreshTitles and refreshDescriptions only update
         * one that already exists, and resetState clears it.
         */
        private set

    /**
     * Cancelled and cleared by analyzePhotos when analyzeAll is false, and by resetState.
     */
    private var saveJob: Job? = null
    /** Active photo analysis. */
    private var analysisJob: Job? = null
    /** Editor state stashed by the last reset, if it had any content. */
    var savedSnapshot: EditorSnapshot? = null
    /** Set once the photos were analyzed on their own, or the seller filled the form first. */
    var autoAnalyzeHandled = false
    /** The camera's live material guess from preview frames, as the analysis screen has it. */
    val liveGuessController: com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessController by lazy {
        // Built on first access with viewModelScope, so its coroutines are cancelled when the
        // ViewModel is cleared; it receives quickGuess and detectionStatus as function references.
        com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessController(
            viewModelScope, analysisRepository::quickGuess, analysisRepository::detectionStatus
        )
    }
    /** Photos added from files; they are neither uploaded nor mapped to analysis URLs. */
    internal val removedPhotos = LinkedHashSet<Uri>()
    /** Already-uploaded URL for each photo, so saves don't re-upload it. */
    internal val photoUrlMap = LinkedHashMap<Uri, String>()

    fun setMaterial(v: String) = _uiState.update { it.copy(material = v) }

    /**
     * Editing the title clears titleError, so the message publish set disappears as soon as the
     * seller types.
     */
    fun setTitle(title: String) = _uiState.update { it.copy(title = title, titleError = null) }

    fun setTitleText(v: String) = _uiState.update { it.copy(title = v, titleError = null) }

    fun setDescription(desc: String) = _uiState.update { it.copy(description = desc) }

    fun setDimensions(v: String) = _uiState.update { it.copy(dimensions = v) }

    /**
     * A typed weight clears weightFromAi and weightError, marking the value as the seller's own.
     */
    fun setWeight(v: String) = _uiState.update { it.copy(weight = v, weightFromAi = false, weightError = null) }

    fun setPrice(v: String) = _uiState.update { it.copy(price = v, priceError = null) }

    fun setCategory(v: String) = _uiState.update { it.copy(category = v) }

    fun setUnit(v: String) = _uiState.update { it.copy(unit = v) }

    fun clearError() = _uiState.update { it.copy(error = null) }

    fun clearPhotoGuess() = _uiState.update { it.copy(photoGuess = null) }

    /**
     * sizeError is where publish stores the location error, so switching location mode clears it.
     */
    fun setUseAutoLocation(v: Boolean) = _uiState.update { it.copy(isAutoLocation = v, sizeError = null) }

    /**
     * An argument of 1 selects the "Remove one to add another." wording.
     */
    fun showPhotoLimitError() = _uiState.update { it.copy(photoError = photoLimitMessage(1)) }

    /**
     * Typing a material name clears materialPicked, so the next applyAnalysis may replace the
     * material with its detection.
     */
    fun setMaterialName(v: String) = _uiState.update { it.copy(material = v, materialPicked = false) }

    fun setDescriptionText(v: String) = _uiState.update { it.copy(description = v) }

    /**
     * The text fields customLatitude and customLongitude are written too, because publish parses
     * and range-checks those, not latitude and longitude.
     */
    fun setCoordinates(lat: Double, lng: Double) = _uiState.update {
        it.copy(
            latitude = lat,
            longitude = lng,
            customLatitude = lat.toString(),
            customLongitude = lng.toString()
        )
    }

    fun setProductModel(v: String) {
        val previous = uiState.value.productModel
        _uiState.update { it.copy(materialSearch = v, materialOptions = emptyList(), productModel = v) }
        // Both refreshes return early without a material, so they start only when the model text
        // changed to something non-blank and a material is already set.
        if (v.isNotBlank() && v != previous && uiState.value.material.isNotBlank()) {
            refreshTitles()
            refreshDescriptions()
        }
    }

    fun filterMaterials(query: String) {
        val options = if (query.isBlank()) emptyList()
        else ListingConstants.MATERIALS
            .filter { it.contains(query, ignoreCase = true) }
            .take(5)
        _uiState.update { it.copy(sizeError = null, materialSearch = query, materialOptions = options) }
    }

    fun addPhotos(uris: List<Uri>) {
        if (uris.isEmpty()) return
        _uiState.update {
            // remaining is the number of free slots and never goes below zero. With 10 photos and
            // 4 new URIs, remaining is 2, two are added, and an overflow of 2 posts "2 photos were
            // not added." A call that fits entirely clears photoError.
            val remaining = (MAX_PHOTOS - it.localPhotoUris.size).coerceAtLeast(0)
            val overflow = uris.size - remaining
            it.copy(
                localPhotoUris = it.localPhotoUris + uris.take(remaining),
                photoError = if (overflow > 0) photoLimitMessage(overflow) else null,
            )
        }
    }

    /**
     * Re-run AI photo analysis with the current photos. Material-owned fields
     * are replaced; title and description only when untouched.
     */
    fun analyzePhotos(context: Context?, analyzeAll: Boolean) {
        val state = uiState.value
        // The same three flags guard publish and saveAsDraft, so a new analysis cannot start while
        // any of these operations is running.
        if (state.isAnalyzing || state.isSubmitting || state.isSavingDraft) return
        // The list is capped to MAX_PHOTOS again, and these original URIs are later paired with
        // the returned URLs by position.
        val images = state.localPhotoUris.take(MAX_PHOTOS)
        if (images.isEmpty()) return
        pendingPublish = true
        if (!analyzeAll) {
            saveJob?.cancel()
            saveJob = null
        }

        // The offline check runs before anything is launched, so no coroutine starts and the
        // message appears as analysisError.
        ConnectivityMonitor.offlineActionMessage()?.let { message ->
            _uiState.update { it.copy(analysisError = message, isAnalyzing = false) }
            return
        }

        // The job is kept so that resetState can cancel an analysis that is still running.
        analysisJob = viewModelScope.launch(CrashReporter.coroutineHandler) {
            _uiState.update { it.copy(isAnalyzing = true, analysisError = null) }
            try {
                val files = withContext(io) {
                    // With a null context every entry is null, so the check below stops with the
                    // unreadable-photo message.
                    images.map { uri -> context?.let { PickupPhotoUtils.compress(it.contentResolver, uri) } }
                }
                if (files.any { it == null }) {
                    _uiState.update { it.copy(analysisError = "One of the photos can't be read. Remove it and try again.") }
                    // Returning from the launch still runs the finally block, which clears
                    // isAnalyzing.
                    return@launch
                }
                Usage.track(UsageEvent.SCAN_STARTED)
                // The product model comes from the state read when the call began, not from any
                // later edit.
                when (val result = analysisRepository.analyzeImages(
                    files.filterNotNull(),
                    null,
                    state.productModel,
                )) {
                    is ApiResult.Success -> {
                        Usage.track(UsageEvent.SCAN_COMPLETED)
                        // The original URIs are passed, not the compressed files, so applyAnalysis
                        // can map the returned URLs onto photoUrlMap keys.
                        applyAnalysis(result.data, images)
                    }
                    is ApiResult.Error -> {
                        _uiState.update { it.copy(analysisError = result.error.userMessage) }
                    }
                    else -> {}
                }
            } finally {
                // Runs on success, error, early return and cancellation, so the analyzing flag
                // cannot stay set.
                _uiState.update { it.copy(isAnalyzing = false) }
            }
        }
    }

    /**
     * Fill the fields from an analysis result. Title and description use the
     * model's suggestion only while the field is blank or still holds the
     * last suggestion.
     */
    private suspend fun applyAnalysis(
        result: AnalysisResult,
        uploadedImages: List<Uri>,
    ) {
        // imageUrls is position-matched to the images sent, so each URL
        // belongs to one photo when the counts agree.
        val urls = result.imageUrls.orEmpty()
        // When the counts differ no URL is stored, and uploadPendingPhotos treats those photos as
        // pending and uploads them again at save time.
        if (urls.size == uploadedImages.size) {
            uploadedImages.zip(urls).forEach { (uri, url) ->
                if (uri !in removedPhotos) photoUrlMap[uri] = url
            }
        }
        // This snapshot is compared with the final state below to tell which fields this run
        // changed.
        val before = uiState.value
        // The earlier suggestions are captured before the fetches overwrite them, so PublishPrompt
        // can carry them.
        val suggestedTitle = lastSuggestedTitle
        val suggestedDescription = lastSuggestedDescription
        // Collects the names of the fields this run filled, such as "material" or "weight".
        val suggested = mutableListOf<String>()

        val detectedConfidence = result.confidence.toFloat()
        // The detected name is normalized with Materials.keyOf and kept only if it is one of
        // ListingConstants.MATERIALS; a blank or unknown name gives null and leaves the material
        // and confidence unchanged.
        val detectedMaterial = result.primaryMaterial
            ?.takeIf { it.isNotBlank() }
            ?.let { Materials.keyOf(it) }
            ?.takeIf { it in ListingConstants.MATERIALS }
        var material = before.material
        // A picked material is kept; a differing detection is only offered.
        val guessForProgress: QuickGuess?
        if (detectedMaterial != null && !before.materialPicked) {
            // With no picked material, the detection replaces the field and is recorded as
            // suggested.
            material = detectedMaterial
            suggested += "material"
            guessForProgress = before.photoGuess
        } else if (detectedMaterial != null && detectedMaterial != Materials.keyOf(before.material)) {
            // The picked material stays, and a differing detection becomes a ready photoGuess
            // instead; a confidence of 0.72 gives sure = true, and 0.45 gives sure = false.
            guessForProgress = QuickGuess(
                ready = true,
                material = detectedMaterial,
                confidence = detectedConfidence,
                sure = detectedConfidence >= 0.6f,
            )
        } else {
            guessForProgress = before.photoGuess
        }

        // A zero or negative quantity becomes null and fills nothing.
        val quantity = result.quantity?.takeIf { it > 0.0 }
        // Weight is filled only when the field is empty and the unit is kg, so a typed weight, or
        // a weight in another unit, is left alone.
        val fillWeight = quantity != null &&
            before.weight.isBlank() &&
            before.unit == "kg"
        if (fillWeight) suggested += "weight"

        if (
            before.title.isBlank() ||
            isUnedited(before.title, lastSuggestedTitle)
        ) {
            // Setting lastSuggestedTitle to the current text makes isUnedited true in
            // fetchTitleSuggestions, so it may replace the text. A blank title sets it to "", and
            // isUnedited("", "") is true, so the recommended title fills the field.
            lastSuggestedTitle = before.title
        }
        if (
            before.description.isBlank() ||
            isUnedited(before.description, lastSuggestedDescription)
        ) {
            // Same rule for the description: a blank or untouched description becomes replaceable
            // by fetchDescriptionSuggestions.
            lastSuggestedDescription = before.description
        }

        // Material and weight are written before the fetches because they read both from
        // uiState.value. Locale.US keeps a dot as the decimal separator: a quantity of 2.34 gives
        // "2.3", and 0.04 is raised to 0.1 and gives "0.1".
        _uiState.update {
            it.copy(
                material = material,
                confidence = if (detectedMaterial != null) detectedConfidence else it.confidence,
                quantity = quantity ?: it.quantity,
                weight = if (fillWeight) String.format(Locale.US, "%.1f", quantity!!.coerceAtLeast(0.1)) else it.weight,
                photoGuess = guessForProgress,
                weightFromAi = fillWeight || it.weightFromAi,
                weightError = if (fillWeight) null else it.weightError,
            )
        }

        // Both fetches are suspend functions awaited in turn, so title and description are settled
        // before the checks below; each returns early if the material is still blank.
        fetchTitleSuggestions()
        fetchDescriptionSuggestions()

        // requestEstimate launches its own coroutine and returns at once, so the price may arrive
        // after pendingPrompt is built.
        requestEstimate()

        val final = uiState.value
        // True only when this run put a new suggestion into the field, for example a blank title
        // replaced by the recommended title.
        val titleFilled = final.title.isNotBlank() &&
            final.title != before.title &&
            isUnedited(final.title, lastSuggestedTitle)
        val descriptionFilled = final.description.isNotBlank() &&
            final.description != before.description &&
            isUnedited(final.description, lastSuggestedDescription)
        if (titleFilled) suggested += "title"
        if (descriptionFilled) suggested += "description"
        // previousMaterial holds the material this run applied, or null when the detection was not
        // applied.
        val previousMaterial = if ("material" in suggested) material else null
        // The prompt is rebuilt or cleared on every analysis, so an earlier prompt never survives
        // a run that filled nothing.
        pendingPrompt =
            if (suggested.isNotEmpty()) {
                PublishPrompt(
                    overwritten = before,
                    prevTitle = suggestedTitle,
                    prevDescription = suggestedDescription,
                    previousMaterial = previousMaterial,
                    previousWeight = fillWeight,
                    titleFilled = titleFilled,
                    descriptionFilled = descriptionFilled,
                )
            } else null
        // The filled field names are stored in suggestedTitles, which refreshTitles and
        // refreshDescriptions later extend.
        _uiState.update { it.copy(suggestedTitles = suggested, analysisError = null, isAnalyzing = false) }
    }

    /** Re-request the price estimate and title suggestions. */
    fun estimateListing() {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // requestEstimate does not suspend, so title suggestions start without waiting for the
            // price.
            requestEstimate()
            fetchTitleSuggestions()
        }
    }

    /** Update the AI price estimate from the current material and weight. */
    internal fun requestEstimate() {
        val listing = uiState.value
        // No estimate is requested without a material. The weight is null when the text does not
        // parse, and otherwise converted to kilograms for the current unit.
        val material = listing.material.takeIf { it.isNotBlank() } ?: return
        val weight = listing.weight.toDoubleOrNull()
            ?.let { ListingConstants.weightInKg(it, listing.unit) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            _uiState.update { it.copy(isEstimating = true, priceError = null) }
            try {
                // coroutineScope waits for both requests, and an exception in either one cancels
                // the other.
                coroutineScope {
                    val priceAction = async {
                        analysisRepository.estimatePrice(
                            material = material,
                            weight = weight,
                            condition = listing.category,
                            productModel = listing.productModel,
                        )
                    }
                    val evidenceAction = async {
                        analysisRepository.fetchPriceEvidence(
                            material = material,
                            weight = weight,
                            condition = listing.category,
                            productModel = listing.productModel,
                        )
                    }

                    // The price is handled before the evidence, so a successful evidence result
                    // overwrites the pricing written here.
                    when (val price = priceAction.await()) {
                        is ApiResult.Success -> {
                            // Null data leaves the block early, and the evidence result is then
                            // not applied.
                            val value = price.data ?: return@coroutineScope
                            // Only estimate-owned fields change, so input typed
                            // after the request began is kept.
                            _uiState.update {
                                // price changes only when the status is "OK" and the field is
                                // blank or priceTrust is "backend", so a price typed by the seller
                                // survives otherwise. pricing is replaced only for "OK" or
                                // "LOW_CONFIDENCE". confidence changes only when the response
                                // names a non-blank material.
                                it.copy(
                                    currency = value.currency ?: it.currency,
                                    pricing = if (value.status == "OK" || value.status == "LOW_CONFIDENCE") value else it.pricing,
                                    priceError = value.message,
                                    confidence = value.material?.takeIf { name -> name.isNotBlank() }
                                        ?.let { value.confidence.toFloat() }
                                        ?: it.confidence,
                                    price = if (value.status == "OK" && (it.price.isBlank() || value.priceTrust == "backend")) {
                                        // toPlainString avoids exponent notation; a suggested
                                        // price of 1.0E7 becomes "10000000".
                                        value.suggestedPrice?.toBigDecimal()?.toPlainString() ?: it.price
                                    } else it.price,
                                )
                            }
                        }
                        is ApiResult.Error -> _uiState.update { it.copy(priceError = price.error.userMessage) }
                        else -> {}
                    }

                    // Evidence errors are ignored, and pricing keeps whatever the price step left.
                    when (val evidence = evidenceAction.await()) {
                        is ApiResult.Success -> _uiState.update { it.copy(pricing = evidence.data) }
                        is ApiResult.Error -> Unit
                        else -> Unit
                    }
                }
            } finally {
                // Clears the estimating flag even when the block returns early or throws.
                _uiState.update { it.copy(isEstimating = false) }
            }
        }
    }

    fun refreshTitles() {
        // Checked here as well, so no coroutine is launched when there is nothing to fetch for.
        if (uiState.value.material.isBlank()) return
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // The previous suggestion is captured before the fetch replaces lastSuggestedTitle.
            val previous = lastSuggestedTitle
            fetchTitleSuggestions()
            val latest = uiState.value
            // filled is true only if the fetch put a new suggestion into the title; a title the
            // seller typed stays unchanged, so this is false.
            val filled = latest.title != previous && latest.title == lastSuggestedTitle
            if (filled && "title" !in latest.suggestedTitles) {
                _uiState.update { it.copy(suggestedTitles = it.suggestedTitles + "title") }
            }
            // Updates only an existing prompt; with none, pendingPrompt stays null.
            pendingPrompt = pendingPrompt?.copy(
                overwritten = latest,
                prevTitle = previous,
                titleFilled = filled,
            )
        }
    }

    fun refreshDescriptions() {
        // Mirrors refreshTitles for the description field.
        if (uiState.value.material.isBlank()) return
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val previous = lastSuggestedDescription
            fetchDescriptionSuggestions()
            val latest = uiState.value
            val filled =
                latest.description != previous && latest.description == lastSuggestedDescription
            // The list is built from the state read after the fetch and written back once at the
            // end.
            val suggestions =
                if (filled && "description" !in latest.suggestedTitles) {
                    latest.suggestedTitles + "description"
                } else latest.suggestedTitles
            pendingPrompt = pendingPrompt?.copy(
                overwritten = latest,
                prevDescription = previous,
                descriptionFilled = filled,
            )
            _uiState.update { it.copy(suggestedTitles = suggestions) }
        }
    }

    /** Fetch description suggestions and fill the recommended one if the field is untouched. */
    internal suspend fun fetchDescriptionSuggestions() {
        val state = uiState.value
        val material = state.material.takeIf { it.isNotBlank() } ?: return
        // The weight is converted to kilograms as in requestEstimate, and is null when it does not
        // parse.
        val weight = state.weight.toDoubleOrNull()
            ?.let { ListingConstants.weightInKg(it, state.unit) }
        _uiState.update { it.copy(isGeneratingText = true) }
        val result = listingRepository.fetchDescriptionSuggestions(
            material,
            weight,
            state.category,
            state.resolvedLocationName,
        )
        if (result is ApiResult.Success) {
            _uiState.update {
                val descriptions = result.data.descriptions
                val recommended = result.data.recommended
                // Takes the recommended index, or 0 when none is given. An index past the end,
                // such as 2 with two items, or an empty list gives null and fills nothing.
                val pick = descriptions.getOrNull(recommended ?: 0)
                val fill = pick != null && isUnedited(it.description, lastSuggestedDescription)
                // lastSuggestedDescription follows the filled text, so the next fetch may replace
                // it again.
                if (fill) lastSuggestedDescription = pick
                it.copy(
                    description = if (fill) pick!! else it.description,
                    descriptionSuggestions = result.data.descriptions,
                    recommendedDescription = result.data.recommended,
                    isGeneratingText = false,
                )
            }
        } else {
            // On failure only the flag is cleared, and the earlier suggestions stay in place.
            _uiState.update { it.copy(isGeneratingText = false) }
        }
    }

    /** Fetch title suggestions and fill the recommended one if the field is untouched. */
    internal suspend fun fetchTitleSuggestions() {
        val state = uiState.value
        val material = state.material.takeIf { it.isNotBlank() } ?: return
        val weight = state.weight.toDoubleOrNull()
            ?.let { ListingConstants.weightInKg(it, state.unit) }
        _uiState.update { it.copy(isGeneratingText = true) }
        val result = listingRepository.fetchTitleSuggestions(
            material,
            weight,
            state.category,
            state.resolvedLocationName,
        )
        if (result is ApiResult.Success) {
            _uiState.update {
                val titles = result.data.titles
                val recommended = result.data.recommended
                // Same index rule as for descriptions: the recommended index or 0, with null when
                // it is out of range.
                val pick = titles.getOrNull(recommended ?: 0)
                val fill = pick != null && isUnedited(it.title, lastSuggestedTitle)
                if (fill) lastSuggestedTitle = pick
                it.copy(
                    title = if (fill) pick!! else it.title,
                    titleSuggestions = result.data.titles,
                    recommendedTitle = result.data.recommended,
                    isGeneratingText = false,
                    titleError = if (fill) null else it.titleError,
                )
            }
        } else {
            _uiState.update { it.copy(isGeneratingText = false) }
        }
    }

    fun publish(context: Context?) {
        val state = uiState.value
        // A second tap while a submission or draft save runs is ignored without a message.
        if (state.isSubmitting || state.isSavingDraft) return
        if (state.isAnalyzing) {
            _uiState.update { it.copy(error = "Your photos are still being analyzed. Publish when it finishes.") }
            return
        }
        // Every invalid field gets its own error before giving up.
        val current = uiState.value
        var valid = true
        // Each failing check sets its own error and the checks go on, so all invalid fields are
        // marked at once. The title "Pipe" has four characters and fails.
        if (current.title.length < 5) {
            _uiState.update { it.copy(titleError = "Title too short") }
            valid = false
        }
        val price = current.price.toDoubleOrNull()
        // An unparseable, zero or negative price fails.
        if (price == null || price <= 0) {
            _uiState.update { it.copy(priceError = "Invalid price") }
            valid = false
        }
        val weight = current.weight.toDoubleOrNull()
        if (weight == null || weight <= 0) {
            _uiState.update { it.copy(weightError = "Invalid weight") }
            valid = false
        }
        // Only custom locations are checked; a latitude of 91 or a longitude of -181 fails, and
        // the message is stored in sizeError.
        if (!current.isAutoLocation) {
            val lat = current.customLatitude.toDoubleOrNull()
            val lng = current.customLongitude.toDoubleOrNull()
            if (lat == null || lat < -90.0 || lat > 90.0 ||
                lng == null || lng < -180.0 || lng > 180.0) {
                _uiState.update { it.copy(sizeError = "Please select a valid location from suggestions") }
                valid = false
            }
        }
        if (!valid) return

        // The offline check runs after validation, so field errors still appear when there is no
        // connection.
        ConnectivityMonitor.offlineActionMessage()?.let { message ->
            _uiState.update { it.copy(error = message) }
            return
        }

        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Only the application context is kept, so the coroutine does not hold on to an
            // Activity.
            val context = context?.applicationContext
            _uiState.update { it.copy(isSubmitting = true, error = null) }
            try {
                // A null result means uploadPendingPhotos already posted an error; the finally
                // block clears isSubmitting.
                val images = uploadPendingPhotos(
                    context,
                    state.productModel,
                ) ?: return@launch
                listingRepository.publishSmart(
                images = images,
                audio = null,
                productModel = state.productModel,
                condition = state.category,
                materialCategory = state.material,
                price = state.price.toDouble(),
                userWeight = state.weight.toDouble(),
                dimensions = state.dimensions.ifBlank { null },
                useCustomLocation = !state.isAutoLocation,
                latitude = state.customLatitude.toDoubleOrNull(),
                longitude = state.customLongitude.toDoubleOrNull(),
                description = state.description.ifBlank { null },
                hint = null,
                title = state.title.ifBlank { null },
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val res = result.data
                        if (res.published) Usage.track(UsageEvent.LISTING_PUBLISHED)
                        val evidenceMessage =
                            res.response?.takeIf { it.isNotBlank() }?.let { " $it" }.orEmpty()
                        val message =
                            if (res.published) "Published successfully.$evidenceMessage"
                            else "Saved as draft.$evidenceMessage"
                        _uiState.update {
                            it.copy(
                                isSubmitting = false,
                                publishSuccess = message,
                                publishScrapId = res.scrapId,
                                dimensions = "",
                            )
                        }
                        // resetState replaces the whole state with defaults, so the next line
                        // writes the message and scrap id back for the screen.
                        resetState()
                        _uiState.update { it.copy(publishSuccess = message, publishScrapId = res.scrapId) }
                    }
                    is ApiResult.Error -> _uiState.update { it.copy(isSubmitting = false, error = result.error.userMessage) }
                    is ApiResult.Loading -> {}
                }
                }
            } finally {
                // After a success isSubmitting is already false, so this only clears the flag for
                // an error-free early exit, such as a failed upload or cancellation.
                val s = _uiState.value
                if (s.isSubmitting && s.publishSuccess == null) {
                    _uiState.update { it.copy(isSubmitting = false) }
                }
            }
        }
    }

    /** Save whatever the farmer has so far without requiring a price. */
    fun saveAsDraft(context: Context?) {
        val state = uiState.value
        // The same guards as publish apply, including the analyzing message.
        if (state.isSubmitting || state.isSavingDraft) return
        if (state.isAnalyzing) {
            _uiState.update { it.copy(error = "Your photos are still being analyzed. Publish when it finishes.") }
            return
        }
        // A draft needs only a material; price, weight and location are not checked or sent.
        val material = state.material.takeIf { it.isNotBlank() } ?: run {
            _uiState.update { it.copy(error = "Please select a material before saving as draft") }
            return
        }

        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val context = context?.applicationContext
            _uiState.update { it.copy(isSavingDraft = true, error = null) }
            try {
                // The same upload path as publish, so photo URLs cached by either one are reused.
                val images = uploadPendingPhotos(
                    context,
                    state.productModel,
                ) ?: return@launch

                listingRepository.saveDraft(
                    images = images,
                    audio = null,
                    productModel = state.productModel,
                    condition = state.category,
                    materialCategory = material,
                    description = state.description.ifBlank { null },
                    title = state.title.ifBlank { null },
                    hint = null,
                ).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            _uiState.update {
                                it.copy(
                                    isSavingDraft = false,
                                    publishSuccess = "Saved as draft. You can continue when you're ready.",
                                    publishScrapId = result.data.scrapId,
                                    dimensions = "",
                                )
                            }
                            // As in publish, the reset clears the state and the success message is
                            // written again afterwards.
                            resetState()
                            _uiState.update {
                                it.copy(
                                    publishSuccess = "Saved as draft. You can continue when you're ready.",
                                    publishScrapId = result.data.scrapId,
                                )
                            }
                        }
                        is ApiResult.Error -> _uiState.update {
                            it.copy(isSavingDraft = false, error = result.error.userMessage)
                        }
                        is ApiResult.Loading -> {}
                    }
                }
            } finally {
                // Clears the flag after an upload failure or cancellation; a success or error has
                // already cleared it.
                if (_uiState.value.isSavingDraft) {
                    _uiState.update { it.copy(isSavingDraft = false) }
                }
            }
        }
    }

    /** Returns an immutable copy of the current editor state without clearing it. */
    fun buildSnapshot(): EditorSnapshot =
        EditorSnapshot(
            state = uiState.value,
            removedPhotos = removedPhotos.toSet(),
            photoUrlMap = photoUrlMap.toMap(),
            lastSuggestedTitle = lastSuggestedTitle,
            lastSuggestedDescription = lastSuggestedDescription,
            lastSuggestedSearch = lastSuggestedSearch,
        )

    /** Append one photo file without resetting any text or metadata. */
    fun addPhotoFile(filePath: String) {
        // A blank path adds nothing.
        if (filePath.isBlank()) return
        // The path becomes a file URI, which is the key for duplicate checks and for
        // removedPhotos.
        val uri = File(filePath).toUri()
        if (uri !in uiState.value.localPhotoUris) {
            // The URI is put into removedPhotos, so uploadPendingPhotos skips it and applyAnalysis
            // stores no URL for it, while addPhotos still counts it toward the photo limit.
            removedPhotos.add(uri)
            addPhotos(listOf(uri))
        }
    }

    /** Stash in-progress work, if any, then start a fresh editor. */
    fun resetState() {
        // The snapshot is taken before anything is cleared; toSet and toMap copy the collections,
        // so the clears below leave it intact.
        val snapshot = buildSnapshot()
        // A form without content clears any earlier stash instead of keeping it.
        savedSnapshot = if (hasContent(uiState.value)) snapshot else null
        lastSuggestedTitle = null
        lastSuggestedDescription = null
        lastSuggestedSearch = null
        removedPhotos.clear()
        photoUrlMap.clear()
        pendingPublish = false
        pendingPrompt = null
        // Both jobs are cancelled, so no running analysis or save writes into the fresh state.
        saveJob?.cancel()
        saveJob = null
        analysisJob?.cancel()
        analysisJob = null
        // This is a direct assignment rather than update, so every field returns to its default at
        // once.
        _uiState.value = ListingUiState()
    }

    /**
     * Upload the photos that have no URL yet and return the listing's image
     * URLs, at most [MAX_PHOTOS]. Returns null after posting one message for
     * any failure.
     */
    private suspend fun uploadPendingPhotos(
        context: Context?,
        productModel: String?,
    ): List<String>? {
        val before = uiState.value
        // Existing imageUrls are dropped when removedPhotos is non-empty but none of the current
        // photos is in it; in every other case they are kept.
        val kept =
            if (removedPhotos.isNotEmpty() && before.localPhotoUris.none { it in removedPhotos }) {
                emptyList()
            } else {
                before.imageUrls
            }
        // Pending photos are those not in removedPhotos that have no cached URL yet.
        val pending = before.localPhotoUris.filter { candidate ->
            candidate !in removedPhotos && !photoUrlMap.containsKey(candidate)
        }
        if (pending.isNotEmpty()) {
            // Without a context the pending photos are not uploaded, and only the kept URLs are
            // returned.
            if (context == null) return kept

            val files = withContext(io) {
                pending.map { uri -> PickupPhotoUtils.compress(context.contentResolver, uri) }
            }
            if (files.any { it == null }) {
                _uiState.update {
                    it.copy(error = "One of the photos can't be read. Remove it and try again.")
                }
                return null
            }

            // analyzeImages serves as the upload, and its imageUrls become the URLs for the
            // pending photos.
            val analysis = analysisRepository.analyzeImages(
                files.filterNotNull(),
                null,
                productModel,
            )
            val urls = when (analysis) {
                is ApiResult.Success -> analysis.data.imageUrls.orEmpty()
                is ApiResult.Error -> {
                    _uiState.update { it.copy(error = analysis.error.userMessage) }
                    return null
                }
                // Loading yields null without posting any message.
                ApiResult.Loading -> return null
            }
            // URLs are paired with photos by position, so a count mismatch fails the whole upload
            // rather than attaching a URL to the wrong photo.
            if (urls.size != pending.size) {
                _uiState.update {
                    it.copy(error = "The photos didn't upload. Check your connection and try again.")
                }
                return null
            }
            // Cached URLs let a retry after a later failure skip the photos already uploaded.
            pending.zip(urls).forEach { (uri, url) -> photoUrlMap[uri] = url }
        }
        // URLs are collected in photo order and include URLs cached earlier by applyAnalysis.
        val uploaded = before.localPhotoUris
            .filter { it !in removedPhotos }
            .mapNotNull { photoUrlMap[it] }
        // Duplicates are removed and the list is capped; 5 kept URLs plus 10 uploaded ones give
        // 12.
        return (kept + uploaded).distinct().take(MAX_PHOTOS)
    }

    companion object {
        private const val MAX_PHOTOS = 12

        /**
         * An argument of 3 gives "You can add up to 12 photos. 3 photos were not added."
         */
        private fun photoLimitMessage(ignored: Int): String =
            "You can add up to $MAX_PHOTOS photos. " +
                if (ignored == 1) "Remove one to add another." else "$ignored photos were not added."

        /**
         * Material, category and dimensions are not counted, so a form with only a material chosen
         * is not stashed by resetState.
         */
        internal fun hasContent(state: ListingUiState): Boolean =
            state.localPhotoUris.isNotEmpty() ||
                state.imageUrls.isNotEmpty() ||
                state.title.isNotBlank() ||
                state.description.isNotBlank() ||
                state.weight.isNotBlank() ||
                state.price.isNotBlank()

        // A field still holding the AI's last suggestion is safe to replace;
        // anything else reflects the farmer's own changes.
        internal fun isUnedited(current: String, lastSuggested: String?): Boolean =
            lastSuggested != null && current == lastSuggested
    }

    /** Set once the result screen has restored a saved snapshot into the editor. */
    var restoredFromSnapshot = false

    /**
     * Only the condition field changes; no error or other state is touched.
     */
    fun setCondition(v: String) = _uiState.update { it.copy(condition = v) }
}
