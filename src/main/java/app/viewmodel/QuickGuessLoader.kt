/*
 * Reads a captured photo on the io dispatcher and stores the server's quick guess only when it is
 * ready and has a material.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun ListingEditorViewModel.processCapturedPhoto(imageFile: File) {
    val imageBytes = withContext(io) {
        // A failed read gives null and ends quietly.
        runCatching { imageFile.readBytes() }.getOrNull()
    } ?: return

    when (val result = analysisRepository.quickGuess(imageBytes)) {
        is ApiResult.Success -> {
            val guess = result.data
            if (guess.ready && guess.material != null) {
                _uiState.update { it.copy(photoGuess = guess) }
            }
        }
        else -> Unit
    }
}
