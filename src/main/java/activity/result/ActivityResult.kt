/*
 * Parcelable pair of a result code and an optional Intent. writeToParcel writes the code, then a
 * presence marker, then the Intent if there is one. Reading back is left to the shared CREATOR.
 */
package activity.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import creators.ParcelableCreator

public class ActivityResult(
    @JvmField public val data: Intent?,
    @JvmField public val resultCode: Int
) : Parcelable {

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The 0/1 marker tells a reader whether Intent fields follow; a null data writes nothing
        // after the marker.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun toString(): String {
        // Only the two standard codes get names; any other code, for example 5, prints as its
        // number.
        val resultCodeString = when (resultCode) {
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            Activity.RESULT_OK -> "RESULT_OK"
            else -> resultCode.toString()
        }
        return "ActivityResult{resultCode=$resultCodeString, data=$data}"
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<ActivityResult> =
            ParcelableCreator(24) as Parcelable.Creator<ActivityResult>
    }
}
