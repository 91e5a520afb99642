/*
 * Handles one incoming value on the map screen by combining it with two objects captured at
 * construction, then forwarding all three to a static helper picked by the case number. The owner
 * and payload fields change meaning per case: the owner is usually a callback or the view model
 * and the payload a state holder or model, while the incoming value may be a dealer-related
 * object, a Boolean or a Context.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing;
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile;

import da.d_2;

import java.util.List;

import app.viewmodel.MapViewModel;

import y1.a1_2;

// Shared one-argument callback for the map screen; caseIndex selects which body runs.
public final class MapFeedbackLambda implements ld.c_2 {
    public final int caseIndex;
    public final Object owner;
    public final Object payload;

    public MapFeedbackLambda(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Case 1 passes the payload before the owner while the other cases pass the owner first, so
     * the field roles must match each helper's parameter list.
     */
    @Override
    public final Object invoke(Object object) {
        switch (this.caseIndex) {
            case 0:
                return MapScreenKt$InteractiveMapView$1$1.invoke$lambda$2((ld.c_2) this.owner, (DealerMapProfile) this.payload, (d_2) object);
            case 1:
                return MapScreenKt$LiveActivityFeedSheet$1.LiveActivityFeedSheet$lambda$14$lambda$11$lambda$10((List) this.payload, (ld.c_2) this.owner, (b1.u_2) object);
            case 2:
                return MapScreenKt.MapScreen$onListingSelected((MapViewModel) this.owner, (a1_2) this.payload, (ApiDealerListing) object);
            case 3:
                return MapScreenKt.MapScreen$onSaveCompleted((ld.c_2) this.owner, (a1_2) this.payload, (Boolean) object);
            default:
                return MapScreenKt.MapScreen$createLeafletWebView$lambda$45$lambda$39((ld.c_2) this.owner, (ld.e_2) this.payload, (Context) object);
        }
    }

    /**
     * Shortcut for case 1 only: it fixes caseIndex to 1 and stores the list as payload and the
     * callback as owner, which is how case 1 reads them back.
     */
    public MapFeedbackLambda(List list, ld.c_2 callback) {
        this.caseIndex = 1;
        this.payload = list;
        this.owner = callback;
    }
}
