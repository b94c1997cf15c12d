/*
 * Shape factory whose create ignores the requested size and always returns CornerValues with all
 * four values set to 0.0f, so the result never depends on the size given.
 */
package app.shape;

import common.CornerValues;
import common.LambdaBase;
import common.ShapeFactory;
import common.ShapeSize;

public final class CornerShapeFactory extends ShapeFactory {
    // Construction always fails with a NullPointerException.
    public CornerShapeFactory() {
        throw null;
    }

    @Override // common.ShapeFactory
    public final LambdaBase create(ShapeSize size) {
        return new CornerValues(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
