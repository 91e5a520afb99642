/*
 * Keeps the saved-search screen state in a MutableStateFlow exposed read-only as uiState; the
 * state holds the searches content, a results content, a saving flag, a saved value and a message.
 * load and refresh launch LoadSavedSearchesContinuation, and deleteSearch first edits the local
 * list through mapSearch and then launches SavedSearchResultsContinuation. mapSearch rewrites
 * matching rows of a loaded list inside a compareAndSet retry loop, and composeSavedSearchRule is
 * a static builder that touches no state.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch;
import com.milarel.scrap_exchange_valuation_system.data.repository.SavedSearchRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns saved search listing and deletion.
 */
public final class SavedSearchViewModel extends androidx.lifecycle.ViewModel {
    public final SavedSearchRepository repository;
    public final kotlinx.coroutines.flow.MutableStateFlow<SavedSearchUiState> state;
    public final kotlinx.coroutines.flow.StateFlow<SavedSearchUiState> uiState;

    /** The state under the name the tasks in this package use. */
    public final kotlinx.coroutines.flow.MutableStateFlow<SavedSearchUiState> get_state() {
        return state;
    }

    public SavedSearchViewModel(final SavedSearchRepository repository) {
        this.repository = repository;
        // Both content slots start as IdleState, saving is false and the last two fields are null.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new SavedSearchUiState(IdleState.INSTANCE, IdleState.INSTANCE, false, null, null));
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
    }

    /** The request that saves the sheet's filter; the location and radius go only with near-me on. */
    public static com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest composeSavedSearchRule(
        final String name, final String material, final Double maxPricePerKg,
        final kotlin.Pair<Double, Double> location, final boolean nearMe, final float radiusKm) {
        // Location and radius are sent only when near-me is on and a location exists, so nearMe
        // true with a null location sends neither. With nearMe true, location (31.52, 74.35) and
        // radius 10f, the request gets 31.52, 74.35 and 10.0; the float widens to double, so a
        // radius of 0.1f arrives as 0.10000000149011612.
        final boolean near = nearMe && location != null;
        // The remaining slots of the request are passed as null.
        return new com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest(name, material, null,
            maxPricePerKg, null, near ? location.getFirst() : null, near ? location.getSecond() : null,
            near ? Double.valueOf(radiusKm) : null, null);
    }

    /** Reloads the saved searches (the shell calls it when the market tab opens). */
    public final void refresh() {
        // Same as calling load directly.
        load();
    }

    public final void load() {
        // Every call launches a separate loader coroutine in viewModelScope; earlier ones are not
        // cancelled.
        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            new LoadSavedSearchesContinuation(this, null)
        );
    }

    /**
     * Resets the delete status and clears the matching row's new-match count, so the list
     * changes before the delete request finishes.
     */
    public final void deleteSearch(final int searchId) {
        // Retry loop that sets the results slot back to IdleState and keeps the searches, saving
        // flag, saved value and message.
        kotlinx.coroutines.flow.MutableStateFlow state;
        Object value;
        do {
            state = this.state;
        } while (!state.compareAndSet(value = state.getValue(), ((SavedSearchUiState) value).copy(((SavedSearchUiState) value).getSearches(), IdleState.INSTANCE, ((SavedSearchUiState) value).isSaving(), ((SavedSearchUiState) value).getSaved(), ((SavedSearchUiState) value).getMessage())));
        // Runs synchronously before the request is launched; when the searches are not loaded,
        // mapSearch returns without changes and only the request goes out.
        mapSearch(search -> SavedSearchMappers.clearNewMatches((SavedSearch) search), searchId);
        // Launched after the local edit, so collectors see the cleared count before anything the
        // request does.
        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            new SavedSearchResultsContinuation(this, searchId, null)
        );
    }

    /**
     * In the loaded list, replaces every search whose id equals searchId with transform's result
     * and keeps the others in order; for ids [3, 5, 3] and searchId 3 the first and third are
     * transformed. Returns without writing when the searches are not a LoadedState or its data is
     * null, checked both up front and on every retry.
     */
    public final void mapSearch(final kotlin.jvm.functions.Function1 transform, final int searchId) {
        kotlinx.coroutines.flow.MutableStateFlow state = this.state;
        ContentState searches = ((SavedSearchUiState) state.getValue()).getSearches();
        LoadedState loaded;
        if (searches instanceof LoadedState) {
            loaded = (LoadedState) searches;
        } else {
            loaded = null;
        }
        if (loaded != null) {
            // Items are read again on each retry, so a retry rebuilds from the newest state.
            Iterable items = (List) loaded.getData();
            if (items != null) {
                Object snapshot;
                SavedSearchUiState currentState;
                ArrayList list;
                do {
                    Object value;
                    snapshot = value = state.getValue();
                    currentState = (SavedSearchUiState) value;
                    if (!(currentState.getSearches() instanceof LoadedState)
                        || ((LoadedState) currentState.getSearches()).getData() == null) {
                        return;
                    }
                    items = (List) ((LoadedState) currentState.getSearches()).getData();
                    // The initial capacity is the item count, or 10 when the items are not a
                    // Collection.
                    list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (SavedSearch search : (Iterable<SavedSearch>) items) {
                        if (search.getId() == searchId) {
                            search = (SavedSearch) transform.invoke(search);
                        }
                        list.add(search);
                    }
                } while (!state.compareAndSet(snapshot, currentState.copy(new LoadedState(list), currentState.getResults(), currentState.isSaving(), currentState.getSaved(), currentState.getMessage())));
            }
        }
    }
}
