/*
 * Renders the account settings screen as one scrollable column of navigation rows, a theme picker,
 * an optional update check and a sign-out row. Profile and theme state come from the two view
 * models through collectAsState, so the screen recomposes whenever their flows emit. Every
 * navigation action is a caller-supplied lambda. The required ones are always shown. The nullable
 * ones appear only when supplied, and Admin also needs isAdmin. Sign-out is a two-step flow: a
 * local flag opens a confirmation dialog, and onLogout runs only from that dialog's confirm
 * action.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ConfirmDialog
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import com.milarel.scrap_exchange_valuation_system.ui.update.UpdateUiState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import app.viewmodel.ProfileViewModel
import app.viewmodel.ThemeViewModel
import app.viewmodel.setThemeMode

/**
 * The list order sets the order of the theme rows on screen. Each mode is compared with the
 * collected themeMode to decide which radio button is selected.
 */
private val THEME_OPTIONS = listOf(
    Pair(ThemeMode.SYSTEM, "System"),
    Pair(ThemeMode.LIGHT, "Light"),
    Pair(ThemeMode.DARK, "Dark"),
)

/**
 * Draft counts of zero or less show no count line. Nullable callbacks left null hide their rows,
 * and the update row depends on updateController being non-null.
 */
@Composable
fun SettingsScreen(
    profileViewModel: ProfileViewModel,
    themeViewModel: ThemeViewModel,
    onBack: () -> Unit,
    onNavigateToProfile: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
    onNavigateToSecurity: () -> Unit,
    onNavigateToPayments: () -> Unit,
    onNavigateToTrust: () -> Unit,
    onNavigateToDrafts: () -> Unit,
    onLogout: () -> Unit,
    draftCount: Int = 0,
    isAdmin: Boolean = false,
    onNavigateToNotifications: (() -> Unit)? = null,
    onNavigateToHelp: (() -> Unit)? = null,
    onNavigateToAbout: (() -> Unit)? = null,
    onNavigateToFeedback: (() -> Unit)? = null,
    onNavigateToTerms: (() -> Unit)? = null,
    updateController: AppUpdateController? = null,
    onCheckForUpdates: (() -> Unit)? = null,
    onNavigateToLanguage: (() -> Unit)? = null,
    onNavigateToAccessibility: (() -> Unit)? = null,
    onNavigateToStorage: (() -> Unit)? = null,
    onNavigateToAdmin: (() -> Unit)? = null,
) {
    // Delegated through getValue, so each read of profileState returns the latest emission from
    // uiState.
    val profileState by profileViewModel.uiState.collectAsState()
    val updateState: UpdateUiState? = updateController?.state?.collectAsState()?.value
    // Tapping a theme row changes this value through setThemeMode, and the new value flows back
    // here to move the radio selection.
    val themeMode by themeViewModel.themeMode.collectAsState()
    // Kept with remember, not rememberSaveable, so an open sign-out dialog is closed again if the
    // composition is recreated, for example after a configuration change.
    var showSignOut by remember { mutableStateOf(false) }
    val context = LocalContext.current

    var error by remember { mutableStateOf<String?>(null) }

    // Load the profile once if it isn't available yet.
    LaunchedEffect(Unit) {
        // The effect key is Unit, so this runs once each time the screen enters composition. It
        // checks the profile value present at that moment, so an already loaded profile triggers
        // no refresh.
        if (profileState.profile == null) {
            profileViewModel.refresh()
        }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Account",
                onBack = onBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState()),
        ) {
            // The fixed rows always render, in this order, ahead of any optional destinations.
            ListItem(
                headlineContent = { Text("Profile") },
                modifier = Modifier.clickable(onClick = onNavigateToProfile),
            )
            ListItem(
                headlineContent = { Text("Privacy") },
                modifier = Modifier.clickable(onClick = onNavigateToPrivacy),
            )
            ListItem(
                headlineContent = { Text("Security") },
                modifier = Modifier.clickable(onClick = onNavigateToSecurity),
            )
            ListItem(
                headlineContent = { Text("Payments") },
                modifier = Modifier.clickable(onClick = onNavigateToPayments),
            )
            ListItem(
                headlineContent = { Text("Trust") },
                modifier = Modifier.clickable(onClick = onNavigateToTrust),
            )
            // A count of 3 shows "3 saved" under the heading. A count of 0 or less takes the other
            // branch.
            ListItem(
                headlineContent = { Text("Drafts") },
                supportingContent = if (draftCount > 0) {
                    { Text("$draftCount saved") }
                } else {
                    // Passing null drops the supporting slot entirely, so the row keeps its
                    // single-line height instead of showing empty text.
                    null
                },
                modifier = Modifier.clickable(onClick = onNavigateToDrafts),
            )

            // Optional destinations only show up when a callback was supplied.
            listOfNotNull(
                onNavigateToNotifications?.let { "Notifications" to it },
                onNavigateToLanguage?.let { "Language" to it },
                onNavigateToAccessibility?.let { "Accessibility" to it },
                onNavigateToStorage?.let { "Storage" to it },
                onNavigateToHelp?.let { "Help" to it },
                onNavigateToFeedback?.let { "Feedback" to it },
                onNavigateToTerms?.let { "Terms" to it },
                onNavigateToAbout?.let { "About" to it },
                if (isAdmin) onNavigateToAdmin?.let { "Admin" to it } else null,
            ).forEach { (label, action) ->
                ListItem(
                    headlineContent = { Text(label) },
                    modifier = Modifier.clickable(onClick = action),
                )
            }

            // Section header that separates the navigation rows from the theme choices.
            Text(
                text = "Theme",
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
            // The radio button has onClick set to null, so the whole row handles the tap.
            // Selection only moves once themeMode emits the new mode.
            THEME_OPTIONS.forEach { (mode, label) ->
                ListItem(
                    headlineContent = { Text(label) },
                    leadingContent = { RadioButton(selected = themeMode == mode, onClick = null) },
                    modifier = Modifier.clickable { themeViewModel.setThemeMode(mode) },
                )
            }

            // The row appears only when a controller is given. Tapping it calls onCheckForUpdates
            // if that is non-null and otherwise does nothing.
            if (updateController != null) {
                ListItem(
                    headlineContent = { Text("Check for updates") },
                    modifier = Modifier.clickable { onCheckForUpdates?.invoke() },
                )
            }

            error?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(16.dp),
                )
            }

            // Tapping only raises the confirmation flag. No sign-out happens until the dialog is
            // confirmed.
            ListItem(
                headlineContent = { Text("Sign out") },
                modifier = Modifier.clickable { showSignOut = true },
            )
        }
    }

    // Drawn after the Scaffold, so the dialog overlays the whole screen instead of sitting inside
    // the scrolling column.
    if (showSignOut) {
        // On confirm the flag is cleared before onLogout runs, so the dialog is gone even if the
        // caller navigates away. Dismissing only clears the flag.
        ConfirmDialog(
            title = "Sign out?",
            message = "You'll need your email and password to sign back in.",
            confirmText = "Sign out",
            onConfirm = {
                showSignOut = false
                onLogout()
            },
            onDismiss = { showSignOut = false },
            destructive = true,
            icon = Icons.AutoMirrored.Outlined.Logout,
        )
    }
}
