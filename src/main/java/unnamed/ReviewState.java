package unnamed;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

/** A ReviewInfo as ReviewInfoCreator reads it back: the review flow's intent and its flag. */
public class ReviewState extends ReviewInfo {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewState(PendingIntent pendingIntent, boolean isNoOp) {
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }
}
