/*
 * Maps an Integer input to an Integer offset for the signup step animation, unboxing the argument,
 * calling the slide or fade offset function with the stored flag, and boxing the result again.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

public final class VisibilityToggle implements ld.c_2 {
    // 0 computes the slide offset, anything else the fade offset.
    public final int kind;
    public final boolean enabled;

    public VisibilityToggle(boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // A null argument throws NullPointerException on intValue before the offset
                // function runs.
                return Integer.valueOf(SignupWorkflowScreenKt$SignupWorkflowScreen$6.stepSlideOffset(((Integer) value).intValue(), this.enabled));
            default:
                return Integer.valueOf(SignupWorkflowScreenKt$SignupWorkflowScreen$6.stepFadeOffset(((Integer) value).intValue(), this.enabled));
        }
    }

}
