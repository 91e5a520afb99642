/*
 * Builds the app-updates screen by rendering snapshots of the controller's state flow, and it
 * sends only three kinds of user action back: checkNow, update and setBetaUpdates. A silent check
 * runs on first composition. The installed-version card reads only build constants and the beta
 * flag. The status card picks one of four views in priority order: checking, a release offer, a
 * failed check, or the idle and up-to-date view. Whenever a download is in progress, meaning
 * progress is non-null, the beta toggle is disabled. Two ghost buttons hand external addresses to
 * the platform URI handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.OpenInNew
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.NewReleases
import androidx.compose.material.icons.rounded.Science
import androidx.compose.material.icons.rounded.Smartphone
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.BuildConfig
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.FormColumn
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SecondaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.common.ApiConfig
import java.text.DateFormat
import java.util.Date

/**
 * Fixed address for the first ghost button; unlike the versions link, it is not built from
 * ApiConfig.siteUrl.
 */
private const val DOCS_RELEASE_NOTES = "https://docs.scrap-exchange.example/release-notes/"

@Composable
fun AppUpdatesScreen(controller: AppUpdateController, onBack: () -> Unit) {
    // collectAsState recomposes the screen each time the controller emits, so every branch below
    // reads one consistent snapshot of the update state.
    val state by controller.state.collectAsState()
    // Captured here during composition because CompositionLocals cannot be read inside the onClick
    // lambdas that use it.
    val uri = LocalUriHandler.current
    // Check once when the screen opens.
    LaunchedEffect(Unit) { controller.checkNow(showDialog = false) }

    // Copied into a local val because state is a delegated property, and Kotlin cannot smart-cast
    // state.release. After the release != null test, the local lets the branch read
    // release.channel and release.notes directly.
    val release = state.release
    // Any non-null progress, including 0f right after a download starts, counts as downloading.
    // This flag drives both the button's loading state and the disabled beta toggle.
    val downloading = state.progress != null

    Scaffold(
        topBar = { AppTopBar("App updates", onBack = onBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        FormColumn(modifier = Modifier.padding(padding)) {
            AppCard {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Rounded.Smartphone,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            "You're using",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Text(
                            "Version ${BuildConfig.VERSION_NAME}",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // Shows the current beta preference, not the channel of the installed
                        // build.
                        Text(
                            "Build ${BuildConfig.VERSION_CODE} · ${
                                if (state.betaUpdates) "Beta updates on" else "Stable updates"
                            }",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }

            // The heading semantics apply to the whole status card, so accessibility services
            // treat the card as one heading.
            AppCard(modifier = Modifier.semantics { heading() }) {
                // Branch order matters. An active check shows the spinner even if an older release
                // is still in state. A known release wins over checkFailed, so a stale failure
                // flag never hides an available update. Only when none of these apply does the
                // idle view appear.
                when {
                    state.checking -> Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.5.dp)
                        Spacer(Modifier.width(Spacing.md))
                        Text("Checking for updates…", style = MaterialTheme.typography.titleMedium)
                    }
                    release != null -> {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                Icons.Rounded.NewReleases,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary,
                            )
                            Text(
                                if (state.required) "Update required" else "Update available",
                                modifier = Modifier.weight(1f),
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleMedium,
                            )
                            // The chip appears only for the exact string "beta". Any other channel
                            // value, including a different letter case, shows no chip.
                            if (release.channel == "beta") StatusChip("Beta", tone = ChipTone.Warning)
                        }
                        // 1048576 is 1024 × 1024, so the size is in mebibytes. For example,
                        // 15728640 bytes shows as 15 MB. take(10) keeps at most the first ten
                        // characters of publishedAt. When publishedAt is null, both the text and
                        // its separator are left out.
                        Text(
                            "Version ${release.versionName} · ${release.sizeBytes / 1048576} MB${
                                release.publishedAt?.let { " · ${it.take(10)}" } ?: ""
                            }",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // The warning is shown only when the controller marks the update as
                        // required; otherwise the same offer reads "Update available".
                        if (state.required) {
                            Text(
                                "Your version is no longer supported. Update to keep using Scrap Exchange.",
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // With an empty notes list, both the divider and the "What's new" label
                        // are skipped, not just the bullets.
                        if (release.notes.isNotEmpty()) {
                            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                            Text("What's new", style = MaterialTheme.typography.labelLarge)
                            release.notes.forEach {
                                Text("• $it", style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                        // progress is treated as a fraction from 0 to 1 for the bar. The
                        // percentage truncates, so 0.427 shows "42%", and the label reaches 100%
                        // only when progress is exactly 1.
                        state.progress?.let {
                            LinearProgressIndicator(progress = { it }, modifier = Modifier.fillMaxWidth())
                            Text(
                                "Downloading… ${(it * 100).toInt()}%",
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // A hint that depends only on the controller's flag. The screen itself
                        // never opens the permission settings.
                        if (state.needsInstallPermission) {
                            Text(
                                "Allow Scrap Exchange to install updates in the screen that opened, then come back and tap Update now.",
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // Any error text from the controller is shown inside the release card. It
                        // appears together with the offer and the button, not in their place.
                        state.error?.let {
                            Text(
                                it,
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // Both labels call the same controller::update. Only the label changes, to
                        // "Install" once a downloaded file is present in state.
                        PrimaryButton(
                            text = if (state.downloaded != null) "Install" else "Update now",
                            onClick = controller::update,
                            loading = downloading,
                        )
                    }
                    // Reached only when no check is running and no release is known.
                    state.checkFailed -> {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                Icons.Rounded.ErrorOutline,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.error,
                            )
                            Text(
                                "Couldn't check for updates",
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleMedium,
                            )
                        }
                        Text(
                            "Scrap Exchange didn't answer in time. Check your internet connection and try again.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // Retrying passes showDialog = false, the same flag as the automatic check on
                        // open.
                        SecondaryButton(text = "Try again", onClick = { controller.checkNow(showDialog = false) })
                    }
                    else -> {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                Icons.Rounded.CheckCircle,
                                contentDescription = null,
                                tint = MaterialTheme.extendedColors.success,
                            )
                            // The success icon appears in both cases. "Ready to check" covers a
                            // state where no check has yet reported the app as up to date, for
                            // example before the first result arrives.
                            Text(
                                if (state.upToDate) "You have the latest version" else "Ready to check",
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleMedium,
                            )
                        }
                        // Date(Long) reads lastCheckedAt as milliseconds since the epoch. The
                        // short time style in the default locale shows only the time of day, with
                        // no date, so a check from an earlier day looks the same as one from
                        // today.
                        state.lastCheckedAt?.let {
                            Text(
                                "Checked ${
                                    DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(it))
                                }",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // Passes showDialog = false, so it is flagged the same as the automatic check
                        // on open.
                        SecondaryButton(text = "Check again", onClick = { controller.checkNow(showDialog = false) })
                    }
                }
            }

            SectionHeader("Options")
            // Zero padding is passed to the card here, so any inset for the toggle row has to come
            // from ToggleRow itself.
            AppCard(contentPadding = PaddingValues(0.dp)) {
                ToggleRow(
                    Icons.Rounded.Science,
                    title = "Get beta versions",
                    checked = state.betaUpdates,
                    onCheckedChange = controller::setBetaUpdates,
                    subtitle = "Try new features early. Beta builds are tested less and may have bugs.",
                    enabled = !downloading,
                )
            }

            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                GhostButton(
                    text = "Release notes for every version",
                    onClick = { uri.openUri(DOCS_RELEASE_NOTES) },
                    icon = Icons.AutoMirrored.Rounded.OpenInNew,
                )
                // The address is built at click time from ApiConfig.siteUrl with /versions
                // appended. It therefore follows whatever site URL that config holds.
                GhostButton(
                    text = "Older versions and the beta",
                    onClick = { uri.openUri("${ApiConfig.siteUrl}/versions") },
                    icon = Icons.AutoMirrored.Rounded.OpenInNew,
                )
            }
        }
    }
}
