package app.viewmodel

/**
 * Holds offer lists, offer details and one offer's chat for the screen. A single socket is shared
 * by every offer, and chat text typed offline waits in AppCache until the device is back online.
 *
 * It is the offer view model under the name the navigation and the chat tasks use; its members
 * stand in OfferViewModel.kt.
 */
typealias OfferDetailViewModel = OfferViewModel
