/*
 * Three enter/exit stages, declared in order: PreEnter, Visible, PostExit.
 */
package app.anim;

public enum EnterExitState {
    PreEnter,
    Visible,
    PostExit;
}
