package app.viewmodel;

import w9.r9_2;

/**
 * A single shared instance, so it can be compared by identity.
 */
public final class StubState extends r9_2 {

    public static final StubState instance;

    static {
        instance = new StubState();
    }
}
