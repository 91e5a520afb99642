/*
 * Draws the submit button of a rating form, reading the star count and comment from mutable state
 * the caller owns. The button stays disabled until a rating above zero is chosen, and it shows
 * loading while isSubmitting is true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

class RatingSubmitContent(
    private val onSubmit: (Int?, String?) -> Unit,
    private val isSubmitting: Boolean,
    private val rating: MutableIntState,
    private val comment: MutableState<String>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
      `$composer`: Composer,
      `$changed`: Int
    ) {
      if (`$changed` and 3 == 2 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
      } else {
        // Keyed only on onSubmit, yet the lambda reads rating and comment when clicked, so it
        // still sends the current values. A comment that is blank after trimming is sent as null:
        // "  " becomes null, and " ok " becomes "ok".
        val onSubmitComposed = remember(
            onSubmit
          ) { { onSubmit(rating.intValue, comment.value.trim().ifEmpty { null }) } }
        PrimaryButton(
          label = "Submit rating",
          onClick = onSubmitComposed,
          enabled = rating.intValue > 0,
          loading = isSubmitting,
          fullWidth = false
        )
      }
    }
  }
