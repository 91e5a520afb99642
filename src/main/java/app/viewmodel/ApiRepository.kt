/*
 * Exposes an ApiService to same-module code through a BaseRepository subclass with no members.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.repository.BaseRepository

class ApiRepository(internal val api: ApiService) : BaseRepository() {
}
