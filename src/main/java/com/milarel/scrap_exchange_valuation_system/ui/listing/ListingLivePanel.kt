/*
 * Confirms a freshly submitted listing and offers the next steps for it. A listing treated as
 * public can be spread in two ways: a text share that tries each entry of
 * ShareTextBuilder.WHATSAPP_PACKAGES in turn and falls back to the system chooser, or a link
 * copied to the clipboard with a "copied" label that clears itself. A private listing gets a lock
 * notice and an optional caller-supplied action instead. Below either branch, OfferAlertsSection
 * moves through OfferAlerts values based on the current POST_NOTIFICATIONS grant, the runtime
 * permission result and a check on resume. notificationsGranted supplies the OS check used for the
 * starting value and for that resume check.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SecondaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import kotlinx.coroutines.delay
import app.common.ApiConfig
import app.common.ShareTextBuilder

/**
 * Panel shown after a listing is submitted. A public listing gets a WhatsApp share and a
 * Copy link action; a private (awaiting-review) listing gets a notice instead of share
 * actions. Then an opt-in offer-alerts section and "list another"/"my listings" escapes.
 */
@Composable
fun ListingLivePanel(
    listing: ApiListing,
    /** `true` when the listing is awaiting review; `null` is treated as public. */
    isPrivate: Boolean?,
    onListAnother: () -> Unit,
    onOpenMyListings: () -> Unit,
    /** Action offered for a private listing. Null hides the button. */
    onPrivateAction: (() -> Unit)?,
) {
    // Captured during composition and used later inside the click lambdas to start share
    // activities.
    val context = LocalContext.current
    // Captured here because composition locals cannot be read inside the onClick lambda.
    val clipboard = LocalClipboardManager.current
    // Only a public listing gets share buttons.
    val isPrivateFlag = isPrivate == true
    // Held with remember, so it survives recomposition but resets to false whenever the panel
    // leaves composition.
    val copied = remember { mutableStateOf(false) }
    // "Copied." is feedback for a transient copy, not a permanent state — clear it after 2s.
    LaunchedEffect(copied.value) {
        // The effect restarts each time the key changes. A tap sets true, waits 2 000 ms, then
        // writes false, and the new false-keyed run does nothing. A second tap while the flag is
        // still true does not change the key, so the two seconds keep counting from the first tap.
        if (copied.value) {
            // delay suspends the coroutine without blocking, and it is cancelled if the panel
            // leaves composition before the two seconds pass.
            delay(2_000)
            copied.value = false
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.listing_live_title),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        // Both body strings receive listing.title as their format argument. Only the resource
        // differs between private and public.
        Text(
            text =
                if (isPrivateFlag) {
                    stringResource(R.string.listing_live_body, listing.title)
                } else {
                    stringResource(R.string.listing_live_body_share, listing.title)
                },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )

        // Only an explicit true reaches this branch. False and null both show the share actions.
        if (isPrivateFlag) {
            // Awaiting review: show the notice instead of share actions.
            InlineBanner(
                message = stringResource(R.string.listing_live_private_body),
                tone = BannerTone.Info,
                title = stringResource(R.string.listing_live_private_title),
                icon = Icons.Outlined.Lock,
            )
            // The notice is always shown for a private listing, but the button appears only when
            // the caller passes a callback.
            if (onPrivateAction != null) {
                SecondaryButton(
                    text = stringResource(R.string.listing_live_private_action),
                    onClick = onPrivateAction,
                    icon = Icons.Outlined.Edit,
                )
            }
        } else {
            // ---- Share tiles (only on an already-public listing) ----
            PrimaryButton(
                text = stringResource(R.string.listing_live_whatsapp),
                onClick = {
                    val subject = listing.title
                    val text =
                        ShareTextBuilder.buildShareText(
                            id = listing.id,
                            title = subject,
                            pricePerKg = listing.price,
                            source = "wa-share",
                        )
                    // Try each WhatsApp package in order; fall back to the system chooser if none launches.
                    val base =
                        Intent(Intent.ACTION_SEND).apply {
                            // The send intent carries the title as subject and the built share
                            // text as body. Receivers that ignore the subject still get the full
                            // text.
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, subject)
                            putExtra(Intent.EXTRA_TEXT, text)
                        }
                    var launched = false
                    for (pkg in ShareTextBuilder.WHATSAPP_PACKAGES) {
                        try {
                            // Intent(base) makes a fresh copy for each attempt. Setting the
                            // package therefore never sticks to base, which is also what the
                            // chooser wraps later. The NEW_TASK flag lets the start work even if
                            // the context is not an Activity.
                            context.startActivity(
                                Intent(base).setPackage(pkg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            )
                            // This line is reached only if startActivity returned without
                            // ActivityNotFoundException, and the break stops at the first package
                            // that accepts. For example, if the first package is not installed,
                            // its exception is caught and the second one is tried.
                            launched = true
                            break
                        } catch (_: ActivityNotFoundException) {
                            // Try the next WhatsApp package.
                        }
                    }
                    if (!launched) {
                        // The chooser wraps base, which has no package set, so any app that
                        // handles text/plain can receive the share.
                        context.startActivity(
                            Intent.createChooser(base, "Share listing").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        )
                    }
                },
                icon = Icons.Outlined.Share,
            )
            // The label and the icon both read copied.value, so for two seconds after a tap they
            // switch together to the "copied" text and the check icon. The link is tagged
            // "copy-link" and built against ApiConfig.siteUrl, while the share text is tagged
            // "wa-share".
            OutlineButton(
                text =
                    stringResource(
                        if (copied.value) R.string.listing_live_copied else R.string.listing_live_copy,
                    ),
                onClick = {
                    val link =
                        ShareTextBuilder.buildShareUrl(
                            id = listing.id,
                            title = listing.title,
                            source = "copy-link",
                            base = ApiConfig.siteUrl,
                        )
                    clipboard.setText(AnnotatedString(link))
                    copied.value = true
                },
                icon = if (copied.value) Icons.Outlined.Check else Icons.Outlined.ContentCopy,
            )
        }

        // ---- Optional opt-in: in-app offer alerts (separate from WhatsApp sharing) ----
        OfferAlertsSection()

        // Separates the share or notice block and the alerts section from the two navigation
        // actions below.
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)

        // These callbacks are passed straight through, and the panel keeps no state of its own for
        // them.
        OutlineButton(
            text = stringResource(R.string.listing_live_another),
            onClick = onListAnother,
            icon = Icons.Outlined.Add,
        )
        GhostButton(
            text = stringResource(R.string.listing_live_my_listings),
            onClick = onOpenMyListings,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * The optional in-app offer-alerts opt-in:
 *  - [rememberLauncherForActivityResult] raises the system POST_NOTIFICATIONS dialog on tap.
 *  - A [LifecycleEventObserver] re-checks the permission on ON_RESUME, so a grant made in
 *    system settings after a denial turns the section to "on".
 * Below Android 13 (API 33) nothing is shown.
 */
@Composable
private fun OfferAlertsSection() {
    // This return happens before any remember, launcher or effect is set up. On older versions
    // nothing is registered, and because the SDK level never changes at runtime, the composable
    // always calls the same things.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    // The same context feeds the permission checks and the settings intents.
    val context = LocalContext.current

    // Seed from current OS permission state, so a user who already granted notifications
    // never sees the opt-in.
    val alerts = remember { mutableStateOf(if (notificationsGranted(context)) OfferAlerts.AlreadyOn else OfferAlerts.Ask) }

    // Maps the dialog result to a state. A grant becomes TurnedOn and a denial becomes Blocked, so
    // the next tap opens settings instead of asking again.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            alerts.value = if (granted) OfferAlerts.TurnedOn else OfferAlerts.Blocked
        }

    // The owner is read here so the effect below can be keyed on it.
    val lifecycleOwner = LocalLifecycleOwner.current
    // On resume, a blocked state whose permission is now granted becomes "turned on".
    DisposableEffect(lifecycleOwner) {
        // The observer reads alerts.value when each event arrives, not when it was created, so it
        // always sees the latest state.
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Only Blocked is rechecked. For example, a user denies the dialog, grants
                    // notifications in settings, and returns to the app. ON_RESUME then finds the
                    // grant and shows the success banner. Other states are left unchanged on
                    // resume.
                    if (alerts.value == OfferAlerts.Blocked && notificationsGranted(context)) {
                        alerts.value = OfferAlerts.TurnedOn
                    }
                }
            }
        // If lifecycleOwner changes, the effect is disposed and re-run, moving the observer to the
        // new owner.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops it from updating state after the section has left
        // composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // AlreadyOn renders nothing, so a user who had granted notifications before this screen never
    // sees the section.
    when (alerts.value) {
        OfferAlerts.AlreadyOn -> Unit
        OfferAlerts.TurnedOn ->
            InlineBanner(
                message = stringResource(R.string.listing_live_alerts_on),
                tone = BannerTone.Success,
            )
        OfferAlerts.Ask, OfferAlerts.Blocked -> {
            // Ask and Blocked share one layout. The blocked flag only swaps the explanation text,
            // the button label and the click behaviour.
            val blocked = alerts.value == OfferAlerts.Blocked
            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
            Text(
                text = stringResource(if (blocked) R.string.listing_live_alerts_blocked else R.string.listing_live_alerts_why),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            GhostButton(
                text =
                    stringResource(
                        if (blocked) R.string.listing_live_alerts_settings else R.string.listing_live_alerts_action,
                    ),
                onClick = {
                    if (blocked) {
                        // After a denial, open the app's notification settings, falling back to app details.
                        val settingsIntent =
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The fallback opens the app-details screen through a package: Uri built
                        // from this app's package name.
                        val fallback =
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null),
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // If the notification settings screen fails to start, the app-details
                        // screen is tried. A failure of that fallback is also swallowed, so the
                        // tap does nothing instead of crashing.
                        runCatching { context.startActivity(settingsIntent) }
                            .onFailure { runCatching { context.startActivity(fallback) } }
                    } else {
                        // The result of this request comes back through the launcher callback
                        // defined above, which sets TurnedOn or Blocked.
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                icon = Icons.Outlined.Notifications,
            )
        }
    }
}

/** True when POST_NOTIFICATIONS is granted. */
private fun notificationsGranted(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
