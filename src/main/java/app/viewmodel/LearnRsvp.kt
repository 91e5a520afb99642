package app.viewmodel

import androidx.lifecycle.ViewModel
import com.milarel.scrap_exchange_valuation_system.data.repository.LearnRepository

/** Submits event RSVPs. */
    /** Returns a request that submits an RSVP for [eventId]. */
    fun LearnViewModel.rsvp(eventId: Int, attending: Boolean) = suspend { repository.rsvp(eventId, attending) }

