/*
 * Turns each push message's data into an update notice for UpdateNotifier, and re-registers the
 * device through PushTokenRegistrar whenever the messaging token changes.
 */
package com.milarel.scrap_exchange_valuation_system.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.milarel.scrap_exchange_valuation_system.data.update.UpdateNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PushMessagingService : FirebaseMessagingService() {

    /**
     * SupervisorJob keeps one failed registration from cancelling the scope, so later token
     * changes can still launch.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onMessageReceived(message: RemoteMessage) {
        val data = HashMap(message.data)

        // Payloads that yield no notice end handling here.
        val notice = UpdateNotifier.noticeFrom(data) ?: return
        // Exceptions from notifying are swallowed and the result is discarded.
        runCatching {
            UpdateNotifier.notifyIfNew(applicationContext, notice)
        }.getOrDefault(false)
    }

    override fun onNewToken(token: String) {
        // Token registration runs in the background against the service itself.
        scope.launch {
            PushTokenRegistrar.register(this@PushMessagingService)
        }
    }
}
