/*
 * Instantiating this subclass gives Gson the element type SavedSearch, so JSON arrays become typed
 * saved-search lists.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@code List<SavedSearch>}. */
public final class SavedSearchListType extends TypeToken<List<? extends SavedSearch>> {

  public SavedSearchListType() {
  }
}
