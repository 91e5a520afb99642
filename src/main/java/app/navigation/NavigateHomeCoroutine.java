/*
 * Wraps a one-step navigation to the Home route as a two-argument suspend lambda, so it can be
 * launched inside a coroutine scope. create copies the stored navigator into a fresh instance for
 * each run, and invokeSuspend performs the navigation and finishes without suspending.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

import je.CoroutineScope;
import qd.Continuation;
import r6.c0_2;
import rd.CoroutineSingletons;
import sd.SuspendLambda;
import zd.Function2;
import md.Unit;

public final class NavigateHomeCoroutine extends SuspendLambda implements Function2 {

    public final c0_2 navigator;

    public NavigateHomeCoroutine(c0_2 navController, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.navigator = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateHomeCoroutine(this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create and runs its body at once, ignoring
        // whatever invokeSuspend returns.
        NavigateHomeCoroutine coroutine = (NavigateHomeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Called on the incoming result before any navigation, as a guard step.
        ka.ba_2.c(obj);
        String route = Screen.Home.INSTANCE.getRoute();
        // Navigates the stored navigator to the Home route, passing null and 6 as the other two
        // arguments.
        c0_2.o(this.navigator, route, null, 6);
        return Unit.INSTANCE;
    }
}
