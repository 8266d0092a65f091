/*
 * Holds the clip paths for a shape morph in a Material container transform. updateMorph
 * interpolates a shape appearance model between the start and end shapes for the given progress.
 * From that one model it builds one path over the start path bounds and one over the end bounds.
 * applyClip then restricts a canvas to the union of the two. When SDK_INT is at least M the union
 * is built once into mergedPath; below that it comes from two successive clips.
 */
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

@RequiresApi(21)
public class ShapeClipHelper {

    /**
     * Filled only when SDK_INT is at least M, so on older versions it stays empty, including
     * through getMergedPath.
     */
    public final Path mergedPath = new Path();
    public final Path startPath = new Path();
    public final Path endPath = new Path();
    public final ShapeAppearancePathProvider pathProvider = ShapeAppearancePathProvider.getInstance();
    /**
     * Null until updateMorph first runs.
     */
    public ShapeAppearanceModel shapeAppearanceModel;

    public void applyClip(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canvas.clipPath(mergedPath);
        } else {
            // Path.op is unavailable, so clip to both paths in turn
            canvas.clipPath(startPath);
            // UNION adds endPath to the area already clipped to startPath, which gives the same
            // area as mergedPath.
            canvas.clipPath(endPath, Region.Op.UNION);
        }
    }

    /**
     * Both paths use the same interpolated model at scale 1, laid over startPathBounds and
     * endBounds. Call this before applyClip so the paths match the current progress.
     */
    public void updateMorph(
            float fraction,
            ShapeAppearanceModel start,
            ShapeAppearanceModel end,
            RectF startBounds,
            RectF startPathBounds,
            RectF endBounds,
            MaterialContainerTransform.ProgressThresholds progressThresholds
    ) {
        // The interpolated model is stored first because both paths below are calculated from it.
        this.shapeAppearanceModel = ShapeMorpher.lerp(
                start,
                end,
                startBounds,
                endBounds,
                progressThresholds.getStart(),
                progressThresholds.getEnd(),
                fraction
        );
        pathProvider.calculatePath(this.shapeAppearanceModel, 1.0f, startPathBounds, startPath);
        pathProvider.calculatePath(this.shapeAppearanceModel, 1.0f, endBounds, endPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Path.op sets mergedPath to the result, replacing its previous contents, so repeated
            // calls need no reset.
            mergedPath.op(startPath, endPath, Path.Op.UNION);
        }
    }

    public ShapeAppearanceModel getShapeAppearanceModel() {
        return shapeAppearanceModel;
    }

    /**
     * Returns the same instance each time, so later updateMorph calls change the path that callers
     * already hold.
     */
    public Path getMergedPath() {
        return mergedPath;
    }
}
