package app.viewmodel;

/**
 * A single shared instance, so an idle state can be compared by identity.
 */
public final class IdleLoadState extends LoadState {

    public static final IdleLoadState instance;

    static {
        instance = new IdleLoadState();
    }
}
