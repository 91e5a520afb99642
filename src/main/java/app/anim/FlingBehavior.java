/*
 * Marker interface, a Behavior with no added members, implemented by DefaultFlingBehavior.
 */
package app.anim;

public interface FlingBehavior extends Behavior {
}
