/*
 * Packs many small no-argument actions into one Function0: the int L picks a branch in invoke and
 * M carries the object that branch casts and works on. The branches resume a frame clock awaiter,
 * open databases and clients, read a frame lookup, enqueue and reschedule background work, resolve
 * a lazy value, save state into a bundle, run observer callbacks, clear or read UI state, submit a
 * registration task and build live guess controllers. Each instance does one fixed job, and M must
 * have the type its branch casts to, or invoke throws ClassCastException.
 */
package androidx.lifecycle;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.WorkDatabase;

import recomposer.AppContent;
import app.callbacks2.MutableStateHolder;
import recomposer.RecomposerState;
import bundles.BundleBuilder;

import com.milarel.scrap_exchange_valuation_system.MainActivity;
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache;
import com.milarel.scrap_exchange_valuation_system.data.local.db.ResponseCache;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient;
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository;
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessController;

import app.viewmodel.AnalysisViewModel;
import app.viewmodel.ListingEditorViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import basics.CellKey;
import basics.Unit;
import functions.Function0;
import functions.Function1;
import coroutines.DetectionStatusRef;
import coroutines.FrameAwaiter;
import coroutines.FrameAwaiterImpl;
import references.QuickGuessRef;
import frames.FrameLoader;
import geometry.PackedOffset;
import work.WorkConfig;
import work.WorkContinuation;
import work.WorkScheduling;
import workutils.WorkEnqueuer;
import workutils.WorkTags;
import executors.WorkTaskExecutor;
import jobs.JobApi31;
import jobs.JobSchedulers;
import dao.WorkSpecDaoImpl;
import sqlite.SqliteStatement;
import holders.BundleHolder;
import holders.LazyOwner;
import holders.LazyValue;
import notifiers.Notifier;
import notifiers.ObserverEntry;
import observers.ObserverList;
import sets.ObservableSet;
import screens.ViewModelHolder;
import uistate.ScreenState;
import bridges.Bridge;
import registry.Registry;
import registry.RegistrationTask;

public final class y0_2 implements Function0 {
    /**
     * Selects the branch of invoke; values 0 to 15 have their own case and any other value falls
     * through to the ListingEditorViewModel branch.
     */
    public final int L;
    /**
     * Argument of the chosen branch, cast inside invoke to the type that branch expects.
     */
    public final Object M;

