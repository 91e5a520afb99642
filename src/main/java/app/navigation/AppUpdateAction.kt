/*
 * Invokable update action: receiver 0 calls checkNow, any other value opens the available update,
 * and a null controller does nothing.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController

class AppUpdateAction(val controller: AppUpdateController?, val receiver: Int) : () -> Unit {
    override fun invoke() {
        when (receiver) {
            0 -> controller?.checkNow()
            else -> controller?.openAvailable()
        }
    }
}
