/*
 * Immutable bundle of the settings passed to its constructor, plus a defaultTypeface that is
 * always ConnectionController.DEFAULT. Its one behaviour is dispatchLayout: it puts a HeaderItem
 * in front of the given items, measures them with the layout engine of the ScrapSession in state,
 * and hands the resulting LayoutSpec to onLayoutChange.
 */
package app.compose2;

import java.util.ArrayList;
import java.util.List;

public final class ContentConfig {
    public final editing.LayoutSpec layoutDirection;
    public final KeyboardHandler keyboardHandler;
    public final interaction.ScrollState scrollState;
    public final ScrapSession state;
    public final functions.Callback1 onLayoutChange;
    public final interaction.InteractionState interactionState;
    public final ConnectionState defaultTypeface = ConnectionController.DEFAULT;
    public final boolean clipToBounds;
    public final boolean enabled;
    public final PaddingValues contentPadding;
    public final editing.FlingBehavior flingBehavior;
    public final int maxItems;

    public ContentConfig(ScrapSession scrapSession, interaction.InteractionState interactionState, editing.LayoutSpec layoutSpec, boolean clipToBounds, boolean enabled, interaction.ScrollState scrollState, editing.FlingBehavior flingBehavior, PaddingValues paddingValues, KeyboardHandler keyboardHandler, functions.Callback1 callback1, int maxItems) {
        this.state = scrapSession;
        this.interactionState = interactionState;
        this.layoutDirection = layoutSpec;
        this.clipToBounds = clipToBounds;
        this.enabled = enabled;
        this.scrollState = scrollState;
        this.flingBehavior = flingBehavior;
        this.contentPadding = paddingValues;
        this.keyboardHandler = keyboardHandler;
        this.onLayoutChange = callback1;
        this.maxItems = maxItems;
    }

    public final void dispatchLayout(List list) {
        engine.LayoutEngine layoutEngine = this.state.layoutEngine;
        // The header goes into the list returned by copyOf, not into the caller's list, and at
        // index 0, so items [a, b] are measured as [header, a, b].
        ArrayList items = collections.ListUtils.copyOf(list);
        items.add(0, new editing.HeaderItem());
        editing.LayoutSpec measure = layoutEngine.measure(items);
        this.onLayoutChange.invoke(measure);
    }
}
