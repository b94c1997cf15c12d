/*
 * Bundles a paint with a shape path and a shadow path, and compares and hashes instances by those
 * three fields.
 */
package shape;

import Lu4e28i.ILL_2;

import android.graphics.Paint;
import android.graphics.Path;

public final class RenderData {

    public final Paint paint;
    public final Path shapePath;
    public final Path shadowPath;

    public RenderData(Paint paint, Path shapePath, Path shadowPath) {
        // Each argument goes to ILL_2.Ilil with its parameter name before any field is set.
        ILL_2.Ilil(paint, "paint");
        ILL_2.Ilil(shapePath, "shapePath");
        ILL_2.Ilil(shadowPath, "shadowPath");
        this.paint = paint;
        this.shapePath = shapePath;
        this.shadowPath = shadowPath;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RenderData)) return false;
        RenderData renderData = (RenderData) other;
        // Fields are compared in order through ILL_2.IL1Iii, so equality rests on that call and on
        // how the Paint and Path objects compare.
        if (!ILL_2.IL1Iii(this.paint, renderData.paint)) return false;
        if (!ILL_2.IL1Iii(this.shapePath, renderData.shapePath)) return false;
        if (!ILL_2.IL1Iii(this.shadowPath, renderData.shadowPath)) return false;
        return true;
    }

    public final int hashCode() {
        // The result equals (paint * 31 + shapePath) * 31 + shadowPath, using each object's own
        // hashCode.
        int result = this.paint.hashCode() * 31;
        result = this.shapePath.hashCode() + result;
        result = this.shadowPath.hashCode() + (result * 31);
        return result;
    }

    public final String toString() {
        return "RenderData(paint=" + this.paint + ", shapePath=" + this.shapePath + ", shadowPath=" + this.shadowPath + ")";
    }
}
