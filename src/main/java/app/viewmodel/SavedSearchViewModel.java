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
    public final me.e1_2 state;
    public final me.n0_2 uiState;

    public SavedSearchViewModel(final SavedSearchRepository repository) {
        this.repository = repository;
        this.state = me.t0_2.b(new SavedSearchUiState(IdleState.instance, IdleState.instance, false, null, null));
        this.uiState = new me.n0_2(state);
    }

    public final void load() {
        je.c0_2.t(
            androidx.lifecycle.x0_2.h(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            null,
            new LoadSavedSearchesContinuation(this, null),
            2
        );
    }

    /**
     * Resets the delete status and applies ModelMapper(28) to the matching row, so the list
     * changes before the delete request finishes.
     */
    public final void deleteSearch(final int searchId) {
        me.e1_2 state;
        Object value;
        do {
            state = this.state;
        } while (!state.h(value = state.getValue(), SavedSearchUiState.copy((SavedSearchUiState) value, null, IdleState.instance, false, null, null, 29)));
        mapSearch(new scrap.mapping.ModelMapper(28), searchId);
        je.c0_2.t(
            androidx.lifecycle.x0_2.h(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            null,
            new SavedSearchResultsContinuation(this, searchId, null),
            2
        );
    }

    /**
     * Replaces each item whose id equals searchId with transform's result, keeping order. Does
     * nothing unless searches is LoadedState with non-null items.
     */
    public final void mapSearch(final zd.c_2 transform, final int searchId) {
        me.e1_2 state = this.state;
        ContentState searches = ((SavedSearchUiState) state.getValue()).searches;
        LoadedState loaded;
        if (searches instanceof LoadedState) {
            loaded = (LoadedState) searches;
        } else {
            loaded = null;
        }
        if (loaded != null) {
            // Items are read once before the retry loop, so a retry rebuilds from this list, not
            // from newer state.
            Iterable items = (List) loaded.items;
            if (items != null) {
                Object snapshot;
                SavedSearchUiState currentState;
                ArrayList list;
                do {
                    Object value;
                    snapshot = value = state.getValue();
                    currentState = (SavedSearchUiState) value;
                    list = new ArrayList<>(nd.n_2.p(items, 10));
                    for (SavedSearch search : (Iterable<SavedSearch>) items) {
                        // Every item with a matching id is transformed, not only the first.
                        if (search.getId() == searchId) {
                            search = (SavedSearch) transform.invoke(search);
                        }
                        list.add(search);
                    }
                } while (!state.h(snapshot, SavedSearchUiState.copy(currentState, new LoadedState(list), null, false, null, null, 30)));
            }
        }
    }
}