    public y0_2(int i, Object obj) {
        this.L = i;
        this.M = obj;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.L) {
            case 0:
                return x0_2.g((m1_2) this.M);
            case 1:
                AppContent appContent = (AppContent) this.M;
                FrameAwaiter takeAwaiter;
                // The awaiter is taken and the state checked under one hold of appContent.lock, so
                // the shutdown check applies to the awaiter just taken.
                synchronized (appContent.lock) {
                    takeAwaiter = appContent.takeAwaiter();
                    // States ordered at or below ShuttingDown abort with a CancellationException
                    // whose cause is the stored failure, which may be null.
                    if (((RecomposerState) appContent.stateFlow.getValue()).compareTo(RecomposerState.ShuttingDown) <= 0) {
                        Throwable th = appContent.failure;
                        CancellationException cancellationException = new CancellationException("Recomposer shutdown; frame clock awaiter will never resume");
                        cancellationException.initCause(th);
                        throw cancellationException;
                    }
                }
                // Resuming happens after the lock is released; with no awaiter taken the branch
                // just returns Unit.
                if (takeAwaiter != null) {
                    FrameAwaiterImpl frameAwaiterImpl = (FrameAwaiterImpl) takeAwaiter;
                    frameAwaiterImpl.resumeWith(unit);
                }
                return unit;
            case 2:
                // Cases 2 to 4 each hand M to a single static call and return its result.
                return AppCache.openDatabase((Context) this.M);
            case 3:
                return ResponseCache.getDbFrom((ResponseCache) this.M);
            case 4:
                return RetrofitClient.passThrough((ApiService) this.M);
            case 5:
                FrameLoader frameLoader = (FrameLoader) this.M;
                MutableStateHolder mutableStateHolder = frameLoader.state;
                long j = ((PackedOffset) mutableStateHolder.getValue()).packed;
                // Returns null when the packed offset equals the fixed constant or is unspecified;
                // otherwise the packed value is read from the holder again and passed to the
                // source's lookup.
                return (j == 9205357640488583168L || PackedOffset.isUnspecified(j)) ? null : frameLoader.source.lookup(((PackedOffset) mutableStateHolder.getValue()).packed);
            case 6:
                WorkContinuation workContinuation = (WorkContinuation) this.M;
                String str = WorkTags.TAG;
                WorkConfig workConfig = workContinuation.config;
                boolean z2 = false;
                // Cycle check: the continuation's own ids are copied and compared against
                // collectIds, so for example ids {x} with x among the collected ids sets z2 and
                // throws before any database work.
                HashSet hashSet = new HashSet();
                hashSet.addAll(workContinuation.ids);
                HashSet collectIds = WorkContinuation.collectIds(workContinuation);
                Iterator it = hashSet.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        hashSet.removeAll(workContinuation.ids);
                        break;
                    }
                    if (collectIds.contains((String) it.next())) {
                        z2 = true;
                        break;
                    }
                }
                if (z2) {
                    throw new IllegalStateException("WorkContinuation has cycles (" + workContinuation + ")");
                }
                WorkDatabase workDatabase = workConfig.database;
                WorkTaskExecutor workTaskExecutor = workConfig.executor;
                // Enqueuing and the pending-work check share one transaction, which is marked
                // successful only when both finish; endTransaction in finally also runs when
                // either throws.
                workDatabase.beginTransaction();
                boolean hasPendingWork;
                try {
                    WorkEnqueuer.enqueue(workDatabase, workTaskExecutor, workContinuation);
                    hasPendingWork = WorkTags.hasPendingWork(workContinuation);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // The schedulers are called only after the transaction has ended, and only when
                // pending work was found.
                if (hasPendingWork) {
                    WorkScheduling.schedule(workTaskExecutor, workConfig.database, workConfig.schedulers);
                }
                return unit;
            case 7:
                WorkConfig workConfig2 = (WorkConfig) this.M;
                WorkDatabase workDatabase2 = workConfig2.database;
                String str2 = JobSchedulers.TAG;
                // On SDK 34 and later, every job of the scheduler obtained through JobApi31 is
                // cancelled first; on every version, the pending jobs found for this context are
                // then cancelled one by one by id.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobApi31.jobScheduler(workConfig2.context).cancelAll();
                }
                Context context = workConfig2.context;
                JobScheduler systemService = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList pendingJobs = JobSchedulers.getPendingJobs(context, systemService);
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    Iterator it2 = pendingJobs.iterator();
                    while (it2.hasNext()) {
                        JobSchedulers.cancelJob(systemService, ((JobInfo) it2.next()).getId());
                    }
                }
                WorkSpecDaoImpl workSpecDaoImpl = workDatabase2.h();
                RoomDatabase roomDatabase = workSpecDaoImpl.__db;
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement sharedSQLiteStatement = workSpecDaoImpl.__preparedStmtOfPruneFinishedWorkWithZeroDependentsIgnoringKeepForAtLeast;
                // The statement is released in the outer finally and the transaction ended in the
                // inner one, so both happen even when the update throws.
                SqliteStatement acquire = sharedSQLiteStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
                // After the prune, scheduling runs again with the configured executor, database
                // and schedulers.
                WorkScheduling.schedule(workConfig2.executor, workDatabase2, workConfig2.schedulers);
                return unit;
            case 8:
                LazyValue lazyValue = (LazyValue) this.M;
                LazyOwner lazyOwner = lazyValue.owner;
                Object obj2 = lazyValue.value;
                // resolve is reached only with a non-null stored value; a null value throws
                // IllegalArgumentException instead.
                if (obj2 != null) {
                    return lazyOwner.resolve(lazyValue, obj2);
                }
                throw new IllegalArgumentException("Value should be initialized");
            case 9:
                BundleHolder bundleHolder = (BundleHolder) this.M;
                CellKey[] cellKeyArr = new CellKey[0];
                // The saver writes into a bundle built from an empty key array, and the branch
                // returns null rather than an empty bundle when the saver wrote nothing.
                Bundle bundleOf = BundleBuilder.bundleOf((CellKey[]) Arrays.copyOf(cellKeyArr, cellKeyArr.length));
                bundleHolder.saver.saveInto(bundleOf);
                if (bundleOf.isEmpty()) {
                    return null;
                }
                return bundleOf;
            case 10:
                Notifier notifier = (Notifier) this.M;
                // Whole passes repeat while shouldRerun reports true; that check runs after the
                // lock is released.
                while (true) {
                    synchronized (notifier.lock) {
                        // Skip the pass when another one is already running.
                        if (!notifier.running) {
                            // running is set before any callback and cleared on both normal and
                            // thrown exit, so a callback that throws does not make later passes
                            // skip.
                            notifier.running = true;
                            try {
                                ObserverList observerList = notifier.observers;
                                Object[] objArr = observerList.items;
                                int size = observerList.size;
                                for (int i = 0; i < size; i++) {
                                    ObserverEntry observerEntry = (ObserverEntry) objArr[i];
                                    ObservableSet observableSet = observerEntry.set;
                                    Function1 function12 = observerEntry.callback;
                                    Object[] objArr2 = observableSet.values;
                                    long[] jArr = observableSet.metadata;
                                    // length is the index of the last metadata word scanned, two
                                    // less than the array size; a negative value skips the scan,
                                    // but finishPass still runs for the set.
                                    int length = jArr.length - 2;
                                    if (length >= 0) {
                                        int i2 = 0;
                                        while (true) {
                                            long j2 = jArr[i2];
                                            // Each metadata byte below 0x80 marks an occupied slot.
                                            if ((~j2 << 7 & j2 & 0x8080808080808080L) != -9187201950435737472L) {
                                                // Words before the last one scan 8 slots and the
                                                // last (i2 == length) scans 7, since ~0 >>> 31 is 1;
                                                // with length 3, words 0 to 2 give 8 and word 3
                                                // gives 7.
                                                int i3 = 8 - ((~(i2 - length)) >>> 31);
                                                for (int i4 = 0; i4 < i3; i4++) {
                                                    if (((255 & j2) < 128 ? 1 : 0) != 0) {
                                                        // The slot index is the word index times 8 plus the
                                                        // byte position, so byte 5 of word 2 maps to value
                                                        // index 21.
                                                        function12.invoke(objArr2[(i2 << 3) + i4]);
                                                    }
                                                    // The shift moves the next slot's byte into the low
                                                    // 8 bits for the test above.
                                                    j2 >>= 8;
                                                }
                                                // Fewer than 8 slots happens only on the last word,
                                                // so the scan of this set ends there.
                                                if (i3 != 8) {
                                                    break;
                                                }
                                            }
                                            if (i2 == length) {
                                                break;
                                            }
                                            i2++;
                                        }
                                    }
                                    observableSet.finishPass();
                                }
                            } catch (Throwable th5) {
                                notifier.running = false;
                                throw th5;
                            }
                            notifier.running = false;
                        }
                    }
                    if (!notifier.shouldRerun()) {
                        return unit;
                    }
                }
            case 11:
                ((MainActivity) this.M).deepLinkState.setValue(null);
                return unit;
            case 12:
                return (ScreenState) ((ViewModelHolder) this.M).state.getValue();
            case 13:
                return Bridge.create((Bridge) this.M);
            case 14:
                Registry registry = (Registry) this.M;
                // Returns Unit right after handing a RegistrationTask built with 0 to the
                // registry's executor.
                registry.executor().execute(new RegistrationTask(registry, 0));
                return unit;
            case 15:
                AnalysisViewModel analysisViewModel = (AnalysisViewModel) this.M;
                // Builds a LiveGuessController from x0_2.h of the view model plus references to
                // the repository's quickGuess and detectionStatus methods, with two further
                // constructor arguments passed as null.
                return new LiveGuessController(x0_2.h(analysisViewModel), new QuickGuessRef(2, analysisViewModel.repository, AnalysisRepository.class, "quickGuess", "quickGuess([BLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 2), new DetectionStatusRef(1, analysisViewModel.repository, AnalysisRepository.class, "detectionStatus", "detectionStatus(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 4), null, null, 24, null);
            default:
                ListingEditorViewModel listingEditorViewModel = (ListingEditorViewModel) this.M;
                // Same construction as case 15, but the repository comes from a
                // ListingEditorViewModel and the two method references get different final
                // numbers.
                return new LiveGuessController(x0_2.h(listingEditorViewModel), new QuickGuessRef(2, listingEditorViewModel.analysisRepository, AnalysisRepository.class, "quickGuess", "quickGuess([BLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 3), new DetectionStatusRef(1, listingEditorViewModel.analysisRepository, AnalysisRepository.class, "detectionStatus", "detectionStatus(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 5), null, null, 24, null);
        }
    }
}
