/*
 * Provides one shared StubState instance, a ContentState created once at class load.
 */
package app.viewmodel;

import app.viewmodel.ContentState;

public final class StubState extends ContentState {

    public static final StubState instance;

    static {
        instance = new StubState();
    }
}
