/*
 * Captures the AnnouncementFeed type for Gson through an empty TypeToken subclass.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementFeed;

public final class AnnouncementFeedTypeToken extends com.google.gson.reflect.TypeToken<AnnouncementFeed> {
}
