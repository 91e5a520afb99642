/*
 * Gson TypeToken subclass that records ActivityOverview as the target type for deserialization.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview;

public final class ActivityOverviewAdapter extends com.google.gson.reflect.TypeToken<ActivityOverview> {
}
