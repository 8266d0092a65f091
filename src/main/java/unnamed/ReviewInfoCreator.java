/*
 * Rebuilds a ReviewState from a Parcel by reading a PendingIntent and then an int, where any
 * nonzero int becomes true; the reads must follow the order in which the fields were written.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ReviewState((PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader()), parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ReviewInfo[i];
    }
}
