package app.launcher;

import w9.z_2;

import y1.m_2;
import y1.x_2;

import yc.q_2;

// Lambda that calls the shared handler with the stored flag and action.
public final class FlaggedInvoker implements ld.e_2 {
    public final boolean flag;
    public final ld.e_2 action;

    public FlaggedInvoker(boolean z, ld.e_2 wrapped, int i) {
        this.flag = z;
        this.action = wrapped;
    }

    /**
     * The second argument must be an Integer. The handler always receives x_2.I(1), not that
     * value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        int flags = x_2.I(1);
        z_2.a(this.flag, this.action, composer, flags);
        return q_2.a;
    }
}
