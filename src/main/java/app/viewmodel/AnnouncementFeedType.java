/*
 * Instantiating this subclass lets Gson read the full AnnouncementFeed type at runtime when
 * deserializing JSON.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementFeed;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@link com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementFeed}. */
public final class AnnouncementFeedType extends TypeToken<AnnouncementFeed> {

  public AnnouncementFeedType() {
  }
}
