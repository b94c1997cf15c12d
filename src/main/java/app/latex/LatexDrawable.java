package app.latex;

import render.PaintColor;
import render.Renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.core.CountHolder;
import app.core.EmptyBox;
import app.core.Formula;
import app.core.FormulaIcon;
import app.core.LambdaBase;
import app.core.TextStyle;

import graphics.CanvasGraphics;

//布局 渲染
public final class LatexDrawable extends Drawable {
  public static final int DEFAULT_ALIGNMENT = 0;
  public final int alignment;
  public final int intrinsicWidth;
  public final int intrinsicHeight;
  public final FormulaIcon layoutBox;
  public final Renderer renderContext;
  public final Drawable backgroundDrawable;

  @Override
  public void draw(Canvas canvas) {
    //1. Save the current canvas state
    int count = canvas.save();
    // The saved count is restored on both the normal and the failing path, so translate and scale
    // never leak into later drawing on this canvas.
    try {
      Rect bounds = getBounds();
      if (this.backgroundDrawable != null) {
        backgroundDrawable.draw(canvas);
      }
      //2. Get the bounds of this drawable
      int availableWidth = bounds.width();
      int availableHeight = bounds.height();
      //3. Calculate the scale to use so that the LaTeX is not too small or too big, but perfectly fits the bounds
      float scale = 1.0F;
      int intrinsicWidth = LatexDrawable.this.intrinsicWidth;
      int intrinsicHeight = LatexDrawable.this.intrinsicHeight;
      // Only shrinks, never enlarges. Example: 200x50 drawn into 100x100 gives min(0.5, 2.0) =
      // 0.5.
      if (intrinsicWidth > availableWidth || intrinsicHeight > availableHeight) {
        scale = Math.min(((float) availableWidth / intrinsicWidth), ((float) availableHeight / intrinsicHeight));
      }
      // Adding 0.5 rounds to nearest: 201 * 0.5 = 100.5 becomes 101.
      int renderedWidth = (int) ((intrinsicWidth * scale) + 0.5F);//4.Calculate how much space we need to align to the left/right/top/bottom
      int imageHeight = (int) ((scale * intrinsicHeight) + 0.5F);
      // Vertical placement is always centered, whatever the alignment.
      int paddingY = (availableHeight - imageHeight) / 2;
      int paddingX;//5.Calculate horizontal alignment
      // 1 is center, 2 is right, and any other value, including DEFAULT_ALIGNMENT, is left.
      if (alignment == 1) {
        paddingX = (availableWidth - renderedWidth) / 2;//center
      } else if (alignment == 2) {
        paddingX = availableWidth - renderedWidth;//right
      } else {
        paddingX = 0;//left
      }//6. Move the LaTeX to its position
      if (paddingY != 0 || paddingX != 0) {
        canvas.translate((float) paddingX, (float) paddingY);
      }//7.And scale it
      // Exact compare skips the scale call when nothing shrank.
      if (Float.compare(scale, 1.0F) != 0) {
        canvas.scale(scale, scale);
      }//8. Setup the Canvas and graphics object
      // One renderer is reused across draws, so its canvas and graphics are rebound to each call's
      // canvas.
      renderContext.canvas = canvas;
      renderContext.graphics = new CanvasGraphics(null, canvas);
      //9. Paint the layout box
      layoutBox.paint(renderContext);
    } catch (Throwable t) {
      canvas.restoreToCount(count);
      throw t;
    }
    canvas.restoreToCount(count);
  }

  @Override
  public int getIntrinsicWidth() {
    return intrinsicWidth;
  }

  @Override
  public int getIntrinsicHeight() {
    return intrinsicHeight;
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  /**
   * Alpha and color filters are ignored; color comes only from the builder.
   */
  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
  }

  public LatexDrawable(Builder builder) {
    //1. First we initialize the mathematics formula
    Formula formula = new Formula(builder.fontName);
    //2. Wrap the builder's color into a new color object
    PaintColor paintColor = new PaintColor(builder.color);
    Float size = builder.size;
    Integer style = 0;
    if (style == null) {
      throw new IllegalStateException("A style is required. Use setStyle()");
    } else if (size == null) {
      throw new IllegalStateException("A size is required. Use setStyle()");
    }
    //3. Create the text style
    CountHolder DEFAULT_UNITS = new CountHolder(size);
    TextStyle textStyle = new TextStyle(style, DEFAULT_UNITS);
    //4. Create the box of the formula
    LambdaBase texFont = formula.root == null ? new EmptyBox(0.0F, 0.0F, 0.0F, 0.0F)
        : (formula.root.createBox(textStyle));
    //5. Create layout box
    layoutBox = new FormulaIcon(texFont, size);
    layoutBox.color = paintColor;
    //6. Horizontal alignment
    alignment = builder.alignment;
    backgroundDrawable = null;
    //7. Create the render context
    renderContext = new Renderer();
    //Convert math formula size and padding into bitmap size
    double width = texFont.width * layoutBox.size + 0.99
        + layoutBox.padding.left + layoutBox.padding.right;
    int height = (int) (texFont.height * layoutBox.size + 0.99 + layoutBox.padding.top)
        + (int) (texFont.depth * layoutBox.size + 0.99 + layoutBox.padding.bottom);
    this.intrinsicWidth = (int) width;
    this.intrinsicHeight = height;
    //Set bounds to current drawable
    setBounds(0, 0, intrinsicWidth, intrinsicHeight);
  }


  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    if (backgroundDrawable != null) {
      backgroundDrawable.setBounds(bounds);
    }
  }


  /**
   * Color defaults to black; size and alignment default to 0, which means left alignment.
   */
  public static final class Builder {
    public  int color = Color.BLACK;
    public final String fontName;
    public float size;
    public  int alignment;

    public Builder(String fontName) {
      this.fontName = fontName;
    }
  }
}
