package com.milarel.scrap_exchange_valuation_system.ui.update

import android.content.Intent
import app.common.ApiConfig
import com.milarel.scrap_exchange_valuation_system.data.model.AppRelease
import com.milarel.scrap_exchange_valuation_system.data.update.AppUpdater
import com.milarel.scrap_exchange_valuation_system.data.update.UpdateNotifier
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Drives the update flow: automatic and manual checks, the beta-updates
 * opt-in, and the download → install sequence. The UI observes [state].
 */
class AppUpdateController(
    val updater: AppUpdater,
    private val scope: CoroutineScope,
    private val currentVersionCode: Int
) {
    private val _state = MutableStateFlow(
        UpdateUiState(betaUpdates = updater.betaUpdates)
    )
    val state: StateFlow<UpdateUiState> = _state.asStateFlow()

    @Volatile
    private var autoChecking = false

    @Volatile
    private var launchChecked = false

    /** Throttled automatic check; shows a new release unless it was skipped. */
    fun autoCheck() {
        // Guards against overlapping automatic checks. It is reset in finally, so a cancelled
        // check does not block later ones.
        if (autoChecking) return
        // After a successful launch check, only re-check when the updater allows it.
        if (launchChecked && !updater.shouldAutoCheck()) return
        autoChecking = true
        scope.launch {
            try {
                // A failed automatic check stays silent.
                val result = runCatching { updater.checkOrThrow() }
                // Only a check that succeeded counts as the launch check.
                if (result.isSuccess) launchChecked = true
                val release = result.getOrNull()
                // Only automatic checks honour a skip; checkNow shows a skipped release again.
                if (release != null && !updater.wasSkipped(release)) show(release)
            } finally {
                autoChecking = false
            }
        }
    }

    /** Manual check; not throttled. */
    fun checkNow(showDialog: Boolean = true) {
        // The checking flag in the state stops a second manual check while one is running.
        if (_state.value.checking) return
        _state.update { it.copy(checking = true, upToDate = false, checkFailed = false, error = null) }
        scope.launch {
            // Bound the check so the button never spins forever; any failure
            // becomes the failed state instead of escaping the scope.
            val consent = runCatching {
                // A timeout throws TimeoutCancellationException, which runCatching turns into the
                // failed state. CHECK_TIMEOUT_MS is 20_000 ms, which is 20 s.
                withTimeout(CHECK_TIMEOUT_MS) { updater.checkOrThrow() }
            }
            consent.onSuccess { release ->
                _state.update { it.copy(checking = false, upToDate = release == null, lastCheckedAt = System.currentTimeMillis()) }
                // Without the dialog, the release is only stored, so openAvailable can prompt for
                // it later.
                release?.let { if (showDialog) show(it) else _state.update { s -> s.copy(release = it, downloaded = s.downloaded.takeIf { _ -> s.release?.versionCode == it.versionCode && s.release?.sha256 == it.sha256 }, required = AppUpdater.isRequired(it, currentVersionCode)) } }
            }
            consent.onFailure { _state.update { it.copy(checking = false, checkFailed = true) } }
        }
    }

    fun later() {
        val release = _state.value.release ?: return
        // A required release is never marked skipped, so it keeps being offered.
        if (_state.value.required) return // required updates can't be deferred
        updater.skip(release)
        _state.update { it.copy(showDialog = false, progress = null) }
    }

    /** Call when the activity resumes: finish a permission round-trip or re-check. */
    fun onResume() {
        val current = _state.value
        // This finishes the round-trip started in update() once the permission has been granted.
        if (current.needsInstallPermission && updater.canInstall()) {
            _state.update { it.copy(needsInstallPermission = false) }
            update()
        } else if (current.progress == null && !current.showDialog) {
            autoCheck()
        }
    }

    /** Re-check and prompt, unless a dialog or a download is already in progress. */
    fun onUpdateRequired() {
        val current = _state.value
        if (!current.showDialog && current.progress == null) checkNow()
    }

    /** Re-open the prompt for the last checked release without re-fetching. */
    fun openAvailable() {
        val release = _state.value.release ?: return
        showDialogFor(release)
    }

    /**
     * Handle an update intent: clear its extra so it only triggers once,
     * then check and prompt.
     */
    fun openIfUpdateIntent(intent: Intent?): Boolean {
        if (!UpdateNotifier.isUpdateIntent(intent)) return false
        intent?.removeExtra("type")
        checkNow()
        return true
    }

    fun setBetaUpdates(enabled: Boolean) {
        // The channel can't change while a download is running.
        if (_state.value.progress != null) return
        updater.setBetaUpdates(enabled)
        _state.update {
            // Leaving the beta channel drops a beta release that is on offer.
            val leftRelease = !enabled && it.release?.channel == "beta"
            it.copy(
                betaUpdates = enabled,
                release = if (leftRelease) null else it.release,
                downloaded = if (leftRelease) null else it.downloaded,
                showDialog = if (leftRelease) false else it.showDialog
            )
        }
        // Re-check at once for the chosen channel.
        checkNow()
    }

    fun update() {
        val current = _state.value
        val release = current.release ?: return
        if (!updater.canInstall()) {
            // Send the user to the "Install unknown apps" setting; if that
            // can't be opened, show the manual instructions instead.
            _state.update { it.copy(needsInstallPermission = true) }
            // needsInstallPermission is set before the settings screen opens, so onResume can
            // continue the update once the user returns with permission granted.
            if (runCatching { updater.openInstallPermissionSettings() }.isFailure) {
                _state.update { it.copy(needsInstallPermission = false, error = INSTALL_SETTINGS_MISSING) }
            }
            return
        }
        // An existing download is installed directly; a vanished file is downloaded again.
        current.downloaded?.takeIf { it.exists() }?.let { apk ->
            installChecked(apk)
            return
        }
        // A non-null progress marks a download in progress. While it is set, onResume won't
        // re-check, onUpdateRequired won't prompt and the beta toggle is ignored.
        _state.update { it.copy(progress = 0f, needsInstallPermission = false, error = null) }
        scope.launch {
            val result = runCatching {
                updater.download(release) { p -> _state.update { it.copy(progress = p) } }
            }
            result.onSuccess { apk ->
                _state.update { it.copy(downloaded = apk, progress = null) }
                installChecked(apk)
            }
            result.onFailure { t ->
                _state.update { it.copy(progress = null, error = (t.message ?: "Download failed.") + " Tap Update now to continue.") }
            }
        }
    }

    /**
     * Check the install preconditions, then launch the installer; a problem
     * or a failed launch becomes an error message.
     */
    private fun installChecked(file: File) {
        // If installProblem throws, it counts as no blocker and the install is still attempted.
        val blocker = runCatching { updater.installProblem(file) }.getOrNull()
        if (blocker != null) {
            _state.update { it.copy(error = blocker) }
            return
        }
        if (runCatching { updater.install(file) }.isSuccess) return
        _state.update { it.copy(error = "Android couldn't open the installer. Download the app again from ${ApiConfig.DOWNLOADS_URL}.") }
    }

    private fun show(release: AppRelease) {
        // A failure in onReleaseShown is ignored; the dialog is still shown.
        runCatching { updater.onReleaseShown(release) }
        showDialogFor(release)
    }

    private fun showDialogFor(release: AppRelease) {
        _state.update {
            // A downloaded APK is kept only for the same release.
            val downloaded = it.downloaded.takeIf { _ ->
                it.release?.versionCode == release.versionCode && it.release?.sha256 == release.sha256
            }
            it.copy(
                release = release, downloaded = downloaded,
                showDialog = true,
                error = null, required = AppUpdater.isRequired(release, currentVersionCode)
            )
        }
    }

    companion object {
        const val INSTALL_SETTINGS_MISSING =
            "Open your phone's Settings, find Scrap Exchange under Apps, allow \"Install unknown apps\", then come back and tap Update now."

        /** Upper bound for a manual check. */
        const val CHECK_TIMEOUT_MS = 20_000L

        /** Process-wide singleton. */
        @Volatile
        private var instance: AppUpdateController? = null

        /** Non-creating accessor: null until [forApp] has created the controller. */
        fun existing(): AppUpdateController? = instance

        fun forApp(updater: () -> AppUpdater, currentVersionCode: Int): AppUpdateController =
            instance ?: synchronized(this) {
                // The second null check inside the lock keeps two racing callers from each
                // creating a controller, so the updater factory runs at most once. SupervisorJob
                // keeps one failed launch from cancelling the others. Main.immediate keeps state
                // updates on the main thread and runs at once when already there.
                instance ?: AppUpdateController(
                    updater(),
                    CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
                    currentVersionCode
                ).also { controller ->
                    instance = controller
                    // Cleanup runs on the controller's scope, and its failure is ignored so
                    // creation still succeeds.
                    controller.scope.launch {
                        // Remove leftover update files.
                        runCatching { controller.updater.cleanUp() }
                    }
                    // Schedule the background update checks.
                    runCatching { controller.updater.scheduleBackgroundChecks() }
                }
            }
    }
}
