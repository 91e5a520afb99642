/*
 * Each instance takes one of many unrelated roles, chosen by the kind code fixed at construction,
 * and its single value field holds the object that role works on. The interface methods switch on
 * kind and cast value to the type that role expects. The roles include menu callbacks for a window
 * delegate or action menu handler, one-time completer binding for futures, a one-way binder call,
 * a map of use-case attach state by name, and a depth-ordered set of layout nodes. Others are
 * parcel write helpers, a provider graph builder, and a shared instance over account storage. A
 * holder must be built with the constructor that matches the methods called on it, because a
 * mismatch shows up only as a ClassCastException at the cast.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import apiclient.ServiceClient;
import apiclient.ServiceStub;

import appcompat.WindowDelegate;

import callbacks.ImageTask;

import camera.CloseableResource;
import app.camera.ContextFactory;
import camera.DeferredAction;
import camera.NavOptionsBuilder;

import checks.Diagnostics;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import component.Initializer;

import concurrent.Completer;
import concurrent.FutureCallback;

import dispatch.EventQueue;

import emoji.FixedState;
import emoji.LoadCallback;

import emojicompat.EmojiLoader;

import events.PendingEvent;

import futures.FutureChain;
import futures.ListFuture;
import futures.Resolver;

import inject.Binding;
import inject.CachedProvider;
import inject.InstanceHolder;

import ipc.BinderProxy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import layout.LayoutNode;
import layout.NodeComparators;
import layout.NodeTreeSet;

import logging.TraceLog;

import media.Api26SessionHandler;
import media.BaseSessionHandler;
import media.SessionHandle;

import menu.MenuModel;
import menu.NestedMenu;
import menu.PresenterCallback;

import org.json.JSONException;

import parcel.ParcelWriter;

import processing.OutputSurface;
import processing.SurfaceProcessor;

import provider.ValueSource;

import remote.Task;

import request.ServiceRequest;

import runtime.RuntimeComponent;
import runtime.StaticProvider;

import scheduling.ProviderSet;

import state.ComposeState;
import state.LazyValue;
import state.StateFactory;

import support.TypedInstance;

import tasks.PendingSignal;
import tasks.ResultSource;
import tasks.SuccessListener;

import transport.CompositeProvider;
import transport.KeyedProvider;

import unit.TextUnits;
import unit.UnitType;

import usecase.AttachConfig;
import usecase.AttachEntry;
import usecase.ConfigCollector;
import usecase.UseCaseSettings;

import verify.Conditions;

import widget.ActionMenuHandler;
import widget.PresenterListener;
import widget.ProviderBundle;

public class ComponentHolder implements Resolver, Task, FutureCallback, SuccessListener, PresenterCallback, Binding, PresenterListener {
    /**
     * Shared instance, filled on the first getInstance call.
     */
    public static ComponentHolder instance;
    /**
     * Selects the branch taken by every method that switches on kind, so it cannot change after
     * construction.
     */
    public final int kind;
    /**
     * Holds the role object; its runtime type depends on the constructor and kind used.
     */
    public Object value;


    /**
     * The null check and the assignment both run under the class lock, so concurrent first calls
     * create one instance. The application context is stored instead of the caller's context. Kind
     * 0 takes the default branch of the context constructor, which loads account storage.
     */
    public static synchronized ComponentHolder getInstance(Context context) {
        ComponentHolder componentHolder;
        synchronized (ComponentHolder.class) {
            context = context.getApplicationContext();
            componentHolder = instance;
            if (componentHolder == null) {
                componentHolder = new ComponentHolder(context, 0);
                instance = componentHolder;
            }
        }
        return componentHolder;
    }

    @Override
    public void onMenuClosed(MenuModel m2, boolean z10) {
        int i = this.kind;
        switch (i) {
            // Kind 18 hands the close to the window delegate. Every other kind treats value as an
            // ActionMenuHandler.
            case 18:
                ((WindowDelegate) this.value).closeActionMenu(m2);
                return;
            default:
                // For a nested menu, the whole tree is closed from its root before the owner is
                // told.
                if (m2 instanceof NestedMenu) {
                    ((NestedMenu) m2).parentMenu.getRootMenu().close(false);
                }

                ActionMenuHandler owner = ((ActionMenuHandler) this.value);
                PresenterCallback spCallback = owner.callback;
                // Without an owner callback, the close is not reported any further.
                if (spCallback != null) {
                    spCallback.onMenuClosed(m2, z10);
                }
                return;
        }
    }

    @Override
    public void accept(Object client, Object source) {
        try {
            ResultSource kVar = (ResultSource) source;
            BinderProxy router = (ServiceStub) ((ServiceClient) client).getService();
            ServiceRequest request = (ServiceRequest) this.value;
            Parcel data = Parcel.obtain();
            // The interface token has to come before the payload so the receiving side can match
            // the descriptor.
            data.writeInterfaceToken(router.descriptor);
            ParcelWriter.writeTyped(data, request);
            try {
                router.remote.transact(1, data, null, 1);
            } finally {
                data.recycle();
            }
            // Runs only after transact returns, so callers learn that the call was sent, never a
            // reply.
            kVar.setResult(null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public Object attachCompleter(Completer completer) {
        int i = this.kind;
        switch (i) {
            case 10:
                FutureChain futureChain = (FutureChain) value;
                Conditions.check("The result can only set once!", futureChain.completer == null);
                futureChain.completer = completer;
                return "FutureChain[" + futureChain + "]";
            default:
                ListFuture listFuture = (ListFuture) value;
                Conditions.check("The result can only set once!", listFuture.completer == null);
                listFuture.completer = completer;
                return "ListFuture[" + this + "]";
        }
    }

    @Override
    public boolean onSubMenuOpened(MenuModel m2) {
        boolean z10 = false;
        int i = this.kind;
        switch (i) {
            case 18:
                // Kind 18 reports the submenu to the window callback with feature id 108, and
                // returns true even when there is no callback.
                Window.Callback callback = ((WindowDelegate) this.value).window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, m2);
                }
                return true;
            default:
                ActionMenuHandler presenter = (ActionMenuHandler) this.value;
                // Opening the handler's own root menu returns false without notifying anyone. Any
                // other menu is assumed to be a NestedMenu, so a different type fails the cast.
                if (m2 != presenter.menu) {
                    // null check on the opened item
                    ((NestedMenu) m2).item.getClass();
                    PresenterCallback spCallback = presenter.callback;
                    if (spCallback != null) {
                        z10 = spCallback.onSubMenuOpened(m2);
                    }
                }
                return z10;
        }
    }

    /**
     * Requires kind 19. An unattached node is reported but still added.
     */
    public void addNode(LayoutNode nodex) {
        if (!nodex.isAttached()) {
            Diagnostics.report("DepthSortedSet.add called on an unattached node");
        }
        ((NodeTreeSet) this.value).add(nodex);
    }

    /**
     * The string is ignored. Kind 7 gets an empty insertion-ordered map from use-case name to
     * AttachEntry, which the use-case methods below read and update.
     */
    public ComponentHolder(String str) {

        this.kind = 7;
        this.value = new LinkedHashMap();
    }

    public void onSessionEvent(int i, SessionHandle session, String str, Bundle bundle2) {
    }

    /**
     * Builds the runtime dependency graph from the Context in value and throws if it is unset. The
     * shared store provider fills the store, guard and clock slots, and the package-name source is
     * a kind-24 holder. The runtime provider is wired last because it needs the provider set, the
     * bundle and the initializer.
     */
    public RuntimeComponent createComponent() {

        Context baseContext = (Context) this.value;
        if (baseContext == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        } else {
            RuntimeComponent component = new RuntimeComponent();

            component.singletonProvider = CachedProvider.wrap(StaticProvider.instance);

            InstanceHolder c2 = new InstanceHolder(baseContext);
            component.contextHolder = c2;

            ImageTask contextTask = new ImageTask(13, c2);

            CompositeProvider t2 = new CompositeProvider(c2, contextTask);

            component.registryProvider = CachedProvider.wrap(t2);

            InstanceHolder contextRef = component.contextHolder;

            component.schemaProvider = new ImageTask(22, contextRef);

            // A kind-24 holder whose get() turns this context reference into the package name.
            ValueSource packageNameSource = CachedProvider.wrap(new ComponentHolder(24, contextRef));

            ImageTask schemaTask = component.schemaProvider;

            ValueSource store = CachedProvider.wrap(new KeyedProvider(7, schemaTask, packageNameSource));

            component.storeProvider = store;

            TypedInstance u2 = new TypedInstance(11);
            InstanceHolder c3 = component.contextHolder;
            ContextFactory ctx2 = new ContextFactory(c3, store, u2, 24);

            ValueSource singleton = component.singletonProvider;
            ValueSource registry = component.registryProvider;

            ProviderSet providerSet = new ProviderSet();
            providerSet.singletonProvider = singleton;
            providerSet.registryProvider = registry;
            providerSet.scheduler = ctx2;
            providerSet.storeProvider = store;
            providerSet.guardProvider = store;

            ProviderBundle bundle = new ProviderBundle();
            bundle.contextHolder = c3;
            bundle.registryProvider = registry;
            bundle.storeProvider = store;
            bundle.scheduler = ctx2;
            bundle.singletonProvider = singleton;
            bundle.guardProvider = store;
            bundle.clockProvider = store;

            Initializer w2 = new Initializer(singleton, store, ctx2, store);
            component.runtimeProvider = CachedProvider.wrap(new ContextFactory(providerSet, bundle, w2, 13));

            return component;
        }
    }

    /**
     * Returns null for every id.
     */
    public SessionHandle getSessionOrNull(int id) {
        return null;
    }


    @Override
    public Object get() {
        Context context = (Context) ((ValueSource) this.value).get();
        String packageName = context.getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    /**
     * Kind 13 opens the preferences and a marker file in the no-backup directory. When the marker
     * is missing and gets created, existing preferences are cleared. Data that is present without
     * the marker, as after a restore from backup, is therefore wiped once.
     */
    public ComponentHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                this.value = context.getSharedPreferences("com.google.android.gms.appid", 0);
                File androidData = context.getNoBackupFilesDir();
                File noBackupFile = new File(androidData, "com.google.android.gms.appid-no-backup");
                if (!noBackupFile.exists()) {
                    try {
                        if (noBackupFile.createNewFile()) {
                            boolean isClear = false;
                            synchronized (this) {
                                isClear = ((SharedPreferences) this.value).getAll().isEmpty();
                            }
                            if (!isClear) {
                                synchronized (this) {

                                    ((SharedPreferences) this.value).edit().clear().commit();
                                }
                            }
                        }
                    } catch (IOException e) {
                        // An IO failure is swallowed; the check only reads the message.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            e.getMessage();
                        }
                    }
                }
            break;
            default:
                // The default kind, which getInstance uses, loads account storage. If a default
                // account name is stored, its sign-in options are read under a key derived from
                // that name. A parse failure is ignored.
                AccountStorage ioTaskFactory = AccountStorage.getInstance(context);
                this.value = ioTaskFactory;
                ioTaskFactory.prepare();
                String account = ioTaskFactory.readValue("defaultGoogleSignInAccount");
                if (!TextUtils.isEmpty(account)) {
                    String signInOptionsToJson = ioTaskFactory.readValue(AccountStorage.keyFor("googleSignInOptions", account));
                    if (signInOptionsToJson != null) {
                        try {
                            GoogleSignInOptions options = GoogleSignInOptions.b(signInOptionsToJson);
                        } catch (JSONException jSONException) {
                        }
                    }
                }
                return;
        }
    }

    public void writeByte2(byte b10) {
        ((Parcel) this.value).writeByte(b10);
    }

    public void writeFloat2(float f5) {
        ((Parcel) this.value).writeFloat(f5);
    }

    /**
     * Writes a type byte of 0, 1 or 2 chosen by the unit type of j, with unmatched types written
     * as 0. The float value follows only when the type differs from the 0L unit, so a reader must
     * expect the float only then. For example, j of the 4294967296L type writes byte 1 and then
     * its float.
     */
    public void writeLongAsFloat(long j) {
        int type = UnitType.same(TextUnits.typeOf(j), 0L) ? 0 : UnitType.same(TextUnits.typeOf(j), 4294967296L) ? 1 : UnitType.same(TextUnits.typeOf(j), 8589934592L) ? 2 : 0;
        writeByte2((byte) type);
        if (!UnitType.same(TextUnits.typeOf(j), 0L)) {
            writeFloat2(TextUnits.valueOf(j));
        }
    }

    /**
     * Only the low six bits may change; & -64 keeps the high bits. Worked numbers: low bits 20
     * become 19, while low bits 5 stay as they are.
     */
    public void writeAdjustedLong(long value) {
        long prev = value & 63;
        // true when the low six bits are 16 or more
        boolean shouldAdjust = Long.compare(prev ^ Long.MIN_VALUE, -9223372036854775792L) >= 0;
        long result = shouldAdjust ? (value & -64) | (prev - 1) : value;
        ((Parcel) this.value).writeLong(result);
    }

    public SessionHandle getSessionForId(int i) {

        return null;
    }

    /**
     * Walks the map in insertion order and adds the config of each attached entry to a new
     * collector. Detached entries are skipped.
     */
    public ConfigCollector collectActiveUseCases() {
        ConfigCollector activeUseCases = new ConfigCollector();
        ArrayList entryNames = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.value).entrySet()) {
            AttachEntry state = (AttachEntry) ((Map.Entry) entry).getValue();

            if (state.attached) {
                AttachConfig useCases = state.config;
                activeUseCases.add(useCases);

                entryNames.add((String) ((Map.Entry) entry).getKey());
            }
        }
        entryNames.toString();
        TraceLog.trace("UseCaseAttachState");

        return activeUseCases;
    }

    /**
     * Returns a new read-only list, so later map changes do not show up in it.
     */
    public Collection getActiveAttachments() {
        ArrayList activeUseCases = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.value).entrySet()) {
            if (((AttachEntry) ((Map.Entry) entry).getValue()).attached) {
                AttachEntry state = (AttachEntry) ((Map.Entry) entry).getValue();

                AttachConfig useCases = state.config;
                activeUseCases.add(useCases);
            }
        }
        return Collections.unmodifiableCollection(activeUseCases);
    }

    /**
     * Works like getActiveAttachments but collects each attached entry's settings instead of its
     * config.
     */
    public Collection  getActiveBindings() {
        ArrayList activeBindings = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.value).entrySet()) {
            if (((AttachEntry) ((Map.Entry) entry).getValue()).attached) {
                AttachEntry state = (AttachEntry) ((Map.Entry) entry).getValue();
                UseCaseSettings binding = state.settings;
                activeBindings.add(binding);
            }
        }
        return Collections.unmodifiableCollection(activeBindings);
    }

    public ComponentHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    // only the last argument is kept
    public ComponentHolder(int kind, Object owner, Object value) {
        this.kind = kind;
        this.value = value;
    }

    // leaves value unset
    public ComponentHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object obj) {

        switch (this.kind) {
            case 14:

                Void downloadTokenResult = (Void) obj;
                ((PendingSignal) value).signal();
                break;
            case 1:

                Void voidResult = (Void) obj;
                break;
            default:

                OutputSurface surfaceOp = (OutputSurface) obj;
                // Throws right away on a null surface.
                surfaceOp.getClass();
                SurfaceProcessor surfaceMgr = (SurfaceProcessor) ((ContextFactory) value).first;
                // Once the processor is released, the surface is closed at once so it is not left
                // open. Otherwise the processor runs a deferred action along with a second task
                // built around the surface.
                if (surfaceMgr.released.get()) {
                    surfaceOp.close();
                } else {
                    surfaceMgr.execute(new DeferredAction(23, surfaceMgr, surfaceOp), new NavOptionsBuilder(13, surfaceOp));
                }
        }
    }

    /**
     * When the load state is 1, a fixed true state is returned. Otherwise a lazy state starting at
     * false is returned, and the callback registered with the loader updates it.
     */
    public ComposeState ensureLoaded() {
        EmojiLoader loader = EmojiLoader.getInstance();
        int status = loader.getLoadState();
        if (status == 1) {
            return new FixedState(true);
        }
        final LazyValue lazyState = StateFactory.create(Boolean.FALSE);
        loader.registerCallback(new LoadCallback(lazyState, this));
        return lazyState;
    }

    /**
     * Names that are not in the map count as inactive.
     */
    public boolean isUseCaseActive(String str) {
        Map attachState = (LinkedHashMap) this.value;

        if (!attachState.containsKey(str)) {
            return false;
        } else {
            AttachEntry state = (AttachEntry) attachState.get(str);
            return state.attached;
        }
    }

    @Override
    public void onFailure(Throwable o) {
        switch (this.kind) {
            case 1:
                ((CloseableResource) value).close();
                break;

            default:
                TraceLog.error("SurfaceProcessorNode", "Downstream node failed to provide Surface.", o);
                break;
        }
    }

    /**
     * The target is set before draining, so each queued event dispatches with it in place. Events
     * run in queue order, then the queue is emptied and current is reset.
     */
    public void setTargetAndDrain(ContextFactory v) {

        EventQueue initialEvent = (EventQueue) this.value;
        initialEvent.target = v;
        Iterator it = ((LinkedList) initialEvent.pending).iterator();
        while (it.hasNext()) {
            PendingEvent nextEvent = (PendingEvent) it.next();
            nextEvent.dispatch();
        }
        ((LinkedList) initialEvent.pending).clear();
        initialEvent.current = null;
    }

    public boolean onExtraTransact(int i1, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Kind 17 gets an insertion-ordered set and kind 19 a depth-ordered node set. Every other kind
     * gets a session handler picked by SDK level, with API 26 and above using the newer handler.
     */
    public ComponentHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                value = new LinkedHashSet<>();
            break;
            case 19:
                value = new NodeTreeSet(NodeComparators.depthOrder);
                break;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    value = new Api26SessionHandler(this);
                } else {
                    value = new BaseSessionHandler(this);
                }
        }
    }

    @Override
    public String toString() {
        int i = this.kind;
        switch (i) {
            case 19:
                return ((NodeTreeSet) this.value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns whether the node was in the set. An unattached node is reported, but the removal is
     * still attempted.
     */
    public boolean removeNode(LayoutNode nodex) {
        if (!nodex.isAttached()) {
            Diagnostics.report("DepthSortedSet.remove called on an unattached node");
        }
        return ((NodeTreeSet) this.value).remove(nodex);
    }

    /**
     * Unknown names are ignored. For a known name, the config and settings are replaced while the
     * attached and active flags carry over from the old entry.
     */
    public void updateUseCase(String str, AttachConfig config, UseCaseSettings settings) {
        Map attachState = (LinkedHashMap) this.value;

        boolean present = attachState.containsKey(str);
        if (!present) {
            return;
        } else {
            AttachEntry state = new AttachEntry(config, settings);
            AttachEntry oldState = (AttachEntry) attachState.get(str);
            boolean isAttached = oldState.attached;
            state.attached = isAttached;
            boolean isActive = oldState.active;
            state.active = isActive;
            attachState.put(str, state);
        }
    }

    /**
     * Clears every preference while holding the storage lock. The lock is released on both the
     * normal path and the failure path.
     */
    public synchronized void clearPreferences() {
        AccountStorage ioTask = (AccountStorage) this.value;
        ReentrantLock lock = ioTask.lock;
        lock.lock();
        try {
            SharedPreferences.Editor editor = ioTask.preferences.edit();
            editor.clear().apply();
            lock.unlock();
        } catch (Throwable th) {
            lock.unlock();
            throw th;
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
