package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

/** Interpolates between two shapes' corner sizes over a progress window (ShapeClipHelper's morph). */
public final class ShapeMorpher {
    private ShapeMorpher() {
    }

    /**
     * Before startFraction the start shape, after endFraction the end shape; in between, each corner
     * is the linear blend of the start corner (measured on startBounds) and the end corner (on
     * endBounds).
     */
    public static ShapeAppearanceModel lerp(ShapeAppearanceModel start, ShapeAppearanceModel end,
                                            RectF startBounds, RectF endBounds,
                                            float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return start;
        }
        if (fraction > endFraction) {
            return end;
        }
        return start.toBuilder()
                .setTopLeftCornerSize(lerp(start.getTopLeftCornerSize(), end.getTopLeftCornerSize(), startBounds, endBounds, startFraction, endFraction, fraction))
                .setTopRightCornerSize(lerp(start.getTopRightCornerSize(), end.getTopRightCornerSize(), startBounds, endBounds, startFraction, endFraction, fraction))
                .setBottomLeftCornerSize(lerp(start.getBottomLeftCornerSize(), end.getBottomLeftCornerSize(), startBounds, endBounds, startFraction, endFraction, fraction))
                .setBottomRightCornerSize(lerp(start.getBottomRightCornerSize(), end.getBottomRightCornerSize(), startBounds, endBounds, startFraction, endFraction, fraction))
                .build();
    }

    private static CornerSize lerp(CornerSize start, CornerSize end, RectF startBounds, RectF endBounds,
                                   float startFraction, float endFraction, float fraction) {
        float from = start.getCornerSize(startBounds);
        float to = end.getCornerSize(endBounds);
        return new AbsoluteCornerSize(from + (to - from) * (fraction - startFraction) / (endFraction - startFraction));
    }
}
