package app.viewmodel;

/**
 * Marker type with no members; it adds no behavior to implementers.
 */
public interface ScreenEvent {
}
