/*
 * Runs one question action chosen by variant and returns the repository result as is. Variant 0
 * calls GuardianViewModel's suspend with trimmed text, 1 calls accept, and any other variant calls
 * answer on LearnViewModel.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.milarel.scrap_exchange_valuation_system.core.ApiResult

internal class LearnCommand(
    private val owner: ViewModel,
    private val questionId: Int,
    private val value: Any?,
    private val variant: Int
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun run(): ApiResult<*> = when (variant) {
        // The owner and value types must match the variant, or the cast throws ClassCastException.
        0 -> (owner as GuardianViewModel).repository.suspend(questionId, (value as String).trim())
        1 -> (owner as LearnViewModel).repository.accept(questionId, value as Int?)
        else -> (owner as LearnViewModel).repository.answer(questionId, value as String)
    }
}
