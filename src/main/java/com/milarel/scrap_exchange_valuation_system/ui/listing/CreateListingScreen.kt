/*
 * Builds the create-listing screen: a form whose material, unit and condition selections are
 * mirrored between local saveable state and the ListingEditorViewModel state, plus photo capture,
 * editing and publishing around it. Keyed LaunchedEffect blocks drive most behaviour: they sync
 * view-model fields into the local selections, auto-analyze fresh photos, refresh valuations,
 * debounce draft autosaves and remember a published listing. Photos come in from the gallery
 * picker or an in-app camera, both capped at MAX_PHOTOS. Thumbnails open an edit sheet for
 * rotation, brightness and cropping, and a success overlay covers the form after a publish.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ListingUiState
import app.viewmodel.removePhoto
import app.viewmodel.onCameraFrame
import app.viewmodel.saveDraft
import app.viewmodel.refreshSuggestedPrice
import app.viewmodel.processCapturedPhoto
import app.viewmodel.replacePhoto
import app.viewmodel.useCapturedImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Photo cap checked before opening the source sheet and again in the camera capture callback.
 */
private const val MAX_PHOTOS = 12

/** The editor state under the names this screen reads. */
private val ListingUiState.photos: List<Uri> get() = localPhotoUris.map { Uri.parse(it.toString()) }
/**
 * True while any submit, draft save or analysis runs; it blocks publishing and the delayed
 * auto-analysis.
 */
private val ListingUiState.isBusy: Boolean get() = isSubmitting || isSavingDraft || isAnalyzing
/**
 * Published is keyed on the success message, so a publish with a message but no returned listing
 * still counts and still shows the overlay.
 */
private val ListingUiState.isPublished: Boolean get() = publishSuccess != null

/**
 * Shared edge length of the add tile and every thumbnail, so the gallery row lines up.
 */
private val PhotoTile = 96.dp

/**
 * Screen entry point; onDone defaults to onSuccess, and the optional drafts, scan and share
 * callbacks hide or no-op their controls when null.
 */
