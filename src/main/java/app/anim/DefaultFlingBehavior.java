/*
 * Concrete, member-free implementation of FlingBehavior, and therefore also of Behavior.
 */
package app.anim;

public final class DefaultFlingBehavior implements FlingBehavior, Behavior {
}
