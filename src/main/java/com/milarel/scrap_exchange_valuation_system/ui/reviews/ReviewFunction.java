/*
 * Serves two review callbacks through one Function1. Kind 0 pairs an l1_2 target with a String
 * argument for the comment handler. Any other kind pairs a DealerReview target with the call's z
 * argument for the rating handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.reviews;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerReview;

import kotlin.jvm.functions.Function1;

import v3.z;

public final /* synthetic */ class ReviewFunction implements Function1 {
	public final /* synthetic */ int kind;
	public final /* synthetic */ Object target;

	public /* synthetic */ ReviewFunction(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0:
				return ReviewViewsKt$ReviewDialog$5.onCommentChanged((l1_2) this.target, (String) obj);
			default:
				return ReviewViewsKt$ReviewList$1.describeReviewRating((DealerReview) this.target, (z) obj);
		}
	}
}
