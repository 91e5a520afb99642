/*
 * Passes the Uri of a photo to remove to the view model's imported removePhoto extension.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.removePhoto
import android.net.Uri
import app.viewmodel.ListingViewModel2

private class RemovePhotoReference(
    private val viewModel: ListingViewModel2,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        viewModel.removePhoto(uri)
    }
}
