/*
 * Turns custom-scheme URLs from the WebView map page into Kotlin callbacks. A "dealer" host passes
 * its numeric last path segment to onDealerClick, and a "moved" host passes its lat and lon query
 * values to onMapCenterMoved. Non-numeric or missing values are silently dropped.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Handles scrapex-map:// callbacks sent by the Leaflet page and blocks all other navigation. */
internal class LeafletMapViewClient(
    private val onDealerClick: (Int) -> Unit,
    private val onMapCenterMoved: (Double, Double) -> Unit
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "scrapex-map") {
            when (uri.host) {
                "dealer" -> uri.lastPathSegment?.toIntOrNull()?.let(onDealerClick)
                "moved" -> {
                    val lat = uri.getQueryParameter("lat")?.toDoubleOrNull()
                    val lon = uri.getQueryParameter("lon")?.toDoubleOrNull()
                    if (lat != null && lon != null) {
                        onMapCenterMoved(lat, lon)
                    }
                }
            }
        }
        // The callback URLs themselves are never loaded either.
        return true
    }
}
