/*
 * Holds one snapshot of an analysis request: a loading flag, the optional result, an error text
 * and any quality issues.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult

data class AnalysisUiState(
    val isLoading: Boolean = false,
    val result: AnalysisResult? = null,
    val error: String? = null,
    val qualityIssues: List<AppError.QualityIssue> = emptyList()
)
