/*
 * Subclassing keeps the generic chat-message list type at runtime, so Gson can parse a JSON array.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage;

import java.util.List;

public final class ChatMessageListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends ApiChatMessage>> {
}
