/*
 * Acts as a callback that edits the network screen state in NetworkViewModel after a dealer is
 * saved, removed or updated, with the constructor's kind choosing the branch. Each branch rewrites
 * viewModel.uiState through update, so the change applies to the current value; kinds 0 and 1
 * expect a NetworkSaved argument and any other kind expects a NetworkUpdated.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.DealerNetwork
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSaved
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkUpdated
import kotlinx.coroutines.flow.update
import ld.Callback1

class NetworkUpdateHandler(
    private val viewModel: NetworkViewModel,
    private val dealerId: Int,
    private val kind: Int,
) : Callback1 {

    override fun invoke(it: Any?): Any {
        // Passing the wrong event type throws ClassCastException at the cast, before any state
        // changes.
        when (kind) {
            0 -> {
                val context = it as NetworkSaved
                viewModel.uiState.update {
                    val suggestions = it.suggestions.filter { it.dealerId != dealerId }
                    it.copy(suggestions = suggestions)
                }
                // Resorting runs after the suggestion list has been trimmed, so it sees the new
                // list.
                viewModel.updateSort()
            }
            1 -> {
                val context = it as NetworkSaved
                viewModel.uiState.update {
                    val newState = it.network as? LoadedState<*>
                    val data = newState?.data as? DealerNetwork
                    if (data != null) {
                        val updatedItems = data.items.filter { it.dealerId != dealerId }
                        // The total is decremented by exactly one per call, for example 10 becomes
                        // 9; if the network is not loaded the state is returned unchanged.
                        it.copy(network = app.viewmodel.LoadedState(data.copy(items = updatedItems, total = data.total - 1)))
                    } else it
                }
            }
            else -> {
                val context = it as NetworkUpdated
                viewModel.uiState.update {
                    val newState = it.network as? LoadedState<*>
                    val data = newState?.data as? DealerNetwork
                    if (data != null) {
                        val updatedItems = data.items.map {
                            if (it.dealerId == dealerId) {
                                it.copy(note = context.note, label = context.label, notifyOnListing = context.notifyOnListing)
                            } else it
                        }
                        // Labels are recomputed from the non-null labels of the edited items and
                        // passed through the zc.l_2 helpers before being stored.
                        it.copy(network = app.viewmodel.LoadedState(data.copy(items = updatedItems, labels = zc.l_2.O(zc.l_2.T(zc.l_2.W(updatedItems.mapNotNull { it.label }))))))
                    } else it
                }
            }
        }
        return Unit
    }
}