@Composable
fun CreateListingScreen(
    viewModel: ListingEditorViewModel,
    onNavigateBack: () -> Unit,
    onSuccess: () -> Unit,
    capturedImageUri: String = "",
    onDone: () -> Unit = onSuccess,
    onNavigateToDrafts: (() -> Unit)? = null,
    onScan: (() -> Unit)? = null,
    canShare: Boolean? = null,
    onShare: (() -> Unit)? = null,
) {
    // The State holder itself is kept as well as the delegated value, because the form takes the
    // holder and reads the live state through it.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val context = LocalContext.current
    val resolver = rememberListingLocationResolver(viewModel)

    // Saveable, so LISTING_STARTED is tracked once per screen even when configuration changes
    // rerun the effect; the Create another path tracks it again by hand.
    var startCounted by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!startCounted) {
            startCounted = true
            Usage.track(UsageEvent.LISTING_STARTED)
        }
    }

    // Initial material: blank state or a key outside MATERIALS falls back to the first entry, e.g.
    // a state material whose keyOf result is not listed yields MATERIALS[0].
    val selectedMaterialHolder = rememberSaveable {
        mutableStateOf(
            uiState.material.takeIf { !it.isBlank() }
                ?.let { Materials.keyOf(it) }
                ?.takeIf { it in ListingConstants.MATERIALS }
                ?: ListingConstants.MATERIALS[0]
        )
    }
    var selectedMaterial by selectedMaterialHolder
    // Plain remember, so an open photo sheet or camera is closed again after a process restore.
    var showPhotoSheet by remember { mutableStateOf(false) }
    var showCamera by remember { mutableStateOf(false) }
    // Unit and condition start from defaults; the effects below overwrite them once the state
    // holds a listed value.
    val selectedUnitHolder = rememberSaveable { mutableStateOf(ListingConstants.UNITS[0]) }
    var selectedUnit by selectedUnitHolder
    val selectedConditionHolder = rememberSaveable { mutableStateOf("Good") }
    var selectedCondition by selectedConditionHolder
    // A field's value from before a suggestion was applied, for that suggestion's Undo.
    val previousTitle = rememberSaveable { mutableStateOf("") }
    val previousPrice = rememberSaveable { mutableStateOf("") }
    val previousDescription = rememberSaveable { mutableStateOf("") }
    // One-line messages shown above the form; each is cleared when the seller starts another
    // listing.
    var locationMessage by remember { mutableStateOf<String?>(null) }
    var formError by remember { mutableStateOf<String?>(null) }
    var priceHint by remember { mutableStateOf<String?>(null) }

    // Gallery picks go straight to addPhotos with whatever list the picker returns, possibly
    // empty.
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        viewModel.addPhotos(uris)
    }

    // Reads the composed snapshot: with 12 photos it shows the limit error instead of the sheet,
    // with 11 it opens the sheet.
    val onAddPhoto: () -> Unit = {
        if (uiState.photos.size >= MAX_PHOTOS) {
            viewModel.showPhotoLimitError()
        } else {
            showPhotoSheet = true
        }
    }

    // Adopt the material of the quick photo guess unless the seller picked one.
    LaunchedEffect(uiState.photoGuess) {
        // A guess is used only if its material maps to a listed key; a null guess or an unlisted
        // key leaves the selection alone.
        val key = uiState.photoGuess?.material
            ?.let { Materials.keyOf(it) }
            ?.takeIf { it in ListingConstants.MATERIALS }
        // materialPicked guards a seller's own choice; the price is refreshed because the material
        // just changed.
        if (key != null && !uiState.materialPicked) {
            selectedMaterial = key
            viewModel.setMaterial(key)
            viewModel.refreshSuggestedPrice()
        }
    }

    LaunchedEffect(uiState.material) {
        // Same fallback as the initial value, so a blank or unknown state material moves the
        // picker to MATERIALS[0].
        val resolved = uiState.material.takeIf { !it.isBlank() }
            ?.let { Materials.keyOf(it) }
            ?.takeIf { it in ListingConstants.MATERIALS }
            ?: ListingConstants.MATERIALS[0]
        // Only writes on a real change, which avoids restarting the effects keyed on
        // selectedMaterial for nothing.
        if (resolved != selectedMaterial) {
            selectedMaterial = resolved
        }
    }

    LaunchedEffect(uiState.condition) {
        // Values outside the known lists are ignored, so the picker keeps its last valid choice.
        if (uiState.condition in ListingConstants.CONDITIONS) {
            selectedCondition = uiState.condition
        }
    }

    LaunchedEffect(uiState.unit) {
        if (uiState.unit in ListingConstants.UNITS) {
            selectedUnit = uiState.unit
        }
    }

    // Analyze new photos once the camera is closed, unless the seller already started filling the form.
    LaunchedEffect(uiState.photos.size, showCamera) {
        // While the camera is open, or with no photos, nothing happens; closing the camera changes
        // a key and restarts the check.
        if (showCamera || uiState.photos.isEmpty()) return@LaunchedEffect
        // Every photo count or camera change cancels the pending run, so analysis starts only
        // after 500 ms without such changes.
        delay(500)
        // Reads the latest state rather than the snapshot, since the seller may have typed during
        // the delay.
        val state = viewModel.mutableState.value
        // autoAnalyzeHandled makes this a one-time decision per view model, whichever branch ran.
        if (!viewModel.autoAnalyzeHandled && state.photos.isNotEmpty() && !state.isBusy) {
            if (state.title.isBlank() && state.description.isBlank() && state.weight.isBlank() &&
                state.price.isBlank() && !state.materialPicked && state.aiFilled.orEmpty().isEmpty()
            ) {
                viewModel.analyzePhotos(context.applicationContext, false)
            } else {
                // Any typed field, picked material or AI-filled value marks the auto-analysis as
                // handled without running it.
                viewModel.autoAnalyzeHandled = true
            }
        }
    }

    // These four values survive process death, unlike the view-model publish result read by the
    // overlay.
    var scanPhotoUsedUp by rememberSaveable { mutableStateOf(false) }
    var liveId by rememberSaveable { mutableIntStateOf(0) }
    var liveTitle by rememberSaveable { mutableStateOf("") }
    var livePrice by rememberSaveable { mutableStateOf("") }

    // Remember the published listing so the success overlay survives a restore.
    LaunchedEffect(uiState.isPublished, uiState.published) {
        val listing = uiState.published
        // Only a publish that returned a listing is remembered for restore.
        if (uiState.isPublished && listing != null) {
            liveId = listing.id
            liveTitle = listing.title
            livePrice = listing.price?.toString() ?: ""
        }
    }
    // Rebuilds a minimal listing only when the state no longer says published but an id was saved,
    // e.g. liveId 42 after a restore; id 0 means nothing to restore.
    val restoredListing = if (!uiState.isPublished && liveId > 0) {
        ApiListing(id = liveId, title = liveTitle, price = livePrice.toDoubleOrNull())
    } else {
        null
    }

    LaunchedEffect(capturedImageUri) {
        // scanPhotoUsedUp stops a scan result that is still passed in from being applied again
        // after Create another.
        if (!capturedImageUri.isBlank() && !scanPhotoUsedUp) {
            viewModel.useCapturedImage(capturedImageUri)
        }
    }

    LaunchedEffect(uiState.isAutoLocation) {
        // Starting auto-location is left to the resolver; turning the flag off triggers no call.
        if (uiState.isAutoLocation) {
            resolver.requestAutoLocation()
        }
    }

    // Valuation, market price (the suggested per-kg price) and history refresh only when both a
    // material and a quantity are set. The material is pushed first so the refreshes use it. No
    // price history is loaded: the tree has no endpoint, loader or state for it.
    LaunchedEffect(selectedMaterial, uiState.weight, selectedCondition) {
        // Blank material or blank weight skips all refreshes; a condition change reruns them for
        // the same material and weight.
        if (!selectedMaterial.isBlank() && !uiState.weight.isBlank()) {
            viewModel.setMaterial(selectedMaterial)
            viewModel.estimateListing()
            viewModel.refreshSuggestedPrice()
        }
    }

    // Debounced draft autosave.
    LaunchedEffect(
        uiState.title,
        uiState.description,
        selectedMaterial,
        uiState.price,
        uiState.weight,
        selectedCondition,
        uiState.photos.size,
        uiState.latitude,
        uiState.resolvedLocationName,
    ) {
        // Any change in the keyed fields cancels the pending save, so only a 600 ms pause writes a
        // draft.
        delay(600)
        // The local material is pushed first so the snapshot below includes it.
        viewModel.setMaterial(selectedMaterial)
        val snapshot = viewModel.mutableState.value
        // Launched in the view model scope so the save keeps running even if this screen leaves
        // composition right after the delay.
        viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
            viewModel.saveDraft(snapshot)
        }
    }

    LaunchedEffect(uiState.draftSaved) {
        if (uiState.draftSaved) {
            // The flag is cleared before navigating so the effect does not navigate twice when the
            // state emits again.
            viewModel.mutableState.update { it.copy(draftSaved = false) }
            (onNavigateToDrafts ?: onNavigateBack)()
        }
    }

    // Publishing needs a title, price and weight and no running work; material and photos are not
    // required here.
    val canPublish = !uiState.title.isBlank() && !uiState.price.isBlank() &&
        !uiState.weight.isBlank() && !uiState.isBusy

    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            // Hide the form from accessibility while the success overlay covers it.
            modifier = if (uiState.isPublished) Modifier.clearAndSetSemantics { } else Modifier,
            topBar = {
                AppTopBar(
                    title = stringResource(R.string.create_listing_title),
                    subtitle = stringResource(R.string.create_listing_subtitle),
                    onBack = onNavigateBack,
                    actions = {
                        if (onNavigateToDrafts != null) {
                            // The label is a literal string, unlike the top bar texts, which come
                            // from resources.
                            TextButton(onClick = onNavigateToDrafts) { Text("Drafts") }
                        }
                    },
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Null messages are dropped, so the column shows only what is currently set, in
                // this fixed order.
                listOfNotNull(locationMessage, formError, priceHint).forEach { message ->
                    Text(message, modifier = Modifier.padding(horizontal = Spacing.xl), style = MaterialTheme.typography.bodyMedium)
                }
                // The selection holders and the Undo holders are passed as MutableState, so the
                // form and this screen read and write one shared value each; the returned content
                // gets empty padding because the Column already applies the Scaffold's.
                ListingFormContent(
                    formScroll = scrollState,
                    viewModel = viewModel,
                    location = resolver,
                    selectedMaterial = selectedMaterialHolder,
                    selectedUnit = selectedUnitHolder,
                    selectedCondition = selectedConditionHolder,
                    context = context,
                    canPublish = canPublish,
                    onOpenSmartScan = onScan ?: {},
                    addPhoto = onAddPhoto,
                    uiState = uiStateHolder,
                    previousTitle = previousTitle,
                    previousPrice = previousPrice,
                    previousDescription = previousDescription,
                )(PaddingValues())
            }
        }

        if (showPhotoSheet) {
            // Each choice closes the sheet before starting its source, so the sheet never stays
            // over the camera or picker.
            PhotoSourceSheet(
                onCamera = {
                    showPhotoSheet = false
                    showCamera = true
                    viewModel.liveGuessController.checkStatus()
                },
                onGallery = {
                    showPhotoSheet = false
                    photoPicker.launch("image/*")
                },
                onDismiss = { showPhotoSheet = false },
            )
        }

        if (showCamera) {
            // Live guesses are collected only while the camera is shown; leaving composition stops
            // the collection.
            val liveState by viewModel.liveGuessController.state.collectAsState()
            // Arguments are positional: current count, cap, live guess state, gate, frame handler,
            // capture handler, close handler.
            ListingCamera(
                uiState.photos.size,
                MAX_PHOTOS,
                liveState,
                viewModel.liveGuessController.gate,
                viewModel::onCameraFrame,
                { file ->
                    val uri = Uri.fromFile(file)
                    // The fresh state is checked here, because several shots can land before the
                    // composed snapshot updates.
                    if (viewModel.mutableState.value.photos.size >= MAX_PHOTOS) {
                        viewModel.showPhotoLimitError()
                    } else {
                        viewModel.addPhotos(listOf(uri))
                        // Post-processing of the file runs in the view model scope, so closing the
                        // camera does not cancel it.
                        viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                            viewModel.processCapturedPhoto(file)
                        }
                    }
                    // Close the camera once this shot fills the last slot.
                    if (uiState.photos.size + 1 >= MAX_PHOTOS) {
                        showCamera = false
                        viewModel.liveGuessController.clear()
                    }
                },
                {
                    // Closing by hand clears the live guesses just like the automatic close above.
                    showCamera = false
                    viewModel.liveGuessController.clear()
                },
            )
        }

        // Shows for a fresh publish or for a listing rebuilt from saved values; the live result is
        // preferred when both exist.
        if (uiState.isPublished || restoredListing != null) {
            PublishSuccessOverlay(
                onDone = {
                    liveId = 0
                    viewModel.resetState()
                    onDone()
                },
                message = uiState.publishSuccess,
                listing = uiState.published ?: restoredListing,
                canShare = canShare,
                onCreateAnother = {
                    locationMessage = null
                    formError = null
                    priceHint = null
                    scanPhotoUsedUp = true
                    liveId = 0
                    viewModel.resetState()
                    viewModel.savedSnapshot = null
                    if (viewModel.uiState.value.isAutoLocation) {
                        // Ask for the location again because resetState cleared the previous one.
                        resolver.requestAutoLocation()
                    }
                    scope.launch { scrollState.scrollTo(0) }
                    Usage.track(UsageEvent.LISTING_STARTED)
                },
                onShare = onShare,
            )
        }
    }
}

