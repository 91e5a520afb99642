/*
 * A lazy-list item that draws an outlined "Repeat this pickup" button, which calls the supplied
 * onRepeat when pressed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton

class RepeatButtonItem(
    private val onRepeat: () -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
      it: LazyItemScope,
      `$composer`: Composer,
      `$changed`: Int
    ) {
      // Skipped when the masked changed bits equal 16 and the composer allows skipping. onRepeat
      // is fixed at construction.
      if (`$changed` and 17 == 16 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
      } else {
        OutlineButton("Repeat this pickup", onRepeat, icon = w9.m_2.b())
      }
    }
  }
