/*
 * Turns back events into a channel that a coroutine on scope consumes. n cancels any earlier run
 * and, if j() holds, opens a channel and launches a job. m sends each event into the channel. l
 * calls i(null) on the channel, first opening a run if none exists. k cancels both the channel and
 * the job and resets every field.
 */
package app.launcher;

import c.b0_2;

import app.launcher.o_2;

import java.util.concurrent.CancellationException;

import vd.e1_2;
import vd.l1_2;
import vd.u_2;
import vd.w_2;

import w9.l9_2;

// Back callback that passes back events through a channel to a coroutine started on scope.
public final class CoroutineBackCallback extends e.b_2 {
    public xd.e_2 channel;
    public l1_2 job;
    public ld.e_2 onBackAction;
    public final u_2 scope;
    /**
     * n sets this; l and k clear it. For example, after n then l, the flag is true, so l keeps n's
     * channel and calls i(null) on it. A second l finds the flag false, cancels that channel and
     * opens a fresh one.
     */
    public boolean inProgress = false;

    public CoroutineBackCallback(u_2 scope, o_2 onBackPressedDispatcher) {
        super(onBackPressedDispatcher);
        this.scope = scope;
        this.onBackAction = new CoroutineLambda(2, 0, null);
    }

    @Override
    public final void k() {
        // The same exception cancels the channel (with true) and the job. Both fields are then
        // nulled, so the next l or n starts a new run.
        CancellationException cancellationException = new CancellationException("onBack cancelled");
        xd.e_2 currentChannel = this.channel;
        if (currentChannel != null) {
            currentChannel.k(cancellationException, true);
        }
        e1_2 currentJob = this.job;
        if (currentJob != null) {
            currentJob.f(null);
        }
        this.channel = null;
        this.job = null;
        this.inProgress = false;
    }

    @Override
    public final void l() {
        if (this.channel != null && !this.inProgress) {
            k();
        }
        if (this.channel == null) {
            this.inProgress = false;
            xd.e_2 newChannel = l9_2.a(-2, 4, xd.a_2.SUSPEND);
            this.channel = newChannel;
            this.job = w_2.t(this.scope, null, null, new a7.g_2(this, null, 3), 3);
        }
        xd.e_2 openChannel = this.channel;
        if (openChannel != null) {
            openChannel.i(null);
        }
        this.inProgress = false;
    }

    @Override
    public final void m(c.a_2 event) {
        xd.u_2 sendChannel = this.channel;
        if (sendChannel != null) {
            sendChannel.l(event);
        }
    }

    @Override
    public final void n() {
        k();
        // If j() is false, nothing is opened; the channel stays null after k, and m drops events.
        if (super.j()) {
            this.inProgress = true;
            xd.e_2 newChannel = l9_2.a(-2, 4, xd.a_2.SUSPEND);
            this.channel = newChannel;
            this.job = w_2.t(this.scope, null, null, new a7.g_2(this, null, 3), 3);
        }
    }

    public final void setEnabled(boolean z) {
        e1_2 activeJob;
        // Disabling cancels only while j() holds and job.c() is false. Enabling never launches a
        // run.
        if (!z && super.j() && (activeJob = this.job) != null && !activeJob.c()) {
            k();
        }
        ((b0_2) this.a_3).e(z);
        ((e.a_2) this.b).f(z);
    }
}
