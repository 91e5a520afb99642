/*
 * Immutable bundle of a component registry, its settings and a Scope, kept under the name options
 * and fixed at construction.
 */
package app.state;

import app.concurrent.Scope;

public final class ComponentHolder {
    public final ComponentRegistry registry;
    public final ComponentSettings settings;
    public final Scope options;

    public ComponentHolder(ComponentRegistry registry, ComponentSettings settings, Scope scope) {
        this.registry = registry;
        this.settings = settings;
        this.options = scope;
    }
}