/**
 * Outlined square tile that triggers the same add path as the form button.
 */
@Composable
internal fun AddPhotoTile(onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.size(PhotoTile),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceContainerLowest,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        Box(contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.Add, contentDescription = "Add photo")
        }
    }
}

/**
 * Bottom-sheet editor for one photo; rotation and brightness come from and go back to the caller,
 * only cropping yields a new image.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PhotoEditSheet(
    uri: Uri,
    rotation: Float,
    onRotationChange: (Float) -> Unit,
    brightness: Float,
    onBrightnessChange: (Float) -> Unit,
    onDismiss: () -> Unit,
    onRemove: () -> Unit,
    onAddMore: () -> Unit,
    onCropped: (Uri) -> Unit,
) {
    // Crop results with an error or no content are dropped silently, leaving the photo and sheet
    // as they were.
    val cropLauncher = rememberLauncherForActivityResult(CropImageContract()) { result ->
        val cropped = result.uriContent
        if (result.error == null && cropped != null) {
            onCropped(cropped)
        }
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = MaterialTheme.shapes.extraLarge,
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing.xl),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Rotation and brightness are applied only at draw time through the graphics layer and
            // a colour matrix; the image itself is not changed.
            AsyncImage(
                model = uri,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .graphicsLayer { rotationZ = rotation },
                colorFilter = ColorFilter.colorMatrix(
                    ColorMatrix().apply { setToScale(brightness, brightness, brightness, 1f) }
                ),
            )
            // 1.0 is neutral; the range allows halving or one and a half times the brightness.
            Slider(
                value = brightness,
                onValueChange = onBrightnessChange,
                valueRange = 0.5f..1.5f,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // Steps in quarter turns and wraps, e.g. 270 + 90 becomes 0.
                TextButton(onClick = { onRotationChange((rotation + 90f) % 360f) }) { Text("Rotate") }
                // Crops the original uri with default options; earlier rotation and brightness are
                // not passed in.
                TextButton(onClick = { cropLauncher.launch(CropImageContractOptions(uri, CropImageOptions())) }) {
                    Text("Crop")
                }
                TextButton(onClick = onAddMore) { Text("Add more") }
                TextButton(onClick = onRemove) { Text("Remove") }
                TextButton(onClick = onDismiss) { Text("Done") }
            }
        }
    }
}

/**
 * Horizontal row of photo thumbnails followed by one add tile at the end.
 */
