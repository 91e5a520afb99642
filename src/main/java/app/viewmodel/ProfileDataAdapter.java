/*
 * Gson TypeToken subclass that records ProfileData as the target type for deserialization.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData;

public final class ProfileDataAdapter extends com.google.gson.reflect.TypeToken<ProfileData> {
}
