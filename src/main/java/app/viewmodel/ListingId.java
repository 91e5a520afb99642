/*
 * Wraps an int listing id as a TargetRef with equality, hashing and printing based on the value.
 */
package app.viewmodel;

public final class ListingId extends TargetRef {
    public final int value;

    public ListingId(final int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // A DealerId is never equal to a ListingId, even with the same number: ListingId(5) and
        // DealerId(5) compare unequal.
        if (!(other instanceof ListingId)) {
            return false;
        }
        ListingId that = (ListingId) other;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        // Hashes only value, matching equals, so equal ids produce equal hash codes.
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        // For value 12 this gives "Listing(listingId=12)".
        return "Listing(listingId=" + value + ")";
    }
}
