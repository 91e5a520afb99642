/*
 * Captures every argument that one of two large screen bodies needs, my listings or the
 * marketplace, and replays them with the two call-time arguments when invoked. The two
 * constructors fix kind and assign the same eleven fields in different roles. Which casts in
 * invoke succeed therefore depends on the constructor used.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import androidx.lifecycle.c1_2;

// Shared composable lambda object: kind selects which screen body runs.
public final class ListingScreenBinder implements ld.e_2 {
    public final int kind;
    /**
     * Typed c1_2 so that both ListingViewModel2 and MarketViewModel fit; invoke casts it back for
     * each kind.
     */
    public final c1_2 owner;
    public final ld.a_2 producer;
    public final ld.a_2 secondProducer;
    public final ld.c_2 handler;
    public final int count;
    public final Object source;
    public final Object extra;
    public final Object extraHandler;
    public final ld.a_2 thirdProducer;
    public final int index;
    public final int limit;

	/**
	 * Sets kind 0. Here source holds an AuctionViewModel, and extra and extraHandler hold ld.c_2
	 * handlers.
	 */
	public ListingScreenBinder(app.viewmodel.ListingViewModel2 owner, ld.a_2 producer, ld.a_2 secondProducer, ld.c_2 handler, int count, app.viewmodel.AuctionViewModel source, ld.c_2 extra, ld.c_2 extraHandler, ld.a_2 thirdProducer, int index, int limit) {
		this.kind = 0;
		this.owner = owner;
		this.producer = producer;
		this.secondProducer = secondProducer;
		this.handler = handler;
		this.count = count;
		this.source = source;
		this.extra = extra;
		this.extraHandler = extraHandler;
		this.thirdProducer = thirdProducer;
		this.index = index;
		this.limit = limit;
	}

	/**
	 * Sets kind 1. Here extra holds an OfferViewModel, extraHandler a SavedSearchViewModel and
	 * source an Integer, which may be null because invoke only casts it and never unboxes it.
	 */
	public ListingScreenBinder(app.viewmodel.MarketViewModel owner, app.viewmodel.OfferViewModel extra, ld.a_2 producer, ld.c_2 handler, int count, app.viewmodel.SavedSearchViewModel extraHandler, ld.a_2 secondProducer, ld.a_2 thirdProducer, Integer source, int index, int limit) {
		this.kind = 1;
		this.owner = owner;
		this.extra = extra;
		this.producer = producer;
		this.handler = handler;
		this.count = count;
		this.extraHandler = extraHandler;
		this.secondProducer = secondProducer;
		this.thirdProducer = thirdProducer;
		this.source = source;
		this.index = index;
		this.limit = limit;
	}

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		// Arguments go in each target's own order, which differs from the field order; keep these
		// lists in line with the constructor that sets the kind.
		switch (kind) {
            case 0:
				return MyListingsScreenKt.recomposeMyListingsScreen((app.viewmodel.ListingViewModel2) owner, producer, secondProducer, handler, count, (app.viewmodel.AuctionViewModel) source, (ld.c_2) extra, (ld.c_2) extraHandler, thirdProducer, index, limit, (y1.m_2) arg1, (Integer) arg2);
			default:
				return com.milarel.scrap_exchange_valuation_system.ui.market.MarketplaceScreenKt.renderMarketplaceScreen((app.viewmodel.MarketViewModel) owner, (app.viewmodel.OfferViewModel) extra, producer, handler, count, (app.viewmodel.SavedSearchViewModel) extraHandler, secondProducer, thirdProducer, (Integer) source, index, limit, (y1.m_2) arg1, (Integer) arg2);
		}
	}
}
