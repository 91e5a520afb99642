/*
 * LongProvider whose get always returns the value passed to the constructor.
 */
package app.compose2;

public final class FixedLongProvider implements interaction.LongProvider {
    public final long value;

    public FixedLongProvider(long value) {
        this.value = value;
    }

    @Override
    public final long get() {
        return value;
    }
}
