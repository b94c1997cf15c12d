/*
 * Parcelable contract for one flex layout child: order, grow and shrink factors, self alignment,
 * basis percent, size limits, margins and a wrap flag, with setters for maximum height and minimum
 * width.
 */
package app.flexbox;

import android.os.Parcelable;

public interface FlexItem extends Parcelable {
    int getItemIndex();
    int getOrder();
    float getFlexGrow();
    float getFlexShrink();
    int getAlignSelf();
    int getMaxHeight();
    int getMaxWidth();
    int getMinHeight();
    boolean isWrapBefore();
    void setMaxHeight(int height);
    void setMinWidth(int width);
    float getFlexBasisPercent();
    int getMarginLeft();
    int getMarginTop();
    int getMarginRight();
    int getMarginBottom();
    int getViewIndex();
    int getLayoutDirection();
}
