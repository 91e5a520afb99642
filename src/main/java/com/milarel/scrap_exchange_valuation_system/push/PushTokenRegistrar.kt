package com.milarel.scrap_exchange_valuation_system.push

import android.content.Context
import app.push2.PushRegistrar
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient

/** Registers this device's push token with the backend, through [PushRegistrar]. */
object PushTokenRegistrar {
    suspend fun register(context: Context) {
        PushRegistrar.registerDevice(RetrofitClient.getService(context))
    }
}
