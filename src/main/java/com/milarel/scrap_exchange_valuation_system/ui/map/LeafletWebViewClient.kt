package com.milarel.scrap_exchange_valuation_system.ui.map

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Handles scrapex-map:// callbacks from the Leaflet HTML and blocks every navigation. */
internal class LeafletWebViewClient(
    private val onDealerClick: (Int) -> Unit,
    private val onMapCenterMoved: (Double, Double) -> Unit,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme != "scrapex-map") return true
        // Unknown hosts under scrapex-map match no branch and are dropped, and the URL load is
        // still cancelled.
        when (uri.host) {
            "dealer" -> uri.lastPathSegment?.toIntOrNull()?.let(onDealerClick)
            "moved" -> {
                val lat = uri.getQueryParameter("lat")?.toDoubleOrNull()
                val lon = uri.getQueryParameter("lon")?.toDoubleOrNull()
                // Both values must parse as doubles, so lat=52.5&lon=abc sends no callback.
                if (lat != null && lon != null) {
                    onMapCenterMoved(lat, lon)
                }
            }
        }
        return true
    }
}
