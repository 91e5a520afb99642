/*
 * Captures the ActivityOverview type for Gson through an empty TypeToken subclass.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview;

public final class ActivityOverviewTypeToken extends com.google.gson.reflect.TypeToken<ActivityOverview> {
}
