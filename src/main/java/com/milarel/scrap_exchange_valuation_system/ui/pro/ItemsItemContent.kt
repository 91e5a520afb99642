/*
 * Renders one entry of a lazy list as a watch card. Tapping the card puts that watch into the
 * shared editing state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import androidx.compose.runtime.MutableState

class ItemsItemContent(
  private val items: List<Any>,
  private val editing: MutableState<PriceWatch?>
) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // Every entry must be a PriceWatch, or this cast throws ClassCastException.
    val watch = this.items[index] as PriceWatch
    WatchCard(watch) { editing.value = watch }
  }
}
