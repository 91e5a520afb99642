/*
 * Adapts one callback to three result types chosen by kind: 0 expects a ResolveResult, 1 a
 * CommunityEvent and any other value a SuccessStory. Each branch casts before calling loadMore, so
 * a result of the wrong type throws ClassCastException instead of reloading.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.ResolveResult
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory

/** Calls [CommunityViewModel.loadMore] whenever a resolve, event or story result arrives. */
internal class ResultCallback(
    private val viewModel: CommunityViewModel,
    private val kind: Int,
) : (Any) -> Unit {
  override fun invoke(result: Any) {
    when (kind) {
      0 -> {
        result as ResolveResult
        viewModel.loadMore()
      }
      1 -> {
        result as CommunityEvent
        viewModel.loadMore()
      }
      else -> {
        result as SuccessStory
        viewModel.loadMore()
      }
    }
  }
}