@Composable
internal fun PhotoGalleryRow(
    photos: List<Uri>,
    onAddPhoto: () -> Unit,
    onRemove: (Uri) -> Unit,
    onCropped: (Uri, Uri) -> Unit,
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        // Keys must be unique in a lazy list, so the same Uri may appear only once; the key keeps
        // each thumbnail's local edit state bound to its photo when others are removed.
        items(photos, key = { it.toString() }) { uri ->
            PhotoThumbnail(
                uri = uri,
                onRemove = { onRemove(uri) },
                onAddMore = onAddPhoto,
                onCropped = { cropped -> onCropped(uri, cropped) },
            )
        }
        item {
            AddPhotoTile(onClick = onAddPhoto)
        }
    }
}

/**
 * One-line hint offering the material guessed from a photo, with actions to apply or dismiss it.
 */
@Composable
private fun PhotoGuessHint(
    material: String,
    confident: Boolean,
    onUse: () -> Unit,
    onDismiss: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = (if (confident) "Your photo looks like " else "Your photo may be ") + material + ".",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )
        GhostButton("Use $material", onUse)
        IconButton(onClick = onDismiss) {
            Icon(Icons.Filled.Close, contentDescription = "Dismiss")
        }
    }
}

/**
 * Sheet offering camera or gallery as the photo source; dismissing it runs onDismiss and nothing
 * else.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PhotoSourceSheet(
    onCamera: () -> Unit,
    onGallery: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(bottom = Spacing.xl)) {
            SettingsRow(
                icon = Icons.Outlined.PhotoCamera,
                title = "Take photo",
                onClick = onCamera,
                subtitle = "The camera tells you what it sees and fills in the material",
                trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
            )
            SettingsRow(
                icon = Icons.Outlined.PhotoLibrary,
                title = "Choose from gallery",
                onClick = onGallery,
                trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
            )
        }
    }
}

/**
 * Square thumbnail that opens the edit sheet on tap and removes the photo from its corner button.
 */
