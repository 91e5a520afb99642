/*
 * One class implements many callback interfaces: each constructor fixes kind and target, and a
 * method either switches on kind to pick a branch or simply casts target to the type it needs. The
 * fixed kinds are 0 for a class-keyed map, 9 for an application context, 12 and 18 for wrappers
 * chosen by SDK level, and 24 with no target; two constructors take kind from the caller. Methods
 * cast target without checking kind, so calling one on an instance built for another role fails
 * with a cast or null error.
 */
package app.support;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.e1_2;

import b0.b1_2;

import app.callbacks.c1_2;

import ba.f_2;
import ba.m_2;
import ba.n_2;
import ba.o_2;

import app.runner.i_2;

import com.milarel.scrap_exchange_valuation_system.MainActivity;
import com.milarel.scrap_exchange_valuation_system.R;

import dd.d_2;

import e8.h_2;

import h6.a0_2;
import h6.u_2;
import h6.x_2;

import app.ui.compose2.c0_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import k9.k;

import app.holder.g_2;
import app.holder.v_2;
import app.holder.w_2;

import n.i1_2;
import n.l_2;

import se.d0_2;
import se.e_2;
import se.g0_2;

import ua.j_2;

public class CallbackDispatcher implements g0.c_2, k, c1.b_2, i_2, e_2, h_2, g0.a_2, g.b_2, i1_2, kf.e_2, m.k {

    // Selects which callback role this instance plays.
    public final int kind;

    /**
     * Payload for the current role; only constructors assign it, and the no-argument constructor
     * leaves it null.
     */
    public Object target;

    public CallbackDispatcher() {
        this.kind = 24;
    }

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public CallbackDispatcher(j9.i_2 client, m9.a_2 parcelable, int i) {
        this.kind = i;
        this.target = parcelable;
    }

    /**
     * Maps each result's runtime class to the result; two results of the same class keep whichever
     * the set iterates last, and a non-ResultWrapper element throws ClassCastException.
     */
    public CallbackDispatcher(Set set) {
        this.kind = 0;
        this.target = new HashMap();
        for (ResultWrapper next : (Set<ResultWrapper>) set) {
            ((HashMap) this.target).put(next.result.getClass(), next.result);
        }
    }

