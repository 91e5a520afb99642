package com.milarel.scrap_exchange_valuation_system.ui.listing

/** Click action for a city entry in the manual location picker: selects that city. */
internal fun cityClickAction(onSelectCity: (String) -> Unit, city: String): () -> Unit = {
    onSelectCity(city)
}
