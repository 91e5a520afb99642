/*
 * Suspend lambda that, when invoked with a scope, launches two child coroutines on it with
 * UNDISPATCHED start and then completes with Unit without suspending itself. The first child
 * receives the repository and the drag listener, the second the repository and the interaction
 * state. create builds a fresh instance with the same three fields and records the scope, and
 * invoke goes through create before calling invokeSuspend, so the scope is set before it is read.
 */
package app.compose2;

import app.coroutine.CoroutineBlock;
import tasks.Repository;
import jobs.AccountManager;
import jobs.CoroutineRunner;
import jobs.CoroutineStart;
import support.ResultKt;
import base.Unit;
import continuations.Continuation;
import intrinsics.CoroutineSingletons;
import suspend.SuspendLambda;
import functions.Function2;

public final class LaunchEffectJob extends SuspendLambda implements Function2 {
    public final DragListener listener;
    public final interaction.InteractionState interactionState;
    public final Repository repository;
    public Object scope;

    public LaunchEffectJob(Repository repository, DragListener dragListener, interaction.InteractionState interactionState, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.listener = dragListener;
        this.interactionState = interactionState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LaunchEffectJob launchEffectJob = new LaunchEffectJob(this.repository, this.listener, this.interactionState, continuation);
        launchEffectJob.scope = value;
        return launchEffectJob;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((LaunchEffectJob) create((AccountManager) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before either child is launched.
        ResultKt.throwOnFailure(result);
        // scope must have been set by create; it is cast to AccountManager and used as the parent
        // of both launches.
        AccountManager accountManager = (AccountManager) this.scope;
        CoroutineStart coroutineStart = CoroutineStart.UNDISPATCHED;
        CoroutineRunner.launch(accountManager, null, coroutineStart, new ContentConfigScope(this.repository, this.listener, null, 0), 1);
        CoroutineRunner.launch(accountManager, null, coroutineStart, new CoroutineBlock(this.repository, this.interactionState, null, 9), 1);
        return Unit.INSTANCE;
    }
}
