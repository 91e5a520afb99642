/*
 * Builds state objects lazily on invoke. Kinds 0 and 1 derive comment or rating state from a
 * MyReview and the flag. Any other kind creates the update dialog state from an
 * AppUpdateController and the same flag.
 */
package com.milarel.scrap_exchange_valuation_system.ui.reviews;

import com.milarel.scrap_exchange_valuation_system.data.model.MyReview;
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController;
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateKt;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ReviewSupplier implements Function0 {
	public final /* synthetic */ int kind;
	public final /* synthetic */ Object target;
	public final /* synthetic */ boolean flag;

	/**
	 * The target's runtime type must match kind: MyReview for 0 and 1, AppUpdateController
	 * otherwise. A mismatch throws ClassCastException on invoke.
	 */
	public /* synthetic */ ReviewSupplier(int i, Object obj, boolean z) {
		this.kind = i;
		this.flag = z;
		this.target = obj;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return ReviewViewsKt.newCommentState(this.flag, (MyReview) this.target);
			case 1:
				return ReviewViewsKt.newRatingState(this.flag, (MyReview) this.target);
			default:
				return AppUpdateKt.createDialogState(this.flag, (AppUpdateController) this.target);
		}
	}
}
