/*
 * Parcelable record of a label, a bounds rectangle, two lists and a description, written field by
 * field with numbered ids between a header and a closing call.
 */
package app.core;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableLabelRegion extends m9.a_2 {

    public static final Parcelable.Creator<ParcelableLabelRegion> CREATOR = new ka.f3_2(5);

    public final List extras;
    public final String label;
    public final List tags;
    public final Rect bounds;
    public final String description;

    public ParcelableLabelRegion(String str, Rect rect, ArrayList arrayList, String str2, ArrayList arrayList2) {
        this.label = str;
        this.bounds = rect;
        this.tags = arrayList;
        this.description = str2;
        this.extras = arrayList2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be passed to ka.w1.l after the last field; all fields are
        // written in between.
        int header = ka.w1.k(parcel, 20293);
        // Ids 1 to 5 follow the constructor's parameter order.
        ka.w1.g(parcel, 1, this.label);
        ka.w1.f(parcel, 2, this.bounds, flags);
        ka.w1.i(parcel, 3, this.tags);
        ka.w1.g(parcel, 4, this.description);
        ka.w1.i(parcel, 5, this.extras);
        ka.w1.l(parcel, header);
    }

}
