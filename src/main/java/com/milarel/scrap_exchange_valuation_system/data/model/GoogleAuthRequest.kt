/*
 * Holds one idToken string, which Gson maps under the JSON key idToken.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import com.google.gson.annotations.SerializedName

data class GoogleAuthRequest(
    @SerializedName("idToken")
    val idToken: String
)