    /**
     * On API 30 and up target is an e5.v_2 whose O field is also set to the view; lower levels get
     * a g9.i_2 with selector 13.
     */
    public CallbackDispatcher(View view) {
        this.kind = 12;
        if (Build.VERSION.SDK_INT >= 30) {
            e5.v_2 controller = new e5.v_2(13, view);
            controller.O = view;
            this.target = controller;
            return;
        }
        this.target = new g9.i_2(13, view);
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, escape without a throws
     * clause; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public Object a(v_2 source) {
        g_2 holder = new g_2(source);
        source.b(new g9.i_2(29, holder));
        return holder;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Both branches send one binder request: wrap the sink in a ba.c_2 callback, take a parcel
        // from the client's proxy, write the callback and then the request, and pass the parcel on
        // with 2 for kind 5 or 3 otherwise.
        switch (this.kind) {
            case 5: {
                l9.c_2 client = (m_2) obj;
                j_2 sink = (j_2) obj2;
                ba.c_2 callback = new ba.c_2(sink, 0);
                ba.a_2 proxy = (n_2) client.j();
                e9.h_2 request = (e9.h_2) this.target;
                Parcel parcel = proxy.e();
                int unused = ba.j_2.a;
                // Parcel contents are read back in write order, so the callback binder must stay
                // ahead of the request.
                parcel.writeStrongBinder(callback);
                ba.j_2.c(parcel, request);
                proxy.i(parcel, 2);
                return;
            }
            // Every kind other than 5 lands here, so this branch expects an f_2 client and an
            // e9.g_2 request.
            default: {
                l9.c_2 client = (f_2) obj;
                j_2 sink = (j_2) obj2;
                ba.c_2 callback = new ba.c_2(sink, 2);
                ba.a_2 proxy = (o_2) client.j();
                e9.g_2 request = (e9.g_2) this.target;
                Parcel parcel = proxy.e();
                int unused = ba.j_2.a;
                parcel.writeStrongBinder(callback);
                ba.j_2.c(parcel, request);
                proxy.i(parcel, 3);
                return;
            }
        }
    }

    @Override
    public xa.a_2 apply(Object obj) throws Exception {
        return g0.k.c(((q.a_2) this.target).apply_2(obj));
    }

    public void applyPostSplashTheme(Resources.Theme theme, TypedValue typedValue) {
        // A resourceId of 0 means the attribute names no resource, so the theme is left unchanged.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                ((MainActivity) this.target).setTheme(resourceId);
            }
        }
    }

    public void applySplashScreenAttributes() {
        // Each resolve overwrites this one TypedValue, so applyPostSplashTheme reads only the
        // result of its own lookup.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = ((MainActivity) this.target).getTheme();
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId);
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);
        applyPostSplashTheme(theme, typedValue);
    }

    @Override
    public boolean b(m.m_2 menu, MenuItem menuItem) {
        switch (this.kind) {
            case 28:
                l_2 menuListener = ((ActionMenuView) this.target).n0;
                if (menuListener != null) {
                    // Scans a snapshot of the toolbar's entries and returns true at the first
                    // whose a.o() is true; an empty list or a missing listener gives false.
                    Iterator it = ((CopyOnWriteArrayList) ((Toolbar) ((w_2) menuListener).M).u0.N).iterator();
                    do {
                        if (!it.hasNext()) {
                            return false;
                        }
                    } while (!((u_2) it.next()).a.o());
                    return true;
                }
                return false;
            default:
                ((Toolbar) this.target).getClass();
                return false;
        }
    }

    @Override
    public void c(m.m_2 menu) {
        switch (this.kind) {
            case 28:
                CallbackDispatcher callbackDispatcher = ((ActionMenuView) this.target).i0;
                if (callbackDispatcher != null) {
                    callbackDispatcher.c(menu);
                    return;
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) this.target;
                n.i_2 presenter = toolbar.L.h0;
                // Entries get s() only when there is no presenter or its e() is false; iteration
                // uses a snapshot, so entries added meanwhile are skipped.
                if (presenter == null || !presenter.e()) {
                    for (u_2 menuEntry : (CopyOnWriteArrayList<u_2>) toolbar.u0.N) {
                        menuEntry.a.s();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void d(e8.a_2 request, Bitmap bitmap, Map map) {
        ((e8.g_2) this.target).i(request, bitmap, map, u9.a_2.d(bitmap));
    }

    @Override
    public Type e() {
        return (Type) this.target;
    }

    public void enqueueData(Object[] objArr) {
        ad.k session = (ad.k) this.target;
        for (Object item : objArr) {
            // Strings and byte arrays are queued with selectors 6 and 7; items of any other type
            // are skipped.
            if (item instanceof String) {
                ad.i_2 store = session.m;
                String str = (String) item;
                store.getClass();
                jd.a_2.a(new g0.j_2(store, str, false, 6));
            } else if (item instanceof byte[]) {
                ad.i_2 store = session.m;
                byte[] bytes = (byte[]) item;
                store.getClass();
                jd.a_2.a(new g0.j_2(store, bytes, false, 7));
            }
        }
        session.e = false;
        ArrayList arrayList = session.j;
        // The flag was just cleared, so only an empty list stops the first pending entry from
        // being removed and passed to session.u.
        if (!arrayList.isEmpty() && !session.e) {
            session.u((id.d_2) arrayList.remove(0));
        }
    }

    @Override
    public void f(c0_2 loaderCallback) {
        // Zero core threads, at most one worker, a 15-second idle keep-alive and an unbounded
        // queue: tasks run one at a time and the thread ends after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), new c6.a_2("EmojiCompatInitializer"));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new c6.l_2(this, loaderCallback, threadPoolExecutor, 0));
    }

    @Override
    public e8.b_2 g(e8.a_2 request) {
        return null;
    }

    @Override
    public void h(int i) {
    }

    @Override
    public void i(we.h_2 call, d0_2 response) {
        d_2 callback = (d_2) this.target;
        callback.f = response;
        callback.d("responseHeaders", response.Q.h());
        try {
            if (response.f()) {
                g0_2 body = response.R;
                try {
                    // keeps the IOException catch below legal for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // On a successful response "data" is emitted before "success"; an IOException
                    // while reading the body emits "error" in place of both.
                    callback.d("data", body.v());
                    callback.d("success");
                } catch (IOException e) {
                    callback.d("error", e);
                }
            } else {
                // The error message is just the decimal text of response.O, for example "404" when
                // it holds 404.
                callback.d("error", new IOException(Integer.toString(response.O)));
            }
        } finally {
            // Closing in finally releases the response on every path, including when a callback
            // throws.
            response.close();
        }
    }

    public void flushPending() {
        ((h6.o_2) this.target).P.M();
    }

    @Override
    public void l(we.h_2 call, IOException iOException) {
        ((d_2) this.target).d("error", iOException);
    }

    @Override
    public void n(Object obj) {
        g.a_2 result = (g.a_2) obj;
        a0_2 fragmentManager = (a0_2) this.target;
        // Results are matched to the oldest pending launch; it is removed even when the fragment
        // lookup below fails, so such a result is dropped.
        x_2 pollFirst = (x_2) fragmentManager.C.pollFirst();
        if (pollFirst == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String str = pollFirst.L;
        int requestCode = pollFirst.M;
        h6.m_2 fragment = fragmentManager.c.e(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            return;
        }
        fragment.y(requestCode, result.L, result.M);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 3:
                Void ignored = (Void) obj;
                return;
            default:
                ((p4.i_2) this.target).b(new ArrayList<>((List) obj));
                return;
        }
    }

    @Override
    public Object p(c1_2 scope, Float start, Float end, zd.c_2 function1, c1.f_2 continuation) {
        Object result = c1.k.a(scope, start.floatValue(), y0.d_2.b(0.0F, end.floatValue(), 28), (y0.u_2) this.target, function1, continuation);
        // The suspension marker passes through unchanged; any other value must be a c1.a_2, or the
        // cast fails.
        if (result == rd.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return (c1.a_2) result;
    }

    /**
     * These three plane readers require target to be an Image.Plane.
     */
    public ByteBuffer planeBuffer() {
        return ((Image.Plane) this.target).getBuffer();
    }

    public int planePixelStride() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    public int planeRowStride() {
        return ((Image.Plane) this.target).getRowStride();
    }

    @Override
    public void s(Throwable th) {
        try {
            switch (this.kind) {
                case 3:
                    ((b1_2) this.target).close();
                    return;
                default:
                    p4.i_2 future = (p4.i_2) this.target;
                    // Only a timeout fails the future; any other error completes it with an empty
                    // list, which looks the same as no results.
                    if (th instanceof TimeoutException) {
                        future.c(th);
                        return;
                    } else {
                        future.b(Collections.EMPTY_LIST);
                        return;
                    }
            }
        } catch (Throwable th2) {
            // Any exception from the steps above is rethrown unchanged, checked or not.
            throw rethrow(th2);
        }
    }

    public CallbackDispatcher(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 18;
        // API 25 and up gets a g5.f_2; older levels get an e1_2 with selector 14 over the same
        // three values.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new g5.f_2(uri, clipDescription, uri2);
        } else {
            this.target = new e1_2(uri, clipDescription, uri2, 14);
        }
    }

    public CallbackDispatcher(Context context) {
        this.kind = 9;
        // Keeps only the application context, so the context passed in is not retained.
        this.target = context.getApplicationContext();
    }

    /**
     * Always ends in IllegalStateException and never returns; before that it creates fa.a_2.M if
     * still null and takes and releases the fa.a_2.L lock.
     */
    public Object ensureContext() {
        if (fa.a_2.M == null) {
            fa.a_2.M = new ad.u_2();
        }
        synchronized (fa.a_2.L) {
        }
        throw new IllegalStateException("Must call PhenotypeContext.setContext() first");
    }
}
