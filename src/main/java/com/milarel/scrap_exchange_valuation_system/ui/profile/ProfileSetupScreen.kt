/*
 * Shows a profile form where the user sets a name, a city and a trading role, then saves them
 * through ProfileViewModel. The form values live in saveable local state, and the view model's
 * stored profile fills them in when it arrives without overwriting what the user has already
 * entered. The city can come from the device: requestLocation checks or requests permission,
 * fetchLocation takes the last known fix or asks for a fresh one, and updateLocationFrom
 * reverse-geocodes it off the main thread into the City field. Saving calls updateProfile, and the
 * screen calls onComplete only when the state reports the exact success message.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.Sell
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material.icons.rounded.SwapHoriz
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.components.initialsOf
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.ProfileViewModel
import app.viewmodel.updateProfile
import app.viewmodel.updateProfilePhoto
import java.util.Locale

/**
 * Each key is compared with selectedRole. The stored role is lowercased before that comparison, so
 * "Seller" selects the second option, but any other value leaves every radio button unselected.
 */
internal val roleOptions = listOf(
    RoleOption("buyer", "Buy scrap", Icons.Rounded.ShoppingCart),
    RoleOption("seller", "Sell scrap", Icons.Rounded.Sell),
    RoleOption("both", "Both", Icons.Rounded.SwapHoriz)
)

/**
 * Circular photo widget: loads the profile photo from a URL when present, otherwise the
 * initials. Tapping it opens the photo editor.
 */
@Composable
internal fun ProfilePhotoPicker(photoUrl: String?, name: String, onClick: () -> Unit) {
    // indication = null removes the press ripple, while Role.Button still exposes the circle as a
    // button to accessibility services. BottomEnd alignment only affects the small badge, because
    // the first Surface fills the whole box.
    Box(
        modifier = Modifier
            .size(104.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.BottomEnd
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primaryContainer
        ) {
            // A blank URL such as "  " counts as absent, so the initials are shown instead of an
            // image load that would fail.
            if (!photoUrl.isNullOrBlank()) {
                AsyncImage(
                    model = photoUrl,
                    contentDescription = "Profile photo",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        text = initialsOf(name),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.headlineMedium
                    )
                }
            }
        }
        // Small edit badge in the bottom-end corner
        Surface(
            modifier = Modifier.size(32.dp),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ) {
            Icon(
                imageVector = Icons.Rounded.Edit,
                contentDescription = null,
                modifier = Modifier.padding(6.dp)
            )
        }
    }
}

/**
 * initialName and initialRole seed the form until the stored profile loads. onComplete runs after
 * a successful save, and onBack comes from the top bar.
 */
