package app.viewmodel

import androidx.lifecycle.ViewModel
import com.milarel.scrap_exchange_valuation_system.data.repository.LearnRepository

/** Submits event RSVPs. */
class LearnViewModel(private val repository: LearnRepository) : ViewModel() {

    /** Returns a request that submits an RSVP for [eventId]. */
    fun rsvp(eventId: Int, attending: Boolean) = suspend { repository.rsvp(eventId, attending) }
}
