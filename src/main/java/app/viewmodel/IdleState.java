package app.viewmodel;

/**
 * Stateless shared instance used as the initial value of both SavedSearchUiState slots.
 */
public final class IdleState extends ContentState {
    public static final IdleState instance = new IdleState();

}
