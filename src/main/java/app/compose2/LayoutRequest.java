/*
 * Text layout inputs together with a painter cached from them. The constructor stores the given
 * inputs and sets maxLines, minLines, overflowMode and placeholders to fixed values.
 * updateConstraints keeps the painter while it exists, the same Constraints object is passed, and
 * it is not stale; otherwise it builds a new one.
 */
package app.compose2;

import java.util.List;

public final class LayoutRequest {
    public final typography.TextSource source;
    public final typography.TextStyleSpec style;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final int overflowMode;
    public final units.Density density;
    public final fonts.FontResolver fontFamilyResolver;
    public final List placeholders;
    public units.Constraints cachedLayout;
    public config.CachedPainter cachedPainter;

    public LayoutRequest(typography.TextSource source, typography.TextStyleSpec style, boolean softWrap, units.Density density, fonts.FontResolver fontFamilyResolver, int flags) {
        maxLines = Integer.MAX_VALUE;
        minLines = 1;
        placeholders = collections.CollectionsDefaults.EMPTY_LIST;
        this.source = source;
        this.style = style;
        this.softWrap = softWrap;
        overflowMode = 1;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
    }

    public final void updateConstraints(units.Constraints constraints) {
        // The comparison is by reference, so an equal but distinct Constraints instance still
        // causes a rebuild; the style is resolved against the new constraints first.
        if (cachedPainter == null || constraints != cachedLayout || cachedPainter.isStale()) {
            cachedLayout = constraints;
            cachedPainter = new config.CachedPainter(source, typography.TextSpecs.resolve(style, constraints), placeholders, density, fontFamilyResolver);
        }
    }
}
