/*
 * Unpacks the five positional slots of a ComponentContainer into typed final fields: a time, a
 * ConfigSource, and the enabled, visible and locked flags.
 */
package app.core;

import app.components.ComponentContainer;

public final class ConfigSnapshot {
    public final Boolean enabled;
    public final Boolean locked;
    public final ConfigSource source;
    public final Long timeMillis;
    public final Boolean visible;

    /**
     * Slots map in order: first to timeMillis, second to source, third to enabled, fourth to
     * visible, fifth to locked. A slot of another type throws ClassCastException, and a null slot
     * stays null.
     */
    public ConfigSnapshot(ComponentContainer comp) {
        this.timeMillis = (Long) comp.first;
        this.source = (ConfigSource) comp.second;
        this.enabled = (Boolean) comp.third;
        this.visible = (Boolean) comp.fourth;
        this.locked = (Boolean) comp.fifth;
    }
}