@Composable
internal fun PhotoThumbnail(
    uri: Uri,
    onRemove: () -> Unit,
    onAddMore: () -> Unit,
    onCropped: (Uri) -> Unit,
) {
    // Edits use remember, not rememberSaveable, so they reset whenever this thumbnail leaves
    // composition.
    var showEditor by remember { mutableStateOf(false) }
    var rotation by remember { mutableFloatStateOf(0f) }
    var brightness by remember { mutableFloatStateOf(1f) }
    // One resource description for every photo, set on the image rather than the clickable box.
    val description = stringResource(R.string.listing_photo_cd)

    Box(
        modifier = Modifier
            .size(PhotoTile)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
            .clickable { showEditor = true }
            .semantics { role = Role.Button },
    ) {
        // Crop scaling fills the square tile, so non-square photos are trimmed in the preview
        // only.
        AsyncImage(
            model = uri,
            contentDescription = description,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { rotationZ = rotation },
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.colorMatrix(
                ColorMatrix().apply { setToScale(brightness, brightness, brightness, 1f) }
            ),
        )
        Surface(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(Spacing.xs)
                .size(24.dp),
            shape = CircleShape,
            color = MaterialTheme.extendedColors.scrim,
            contentColor = MaterialTheme.extendedColors.onImage,
        ) {
            // Decorative badge without a description; the whole tile already carries the button
            // role.
            Icon(Icons.Filled.Edit, contentDescription = null, modifier = Modifier.padding(4.dp))
        }
        // The remove button sits above the clickable box, so its tap removes without opening the
        // editor.
        IconButton(
            onClick = onRemove,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(2.dp)
                .size(28.dp)
                .background(MaterialTheme.extendedColors.scrim, CircleShape),
        ) {
            Icon(Icons.Filled.Close, contentDescription = "Remove photo")
        }
    }

    if (showEditor) {
        // Every sheet action except rotate and brightness closes the editor before calling out, so
        // the sheet never outlives a removed or replaced photo.
        PhotoEditSheet(
            uri = uri,
            rotation = rotation,
            onRotationChange = { rotation = it },
            brightness = brightness,
            onBrightnessChange = { brightness = it },
            onDismiss = { showEditor = false },
            onRemove = {
                showEditor = false
                onRemove()
            },
            onAddMore = {
                showEditor = false
                onAddMore()
            },
            onCropped = { cropped ->
                showEditor = false
                onCropped(cropped)
            },
        )
    }
}
