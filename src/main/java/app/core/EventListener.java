/*
 * Callback contract whose single method receives each dispatched Event.
 */
package app.core;

import app.listings.Event;

public interface EventListener {
    void onEvent(Event event);
}
