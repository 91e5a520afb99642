/*
 * Presents a CaptureGroup's items as a single CaptureItem that is pending if any item is and whose
 * release reaches every item. Results are combined by collecting each item's future for the
 * capture result into a ListFuture. That ListFuture is then transformed on the direct executor.
 */
package app.capture;

import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;

import adapters.IndexedAdapter;
import common.ExecutorProvider;
import concurrent.ResultFuture;
import executors.SameThreadExecutor;
import futures.Futures;
import futures.ListFuture;
import lambdas.IndexedLambda;

public final class CompositeCapture implements CaptureItem {
    public final CaptureGroup source;

    public CompositeCapture(CaptureGroup group) {
        source = group;
    }

    @Override
    public boolean hasPending() {
        // Stops at the first pending item; an empty group reports false.
        for (Object item : source.items) {
            if (((CaptureItem) item).hasPending()) return true;
        }
        return false;
    }

    @Override
    public ResultFuture combineResults(TotalCaptureResult result) {
        var futures = new ArrayList<ResultFuture>();
        for (Object item : source.items) {
            futures.add(((CaptureItem) item).combineResults(result));
        }

        // Collect results and combine them
        var combined = new ListFuture(new ArrayList<>(futures), true, ExecutorProvider.direct());
        var transform = new IndexedLambda(14);
        SameThreadExecutor executor = ExecutorProvider.direct();
        return Futures.transform(combined, new IndexedAdapter(10, transform), executor);
    }

    @Override
    public void releaseAll() {
        for (Object item : source.items) {
            ((CaptureItem) item).releaseAll();
        }
    }
}