@Composable
fun ProfileSetupScreen(
    profileViewModel: ProfileViewModel,
    initialName: String = "",
    initialRole: String = "buyer",
    onComplete: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val state by profileViewModel.uiState.collectAsState()
    // rememberSaveable keeps the typed values across configuration changes such as rotation.
    var name by rememberSaveable { mutableStateOf(initialName) }
    var location by rememberSaveable { mutableStateOf("") }
    var selectedRole by rememberSaveable { mutableStateOf(initialRole) }
    // This flag records whether the user has picked a role. Once set, a later profile load cannot
    // replace the user's choice.
    var roleTouched by rememberSaveable { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Photo edits go through the view model's updateProfilePhoto. Any message the editor reports
    // is shown in this screen's snackbar.
    val editPhoto = rememberProfilePhotoEditor(profileViewModel::updateProfilePhoto) { message ->
        scope.launch {
            snackbarHostState.showSnackbar(message)
        }
    }
    // Wrapping these in remember creates the location client and Geocoder once instead of on every
    // recomposition.
    val locationClient = remember { LocationServices.getFusedLocationProviderClient(context) }
    val geocoder = remember { Geocoder(context, Locale.getDefault()) }

    // showSnackbar suspends until the snackbar is dismissed, so each message gets its own
    // coroutine. This keeps location callbacks from blocking, and several messages simply queue.
    fun toast(message: String) {
        scope.launch {
            snackbarHostState.showSnackbar(message)
        }
    }

    // Either permission is enough to fetch a location. Fine permission only changes the accuracy
    // requested later.
    fun hasAnyLocationPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val coarse = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        return fine || coarse
    }

    // Geocoder.getFromLocation blocks, so it runs on Dispatchers.IO. The result is handled back in
    // the composition scope, where writing the location state is allowed. runCatching turns a
    // lookup error, for example with no geocoding service, into the failure message.
    fun updateLocationFrom(found: Location?) {
        if (found == null) {
            toast("Couldn't get your location. Try again or enter your city manually.")
            return
        }
        scope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                // Only one address is requested, because only the first one is read.
                geocoder.getFromLocation(found.latitude, found.longitude, 1)
            }
        }.onSuccess { addresses ->
            if (!addresses.isNullOrEmpty()) {
                val addr = addresses[0]
                // Extract the most accurate city name
                val city = addr.locality ?: addr.subAdminArea ?: addr.adminArea ?: "Unknown City"
                location = city
            } else {
                toast("Couldn't resolve a city name. Enter it manually.")
            }
        }.onFailure {
            toast("Location found, but city lookup failed. Enter it manually.")
        }
        }
    }

    // The permission is checked again here because this is also reached from the permission
    // callback. The last known location can be null when the device has no cached fix.
    fun fetchLocation() {
        if (!hasAnyLocationPermission()) {
            toast("Location permission is needed to fill in your city.")
            return
        }

        // The try block catches a SecurityException the location client can throw if permission is
        // revoked between the check and the call.
        try {
            val task = locationClient.lastLocation

            task
                .addOnSuccessListener { lastLocation: Location? ->
                    if (lastLocation != null) {
                        updateLocationFrom(lastLocation)
                    } else {
                        // No cached fix: ask for a fresh one at the best accuracy the permissions allow
                        val priority = if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            Priority.PRIORITY_HIGH_ACCURACY
                        } else {
                            Priority.PRIORITY_BALANCED_POWER_ACCURACY
                        }
                        // A new CancellationTokenSource is created and never cancelled, so the
                        // request runs until the provider answers or fails.
                        locationClient.getCurrentLocation(priority, CancellationTokenSource().token)
                            .addOnSuccessListener { current: Location? ->
                                updateLocationFrom(current)
                            }
                            .addOnFailureListener {
                                toast("Unable to fetch GPS location right now.")
                            }
                    }
                }
                .addOnFailureListener {
                    toast("GPS lookup failed. Try again.")
                }
        } catch (securityException: SecurityException) {
            toast("Location permission missing. Allow GPS access and retry.")
        }
    }

    // The launcher must be registered during composition. If either permission is granted,
    // fetchLocation runs; if both are refused, the user is told to type the city.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] != true &&
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] != true
        ) {
            toast("Location permission denied. Enter your city manually.")
        } else {
            fetchLocation()
        }
    }

    // If a permission is already held, the location is fetched directly; otherwise permission is
    // requested first, and the fetch happens in the launcher callback.
    fun requestLocation() {
        if (hasAnyLocationPermission()) {
            fetchLocation()
        } else {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
        // Fallback: If nothing is resolved in 5 seconds, let the user know they can type it instead
        scope.launch {
            delay(5000)
            if (location.isBlank()) {
                snackbarHostState.showSnackbar("GPS is taking a while. You can type your city instead.")
            }
        }
    }

    // This runs each time the profile object changes. The name is replaced only while it is blank
    // or still equals initialName, so a name the user typed survives a reload. The location is
    // filled only while it is empty.
    LaunchedEffect(state.profile) {
        state.profile?.let { profile ->
            if (name.isBlank() || name == initialName) {
                name = profile.name.orEmpty()
            }
            if (location.isBlank()) {
                location = profile.location.orEmpty()
            }
            // A missing stored role falls back to "buyer", the same as the parameter default.
            val backendRole = profile.role?.lowercase(Locale.ROOT) ?: "buyer"
            // The stored role fills the selection only until the user picks a radio button.
            if (!roleTouched) {
                selectedRole = backendRole
            }
        }
    }
    // This runs once when the screen enters composition. It reloads only if no profile is cached,
    // then calls resetState. The successMessage effect below also checks whatever message the
    // state holds on entry.
    LaunchedEffect(Unit) {
        if (state.profile == null) {
            profileViewModel.refresh()
        }
        profileViewModel.resetState()
    }
    LaunchedEffect(state.successMessage) {
        // Only this exact text triggers navigation. Any other success message is ignored here.
        // After onComplete, resetState is called so the same message is not handled twice.
        if (state.successMessage == "Profile updated successfully") {
            onComplete()
            profileViewModel.resetState()
        }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Your profile",
                subtitle = "How other traders see you",
                onBack = onBack
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.xl),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimatedEntrance {
                // The photo comes from the stored profile, but the initials come from the name
                // being typed, so they update live while editing.
                ProfilePhotoPicker(
                    photoUrl = state.profile?.photoUrl,
                    name = name,
                    onClick = editPhoto
                )
            }

            AnimatedEntrance(delayMillis = 60) {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.xl)) {
                    OutlinedTextField(
                        value = name,
                        onValueChange = { name = it },
                        label = { Text("Name") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    // The location icon only helps fill the field. The user can always type or
                    // correct the city by hand.
                    OutlinedTextField(
                        value = location,
                        onValueChange = { location = it },
                        label = { Text("City") },
                        singleLine = true,
                        trailingIcon = {
                            IconButton(onClick = { requestLocation() }) {
                                Icon(Icons.Rounded.LocationOn, contentDescription = null)
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                    roleOptions.forEach { option ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Picking a role sets roleTouched, so a profile that arrives later
                            // keeps the user's selection.
                            RadioButton(
                                selected = selectedRole == option.key,
                                onClick = { selectedRole = option.key; roleTouched = true }
                            )
                            Icon(option.icon, contentDescription = null)
                            Text(option.label)
                        }
                    }
                }
            }

            AnimatedEntrance(delayMillis = 100) {
                // The name and city are trimmed before saving. The button stays disabled while the
                // name is empty or only spaces, for example "   ", but an empty city is allowed.
                Button(
                    onClick = { profileViewModel.updateProfile(name.trim(), location.trim(), selectedRole) },
                    enabled = name.isNotBlank(),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("Save profile")
                }
            }
        }
    }
}
