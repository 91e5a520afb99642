/*
 * Bundles thin static adapters for newer platform text types, which cast an Object to an autofill,
 * content-capture or handwriting-gesture class or test it with instanceof. A type-tagged instance
 * also serves as Interceptor, Callback and TaskSource. As a Callback it queues the "announcements"
 * topic operation on a TopicStore and returns the data of a request that waits on it. As a
 * TaskSource it maps type 26 to 403 and every other type to -1. As an Interceptor it delegates
 * component lookup to FirebaseInstallationsRegistrar.
 */
package app.input;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.DeleteGesture;
import android.view.inputmethod.DeleteRangeGesture;
import android.view.inputmethod.InsertGesture;
import android.view.inputmethod.SelectGesture;
import android.view.inputmethod.SelectRangeGesture;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.callbacks.ConfigHolder;

import app.components.ComponentContainer;

import app.components.Interceptor;

import app.holder.TypedHolder;

import app.tasks.Callback;

import app.tasks.PendingRequest;

import app.tasks.RequestData;

import app.tasks.TaskSource;

import app.topics.StoreLock;

import app.topics.StoreTask;

import app.topics.TopicKey;

import app.topics.TopicStore;

public final class GestureCasts implements Interceptor, Callback, TaskSource {
    public final int type;

    public GestureCasts(int type) {
        this.type = type;
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static AutofillId toAutofillId(Object object) {
        return (AutofillId)object;
    }

    public static AutofillValue toAutofillValue(Object object) {
        return (AutofillValue)object;
    }

    public static ContentCaptureSession toContentCaptureSession(Object object) {
        return (ContentCaptureSession)object;
    }

    public static SelectGesture toSelectGesture(Object object) {
        return (SelectGesture)object;
    }

    public static SelectRangeGesture toSelectRangeGesture(Object object) {
        return (SelectRangeGesture)object;
    }

    public static boolean isDeleteGesture(Object object) {
        return object instanceof DeleteGesture;
    }

    public static DeleteGesture toDeleteGesture(Object object) {
        return (DeleteGesture)object;
    }

    public static boolean isSelectRangeGesture(Object object) {
        return object instanceof SelectRangeGesture;
    }

    public static DeleteRangeGesture toDeleteRangeGesture(Object object) {
        return (DeleteRangeGesture)object;
    }

    public static boolean isDeleteRangeGesture(Object object) {
        return object instanceof DeleteRangeGesture;
    }

    public static boolean isInsertGesture(Object object) {
        return object instanceof InsertGesture;
    }

    public static InsertGesture toInsertGesture(Object object) {
        return (InsertGesture)object;
    }

    @Override  // app.tasks.Callback
    public RequestData createTask(Object object) {
        // The argument must be a TopicStore; any other object fails the cast with
        // ClassCastException.
        TopicStore topicStore = (TopicStore)object;
        TypedHolder messagingHolder = FirebaseMessaging.n;
        // The key's serialized form serves both as the queued operation and as the key into the
        // pending map, so the two steps below stay matched.
        TopicKey topicKey = new TopicKey("S", "announcements");
        StoreLock lock = topicStore.lock;
        // Queue the subscribe operation unless it is empty or contains the separator.
        synchronized(lock) {
            ComponentContainer container = lock.container;
            String operation = topicKey.serialized;
            if(!TextUtils.isEmpty(operation) && !operation.contains((String)container.separator)) {
                synchronized((ArrayDeque)container.queue) {
                    // ArrayDeque.add returns true unless it throws, so each operation that gets
                    // queued also starts a StoreTask on the container's executor.
                    if(((ArrayDeque)container.queue).add(operation)) {
                        ((ScheduledThreadPoolExecutor)container.executor).execute(new StoreTask(0, container));
                    }
                }
            }
        }
        // Each call gets its own PendingRequest, and its data is the return value on every path.
        PendingRequest pendingRequest = new PendingRequest();
        synchronized(topicStore.pending) {
            String operation = topicKey.serialized;
            ArrayDeque deque;
            // The first request for an operation creates that operation's deque; later requests
            // join it, so requests for the same operation stay together in arrival order.
            if(topicStore.pending.containsKey(operation)) {
                deque = (ArrayDeque)topicStore.pending.get(operation);
            }
            else {
                deque = new ArrayDeque();
                topicStore.pending.put(operation, deque);
            }
            deque.add(pendingRequest);
        }
        RequestData requestData = pendingRequest.data;
        // Processing is scheduled with no delay only when the lock holds a value and the store is
        // not already active; otherwise the request just stays in its deque.
        if(topicStore.lock.getValue() != null) {
            boolean active;
            synchronized(topicStore) {
                active = topicStore.active;
            }
            if(!active) {
                topicStore.schedule(0L);
                return requestData;
            }
        }
        return requestData;
    }

    @Override  // app.tasks.TaskSource
    public Object getErrorCode(RequestData request) {
        switch(this.type) {
            // Only type 26 has a specific code; an instance built from a ConfigHolder has type 12
            // and so gets -1.
            case 26: {
                return 403;
            }
            default: {
                return -1;
            }
        }
    }

    @Override  // app.components.Interceptor
    public Object getComponents(ComponentContainer container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    /**
     * The holder argument is not stored; only the fixed type 12 is kept.
     */
    public GestureCasts(ConfigHolder configHolder) {
        this.type = 12;
    }
}
