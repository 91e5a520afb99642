/*
 * Handles two-argument callbacks by kind. Kind 0 resets a ListingViewModel2 and navigates to the
 * Result screen built from a result JSON string and an optional reference. Any other kind removes
 * data at a slot index, chosen by the runtime type of the second argument. Lifecycle callbacks are
 * deactivated through the dispatcher's callback queue, observer holders are removed and forgotten
 * unless they wrap a ReusableObserver, and scope handles are removed and released.
 */
package app.navigation

import androidx.navigation.NavController
import app.viewmodel.ListingViewModel2
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import composition.NodeLifecycleCallback
import composition.ObserverHolder
import composition.ReusableObserver
import composition.ScopeHandle
import composition.SlotEditor
import composition.SlotOps
import dispatch.ObserverDispatcher
import lifecycle.CallbackQueue

class ResultRouteOrPointerHandler(
    private val kind: Int,
    private val owner: Any,
    private val navigator: Any,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val viewModel = owner as ListingViewModel2
                val navController = navigator as NavController
                val resultJson = p1 as String
                val reference = p2 as String?
                viewModel.reset()
                // A null reference is passed to createRoute as an empty string.
                val route = Screen.Result.createRoute(resultJson, reference.orEmpty())
                navController.navigate(route)
                return Unit
            }
            else -> {
                val dispatcher = owner as ObserverDispatcher
                val editor = navigator as SlotEditor
                val slotIndex = p1 as Int
                // Any other value, including null, is ignored.
                p2.let {
                    when (it) {
                        is NodeLifecycleCallback -> {
                            (dispatcher.callbacks as CallbackQueue).onDeactivate(it)
                        }
                        is ObserverHolder -> {
                            val wrappedObserver = it.observer

                            // Reusable observers keep their slot.
                            if (wrappedObserver !is ReusableObserver) {
                                SlotOps.removeData(editor, slotIndex, it)
                                dispatcher.forget(it)
                            }
                        }
                        is ScopeHandle -> {
                            // Scope handles are always removed from the slot before being
                            // released.
                            SlotOps.removeData(editor, slotIndex, it)
                            it.release()
                        }
                    }
                }
                return Unit
            }
        }
    }
}
