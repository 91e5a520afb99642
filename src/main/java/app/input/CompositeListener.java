/*
 * Fans one event out to every listener in the array, in array order; a listener that throws stops
 * delivery to the ones after it.
 */
package app.input;

import app.events.Event;

import app.events.EventListener;

public final class CompositeListener implements EventListener {
    public final EventListener[] listeners;

    public CompositeListener(EventListener[] listeners) {
        this.listeners = listeners;
    }

    @Override  // app.events.EventListener
    public final void onEvent(Event event) {
        for(int index = 0; index < this.listeners.length; ++index) {
            this.listeners[index].onEvent(event);
        }
    }
}
