/*
 * Wraps an int dealer id as a TargetRef with equality, hashing and printing based on the value.
 */
package app.viewmodel;

public final class DealerId extends TargetRef {
    public final int value;

    public DealerId(final int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // A ListingId is never equal to a DealerId, even with the same number: DealerId(5) and
        // ListingId(5) compare unequal.
        if (!(other instanceof DealerId)) {
            return false;
        }
        DealerId that = (DealerId) other;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        // Hashes only value, matching equals, so equal ids produce equal hash codes.
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        // For value 7 this gives "Dealer(dealerId=7)".
        return "Dealer(dealerId=" + value + ")";
    }
}
