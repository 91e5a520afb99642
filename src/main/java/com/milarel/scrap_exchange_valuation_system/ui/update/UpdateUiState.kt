package com.milarel.scrap_exchange_valuation_system.ui.update

import com.milarel.scrap_exchange_valuation_system.data.model.AppRelease
import java.io.File

/** UI state for the update flow. */
data class UpdateUiState(
    val release: AppRelease? = null,
    val showDialog: Boolean = false,
    val checking: Boolean = false,
    val upToDate: Boolean = false,
    val checkFailed: Boolean = false,
    val progress: Float? = null,
    val downloaded: File? = null,
    val needsInstallPermission: Boolean = false,
    val error: String? = null,
    val required: Boolean = false,
    val betaUpdates: Boolean = false,
    val lastCheckedAt: Long? = null,
)
