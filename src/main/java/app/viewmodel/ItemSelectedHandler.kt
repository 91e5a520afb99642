package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.ResolveResult
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory

// kind tells which item type is expected; every kind refreshes the view model.
class ItemSelectedHandler(
    private val viewModel: CommunityViewModel,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * A mismatched item type throws ClassCastException here, so refresh is not reached.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> p1 as ResolveResult
            1 -> p1 as CommunityEvent
            else -> p1 as SuccessStory
        }
        viewModel.refresh()
    }
}
