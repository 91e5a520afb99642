/*
 * Carries an IntentSender, an optional Intent and two flag ints across a Parcel. writeToParcel
 * fixes the field order, and reading back is left to the shared CREATOR.
 */
package activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import creators.ParcelableCreator

/**
 * Parcelable holder of an [IntentSender], an optional [Intent] and two flag values.
 */
public class IntentSenderRequest(
    @JvmField public val sender: IntentSender?,
    @JvmField public val intent: Intent?,
    @JvmField public val flagsValues: Int,
    @JvmField public val flagsMask: Int,
) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields go out as sender, intent, flagsValues, flagsMask, and whatever reads them must
        // use this order. Either object may be null here, since writeParcelable accepts null.
        dest.writeParcelable(sender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            ParcelableCreator(25) as Parcelable.Creator<IntentSenderRequest>
    }
}
