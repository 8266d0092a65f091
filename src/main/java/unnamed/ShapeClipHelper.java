package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.android.material.transition.platform.MaterialContainerTransform;

/**
 * Keeps the two clip paths for a shape morph and clips a canvas to the area covered by either of
 * them.
 */
@RequiresApi(21)
public class ShapeClipHelper {

    public final Path mergedPath = new Path();
    public final Path startPath = new Path();
    public final Path endPath = new Path();
    public final ShapeAppearancePathProvider pathProvider = ShapeAppearancePathProvider.getInstance();
    public ShapeAppearanceModel shapeAppearanceModel;

    /**
     * Clips to the union of the start and end shapes. On API 23 and above this uses mergedPath,
     * which updateMorph builds.
     */
    public void applyClip(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canvas.clipPath(mergedPath);
        } else {
            // Path.op is unavailable, so clip to both paths in turn
            canvas.clipPath(startPath);
            canvas.clipPath(endPath, Region.Op.UNION);
        }
    }

    /**
     * Both paths use the same interpolated model at scale 1, laid over rectF2 and rectF3. Call
     * this before applyClip so the paths match the current progress.
     */
    public void updateMorph(
            float f,
            ShapeAppearanceModel shapeAppearanceModel,
            ShapeAppearanceModel shapeAppearanceModel2,
            RectF rectF,
            RectF rectF2,
            RectF rectF3,
            MaterialContainerTransform.ProgressThresholds progressThresholds
    ) {
        this.shapeAppearanceModel = ShapeMorpher.lerp(
                shapeAppearanceModel,
                shapeAppearanceModel2,
                rectF,
                rectF3,
                progressThresholds.getStart(),
                progressThresholds.getEnd(),
                f
        );
        pathProvider.calculatePath(this.shapeAppearanceModel, 1.0f, rectF2, startPath);
        pathProvider.calculatePath(this.shapeAppearanceModel, 1.0f, rectF3, endPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // op overwrites mergedPath with the union, so it needs no reset between frames.
            mergedPath.op(startPath, endPath, Path.Op.UNION);
        }
    }

    public ShapeAppearanceModel getShapeAppearanceModel() {
        return shapeAppearanceModel;
    }

    /**
     * Below API 23 this path is never written and stays empty.
     */
    public Path getMergedPath() {
        return mergedPath;
    }
}
