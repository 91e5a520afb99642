/*
 * Groups six collaborators taken from a builder into final fields; builder slots a to f become
 * sessionState, transport, cache, authenticator, logger and clock.
 */
package app.core;

public final class ServiceComponents {

    public final ka.y1_2 clock;
    public final ka.wb cache;
    public final ka.xe_2 logger;
    public final ka.ye_2 authenticator;
    public final ka.pf sessionState;
    public final ka.yb_2 transport;

    /**
     * A slot of the wrong type fails here with ClassCastException.
     */
    public ServiceComponents(u.j1_2 builder) {
        this.sessionState = (ka.pf) builder.a;
        this.transport = (ka.yb_2) builder.b;
        this.cache = (ka.wb) builder.c;
        this.authenticator = (ka.ye_2) builder.d;
        this.logger = (ka.xe_2) builder.e;
        this.clock = (ka.y1_2) builder.f;
    }

}
