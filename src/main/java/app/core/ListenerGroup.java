/*
 * Fans each Event out, in insertion order, to a list of EventListeners. The constructor seeds the
 * list with one ContextListener built from the context and config.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

import app.listings.Event;

public final class ListenerGroup implements EventListener {
    public final ArrayList listeners = new ArrayList();

    public ListenerGroup(Context context, ListenerConfig config) {
        // Calling getClass() throws NullPointerException at once if config is null.
        config.getClass();
        this.listeners.add(new ContextListener(context, config));
    }

    @Override
    public final void onEvent(Event event) {
        ArrayList listeners = this.listeners;
        // The size is read once, so a listener added during dispatch is not called in this pass.
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object listener = listeners.get(i);
            i++;
            ((EventListener) listener).onEvent(event);
        }
    }
}
