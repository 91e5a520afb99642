package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessController

/** Builds the live-guess controller of a view model on its scope and analysis repository. */
object LiveGuessControllers {
    @JvmStatic
    fun forAnalysis(viewModel: AnalysisViewModel): LiveGuessController =
        LiveGuessController(viewModel.viewModelScope, viewModel.repository::quickGuess, viewModel.repository::detectionStatus)
}
