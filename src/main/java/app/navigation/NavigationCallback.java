/*
 * Wraps a NavController in a Function0 so that calling invoke goes back one destination. The
 * boolean returned by navigateUp is discarded, and Unit.INSTANCE is always returned.
 */
package app.navigation;

public final class NavigationCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int index;
    public final androidx.navigation.NavController navigator;

    /**
     * The parameter order is navigator first and then index, the reverse of the field order.
     */
    public NavigationCallback(androidx.navigation.NavController navigator, int index) {
        this.index = index;
        this.navigator = navigator;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Every index, including unlisted ones, calls navigateUp(); the index changes nothing here.
        switch (index) {
            case 0: navigator.navigateUp(); break;
            case 1: navigator.navigateUp(); break;
            case 2: navigator.navigateUp(); break;
            default: navigator.navigateUp(); break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
