/*
 * Holds a pool of four worker threads for background work plus a main-thread Handler field, and
 * offers createHandler to build an asynchronous Handler for a given Looper. On API 28 and later
 * the Handler comes from HandlerAction.createAsync; on older releases a reflective constructor
 * lookup is tried first, with an ordinary Handler as the fallback.
 */
package app.core2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.concurrent.PoolThreadFactory;

import app.core.BaseComponent;

import app.tasks2.HandlerAction;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerExecutor extends BaseComponent {
    public final Object lock;
    public final ExecutorService executor;
    public volatile Handler mainHandler;

    public WorkerExecutor() {
        this.lock = new Object();
        // At most four tasks run at once; further submissions wait in the pool's queue.
        this.executor = Executors.newFixedThreadPool(4, new PoolThreadFactory(2));
    }

    public static Handler createHandler(Looper looper) {
        Class[] parameterTypes;
        Class handlerClass;
        Handler handler;
        if(Build.VERSION.SDK_INT >= 28) {
            handler = HandlerAction.createAsync(looper);
            return handler;
        }
        // Older releases: reach the hidden (Looper, Callback, boolean async) constructor; plain Handler on failure.
        try {
            handlerClass = Handler.class;
            parameterTypes = new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE};
            return (Handler)handlerClass.getDeclaredConstructor(parameterTypes).newInstance(looper, null, Boolean.TRUE);
        }
        catch(IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
        }
        catch(InvocationTargetException ignored) {
            // A constructor that throws also yields a plain synchronous Handler, the same result
            // the other caught failures reach below.
            return new Handler(looper);
        }
        return new Handler(looper);
    }
}
