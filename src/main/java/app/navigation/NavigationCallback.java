package app.navigation;

public final class NavigationCallback implements ld.a_2 {
    public final int index;
    public final e6.g0_2 navigator;

    public NavigationCallback(e6.g0_2 navigator, int index) {
        this.index = index;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Every index, including unlisted ones, calls o(); the index changes nothing here.
        switch (index) {
            case 0: navigator.o(); break;
            case 1: navigator.o(); break;
            case 2: navigator.o(); break;
            default: navigator.o(); break;
        }
        return yc.q_2.a;
    }
}
