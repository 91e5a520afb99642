/*
 * Stores the arguments for one of four page-level composables and forwards them, with the two call
 * arguments, when invoked: variant 0 the inline banner, 1 the favorites list content, 2 the
 * listing detail content, and any other value the result screen restart. Each of the four
 * constructors fixes its variant, and the Object-typed fields act as general slots whose meaning
 * changes with it. Invoke casts each slot back to the type its constructor stored, so a
 * constructor and its branch must be changed together.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureRequest;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.ui.favorites.FavoritesScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.MyListingsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.result.ResultScreenKt;

import app.viewmodel.FavoritesListState;
import app.viewmodel.ListingEditorViewModel;

import zd.a_2;
import zd.c_2;
import zd.e_2;

/** Calls one of several page composables, selected by {@code variant}. */
public final class PageLambda implements e_2 {
	/**
	 * First argument of each target call: text, list state, listing, or text again, depending on
	 * the variant.
	 */
	public final Object payload;
	public final a_2 onBack;
	public final a_2 onAction;
	public final Object extra;
	public final Object service;
	public final Object request;
	public final Object tone;
	public final Object colors;
	public final int changedMask;
	public final int changedMask2;
	public final int variant;

	public PageLambda(String text, o2.r_2 modifier, BannerTone bannerTone, String title, b3.f_2 icon, String actionLabel, a_2 onBack, a_2 onAction, int changedMask, int changedMask2) {
		this.variant = 0;
		this.payload = text;
		// In the banner variant the request slot carries the modifier and the service slot carries
		// the action label; invoke reads them back from the same slots.
		this.request = modifier;
		this.tone = bannerTone;
		this.extra = title;
		this.colors = icon;
		this.service = actionLabel;
		this.onBack = onBack;
		this.onAction = onAction;
		this.changedMask = changedMask;
		this.changedMask2 = changedMask2;
	}

	public PageLambda(FavoritesListState listState, c_2 firstHandler, c_2 secondHandler, a_2 onBack, a_2 onAction, a_2 thirdAction, Boolean flag, c_2 thirdHandler, int changedMask, int changedMask2) {
		this.variant = 1;
		this.payload = listState;
		this.extra = firstHandler;
		this.service = secondHandler;
		this.onBack = onBack;
		this.onAction = onAction;
		this.request = thirdAction;
		// The Boolean is stored boxed in tone and cast back to Boolean without unboxing, so a null
		// flag reaches favoritesListContent as null.
		this.tone = flag;
		this.colors = thirdHandler;
		this.changedMask = changedMask;
		this.changedMask2 = changedMask2;
	}

	public PageLambda(ApiListing listing, a_2 onBack, a_2 onAction, a_2 thirdAction, a_2 fourthAction, FeatureRequest request, a_2 fifthAction, a_2 sixthAction, int changedMask, int changedMask2) {
		this.variant = 2;
		this.payload = listing;
		this.onBack = onBack;
		this.onAction = onAction;
		this.extra = thirdAction;
		this.service = fourthAction;
		this.request = request;
		this.tone = fifthAction;
		this.colors = sixthAction;
		this.changedMask = changedMask;
		this.changedMask2 = changedMask2;
	}

	public PageLambda(String text, ListingEditorViewModel listingEditorViewModel, String secondText, a_2 onBack, c_2 firstHandler, ApiService apiService, c_2 secondHandler, a_2 onAction, int changedMask, int changedMask2) {
		this.variant = 3;
		this.payload = text;
		// The view model sits in service and the ApiService sits in tone; the last branch reads
		// both back from those slots.
		this.service = listingEditorViewModel;
		this.extra = secondText;
		this.onBack = onBack;
		this.request = firstHandler;
		this.tone = apiService;
		this.colors = secondHandler;
		this.onAction = onAction;
		this.changedMask = changedMask;
		this.changedMask2 = changedMask2;
	}

	@Override
	public final Object invoke(Object comp, Object flags) {
		switch (this.variant) {
			case 0: {
				// Every branch casts the first argument to c2.n_2 and unboxes the second as an
				// Integer, which throws on null.
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return InlineBannerKt.renderInlineBanner((String) this.payload, (o2.r_2) this.request, (BannerTone) this.tone, (String) this.extra, (b3.f_2) this.colors, (String) this.service, this.onBack, this.onAction, this.changedMask, this.changedMask2, composer, n);
			}
			case 1: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return FavoritesScreenKt.favoritesListContent((FavoritesListState) this.payload, (c_2) this.extra, (c_2) this.service, this.onBack, this.onAction, (a_2) this.request, (Boolean) this.tone, (c_2) this.colors, this.changedMask, this.changedMask2, composer, n);
			}
			case 2: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return MyListingsScreenKt.composeListingDetailContent((ApiListing) this.payload, this.onBack, this.onAction, (a_2) this.extra, (a_2) this.service, (FeatureRequest) this.request, (a_2) this.tone, (a_2) this.colors, this.changedMask, this.changedMask2, composer, n);
			}
		}
		// Reached through the fourth constructor, which sets variant 3, since the other
		// constructors fix 0 to 2.
		c2.n_2 composer = (c2.n_2) comp;
		int n = (Integer) flags;
		return ResultScreenKt.resultScreenRestart((String) this.payload, (ListingEditorViewModel) this.service, (String) this.extra, this.onBack, (c_2) this.request, (ApiService) this.tone, (c_2) this.colors, this.onAction, this.changedMask, this.changedMask2, composer, n);
	}
}
