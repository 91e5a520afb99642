/*
 * Captures the generic List of ApiChatMessage so Gson can rebuild typed message lists from JSON.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@code List<ApiChatMessage>}. */
public final class ChatMessageListType extends TypeToken<List<? extends ApiChatMessage>> {

  public ChatMessageListType() {
  }
}
