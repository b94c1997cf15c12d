/*
 * Shows a 3x3 grid of dots that the user joins by dragging a finger, and reports the chosen dots
 * to a listener. Touch events find the dot under the finger with cellAt and append it through
 * addCell to selectedCells, the ordered selection that both drawing and callbacks read. onMeasure
 * sets the dot sizes and centers from the square measured size, and onDraw paints each dot by its
 * state, with lines and arrowheads between consecutive selected dots and a trailing line to the
 * finger. setPattern changes the states of the selected dots and requests a redraw, and
 * clearPatternDelayed posts a reset to DEFAULT after 600 ms.
 */
package com.zallalin.now.widget.lockpattern;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallalin.now.R;


import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;

public class LockPatternView extends View {
    public static final double COS_30_DEGREES = Math.cos(Math.toRadians(30.0d));
    /**
     * Kept as one instance so that removeCallbacks can cancel a clear that is still pending, both
     * on a new touch and before each repost.
     */
    public final ClearPatternTask clearPatternTask;
    /**
     * Indexed [row][column]; both loops and drawSegment rely on the grid being exactly 3x3.
     */
    public final Cell[][] cells;
    public int dotRadius;
    public int cellSize;
    public int viewWidth;
    public int viewHeight;
    public int selectedDotRadius;
    public float inProgressX;
    public float inProgressY;
    public boolean inProgress;
    public boolean patternFinished;
    public boolean inStealthMode;
    public boolean tactileFeedbackEnabled;
    /**
     * Selected cells in the order they were touched; addCell keeps it free of duplicates, and it
     * is the same list object handed to onPatternDetected.
     */
    public final ArrayList selectedCells;
    public long clearDelayMillis;
    /**
     * Inner margin in pixels around the grid; the locals named padding in the constructor and
     * onMeasure shadow it, so this.padding always means this field.
     */
    public final int padding = 10;
    public OnPatternListener listener;
    public Paint normalPaint;
    public Paint selectedPaint;
    public Paint errorPaint;
    public Path arrowPath;
    public Matrix arrowMatrix;

    public LockPatternView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.inProgress = false;
        this.patternFinished = true;
        this.inStealthMode = false;
        this.tactileFeedbackEnabled = false;
        this.clearDelayMillis = 600L;
        // At this point viewWidth is still 0, so the sizes and centers built here are only
        // placeholders; onMeasure overwrites every center once the view has a size.
        this.cells = (Cell[][]) Array.newInstance(Cell.class, 3, 3);
        this.selectedCells = new ArrayList();
        this.clearPatternTask = new ClearPatternTask(this);
        updateSizes();
        int cellSizeTemp = this.cellSize;
        int padding = (cellSizeTemp / 2) + cellSizeTemp;
        int dotRadius = this.dotRadius;
        padding -= dotRadius;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Cell numbers run row by row from 1 to 9, for example row 1, column 2 gives
                // 1*3+2+1 = 6.
                this.cells[i][j] = new Cell((padding * j) + dotRadius + this.padding, (padding * i) + dotRadius + this.padding, i, j, (i * 3) + j + 1);
            }
        }
        this.normalPaint = new Paint();
        this.normalPaint.setColor(getResources().getColor(R.color.text_grey));
        this.normalPaint.setStrokeWidth(2.0f);
        this.normalPaint.setStyle(Paint.Style.STROKE);
        this.normalPaint.setAntiAlias(true);
        this.selectedPaint = new Paint();
        this.selectedPaint.setColor(getResources().getColor(R.color.text_grey));
        this.selectedPaint.setStrokeWidth(3.0f);
        this.selectedPaint.setAntiAlias(true);
        this.errorPaint = new Paint();
        this.errorPaint.setColor(getResources().getColor(R.color.text_warning));
        this.errorPaint.setStrokeWidth(3.0f);
        this.errorPaint.setAntiAlias(true);
        this.arrowPath = new Path();
        this.arrowMatrix = new Matrix();
    }
    // Returns the first cell whose (shifted) center lies within 80px of the touch point.
    public final Cell cellAt(float x, float y) {
        for (int i = 0; i < this.cells.length; i++) {
            for (int j = 0; j < this.cells[i].length; j++) {
                Cell cell = this.cells[i][j];
                float f3 = this.cells[i][j].centerX;
                float f4 = this.cells[i][j].centerY;
                // Integer division, so the offset is a whole number: a dotRadius of 60 shifts the
                // test point by 15 px right and down from the center.
                float dotRadius = this.dotRadius / 4;
                float f5 = f3 - x + dotRadius;
                float f6 = f4 - y + dotRadius;
                // The 80 px hit radius does not scale with the view; with 180 px between centers,
                // the hit circles of neighbouring dots cannot overlap.
                if (Math.sqrt(f6 * f6 + f5 * f5) < 80.0f) {
                    return this.cells[i][j];
                }
            }
        }
        return null;
    }

    public final void addCell(Cell cell) {
        ArrayList arrayList = this.selectedCells;
        // A dot already in the pattern is never added again, but the view is still redrawn through
        // setPattern below.
        if (!arrayList.contains(cell)) {
            cell.state = 1;
            if (this.tactileFeedbackEnabled) {
                // Virtual-key haptic feedback, with flags that ignore both the view and the global
                // haptic settings.
                performHapticFeedback(1, 3);
            }
            arrayList.add(cell);
        }
        setPattern(DisplayMode.NORMAL);
    }

    public final void updateSizes() {
        int i = viewWidth;
        // dotRadius is one eighth of the inner width and cellSize is one third; for a 500 px view
        // this gives dotRadius 60, selectedDotRadius 20 and cellSize 160.
        this.dotRadius = ((i - (this.padding * 2)) / 4) / 2;
        this.selectedDotRadius = this.dotRadius / 3;
        this.cellSize = (i - (this.padding * 2)) / 3;
        int i2 = (viewHeight - (this.padding * 2)) / 3;
    }

    // Draws a line between two cells, leaving out the part inside each dot.
    public final void drawConnector(Cell cell, Cell cell2, Canvas canvas, Paint paint) {
        float f = cell.centerX;
        float f2 = cell.centerY;
        float f3 = cell2.centerX;
        float f4 = cell2.centerY;
        float sqrt = (float) Math.sqrt(((f3 - f) * (f3 - f)) + ((f4 - f2) * (f4 - f2)));
        // Fractions of the centre-to-centre vector: with centers 180 apart and dotRadius 60, the
        // line runs from 1/3 to 2/3 of the way, from one dot's rim to the other's. The two cells
        // must differ, or the length is zero and the division is undefined.
        float dotRadius = this.dotRadius / sqrt;
        float f5 = cell2.centerX - cell.centerX;
        float f6 = cell2.centerY - cell.centerY;
        float dotRadius2 = (sqrt - this.dotRadius) / sqrt;
        canvas.drawLine(cell.centerX + (f5 * dotRadius), (f6 * dotRadius) + cell.centerY, cell.centerX + (f5 * dotRadius2), (f6 * dotRadius2) + cell.centerY, paint);
    }

    // When a selected cell lies between the two cells, the line is drawn through it.
    public final void drawSegment(Cell cell, Cell cell2, Canvas canvas, Paint paint) {
        Cell cell3;
        // Finds the dot lying exactly between two dots of the same row, the same column or a full
        // diagonal, which needs a gap of 2 in the moving direction; a move such as two columns and
        // one row has no middle dot.
        if (cell.row == cell2.row) {
            cell3 = Math.abs(cell2.column - cell.column) > 1 ? this.cells[cell.row][1] : null;
        } else if (cell.column == cell2.column) {
            cell3 = Math.abs(cell2.row - cell.row) > 1 ? this.cells[1][cell.column] : null;
        } else {
            cell3 = (Math.abs(cell2.column - cell.column) <= 1 || Math.abs(cell2.row - cell.row) <= 1) ? null : this.cells[1][1];
        }
        if (cell3 != null && this.selectedCells.contains(cell3)) {
            drawConnector(cell3, cell, canvas, paint);
            drawConnector(cell3, cell2, canvas, paint);
        } else {
            drawConnector(cell, cell2, canvas, paint);
        }
    }

    public final void clearPatternDelayed() {
        this.clearDelayMillis = 600L;
        // Removing first leaves at most one clear pending, so a repeated call restarts the 600 ms
        // wait instead of stacking clears.
        removeCallbacks(this.clearPatternTask);
        postDelayed(this.clearPatternTask, this.clearDelayMillis);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint;
        float cellX;
        float cellY;
        float radius;
        Paint paint2;
        super.onDraw(canvas);
        for (int i = 0; i < this.cells.length; i++) {
            for (int j = 0; j < this.cells[i].length; j++) {
                Cell cell = this.cells[i][j];
                // State 1 is drawn as a ring plus a filled inner dot, state 0 as a plain ring, and
                // state 2 like state 1 in the error colour; the shared paint's style is switched
                // between the two circles.
                if (cell.state == 1) {
                    this.selectedPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(this.cells[i][j].centerX, this.cells[i][j].centerY, this.dotRadius, this.selectedPaint);
                    this.selectedPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(this.cells[i][j].centerX, this.cells[i][j].centerY, this.selectedDotRadius, this.selectedPaint);
                } else if (cell.state == 0) {
                    paint2 = this.normalPaint;
                    cellX = cell.centerX;
                    cellY = cell.centerY;
                    radius = this.dotRadius;
                    paint = paint2;
                    canvas.drawCircle(cellX, cellY, radius, paint);
                } else if (cell.state == 2) {
                    this.errorPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(this.cells[i][j].centerX, this.cells[i][j].centerY, this.dotRadius, this.errorPaint);
                    this.errorPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(this.cells[i][j].centerX, this.cells[i][j].centerY, this.selectedDotRadius, this.errorPaint);
                }
            }
        }
        ArrayList arrayList = this.selectedCells;
        if (arrayList.size() > 0) {
            Cell cell2 = (Cell) arrayList.get(0);
            // Walks consecutive pairs, with cell2 as the previous cell; the segment colour follows
            // the state of the later cell, and a later cell in state 0 gets no segment or arrow.
            for (int i2 = 1; i2 < arrayList.size(); i2++) {
                Cell cell3 = (Cell) arrayList.get(i2);
                if (cell3.state == 1) {
                    drawSegment(cell2, cell3, canvas, this.selectedPaint);
                    paint = this.selectedPaint;
                } else if (cell3.state == 2) {
                    drawSegment(cell2, cell3, canvas, this.errorPaint);
                    paint = this.errorPaint;
                } else {
                    cell2 = cell3;
                    continue;
                }
                float f = cell2.centerX;
                float f2 = cell2.centerY;
                float f3 = cell3.centerX;
                float f4 = cell3.centerY;
                float sqrt = (float) Math.sqrt(((f3 - f) * (f3 - f)) + ((f4 - f2) * (f4 - f2)));
                // Arrow head above the cell, rotated towards the next cell.
                float f5 = cell2.centerX;
                // Equilateral triangle of side selectedDotRadius, pointing up, above the earlier
                // dot: with selectedDotRadius 20, the tip is 40 px above the center, the base
                // about 22.7 px above it, and the base is 20 px wide.
                float f6 = cell2.centerY - (this.selectedDotRadius * 2);
                float f7 = this.selectedDotRadius / 2;
                float f8 = f6 + ((float) (this.selectedDotRadius * COS_30_DEGREES));
                // degrees measures the direction from the x axis, so values from 0 to 90 mean the
                // next dot is not to the left; degrees2 measures it from the downward y axis.
                float degrees = (float) Math.toDegrees(Math.acos((cell3.centerX - f5) / sqrt));
                float degrees2 = (float) Math.toDegrees(Math.acos((cell3.centerY - cell2.centerY) / sqrt));
                this.arrowPath.reset();
                this.arrowPath.moveTo(f5, f6);
                this.arrowPath.lineTo(f5 - f7, f8);
                this.arrowPath.lineTo(f7 + f5, f8);
                this.arrowPath.close();
                // Rotations are clockwise on screen. A dot to the right gives 180-90 = 90, turning
                // the arrow right; a dot below gives 180-0 = 180; a dot to the left takes the
                // other branch with 90-180 = -90.
                if (degrees >= 0.0f && degrees <= 90.0f) {
                    this.arrowMatrix.setRotate(180.0f - degrees2, cell2.centerX, cell2.centerY);
                } else {
                    this.arrowMatrix.setRotate(degrees2 - 180.0f, cell2.centerX, cell2.centerY);
                }
                this.arrowPath.transform(this.arrowMatrix);
                // The paint's style was left at FILL by the dot loop, because this later cell,
                // being in state 1 or 2, drew its filled inner dot with the same paint; so the
                // arrow is drawn filled.
                canvas.drawPath(this.arrowPath, paint);
                cell2 = cell3;
            }
            // After the pair loop, cell2 is the last selected cell; the rubber-band line is drawn
            // only during a drag and only once the finger is outside that dot's ring, and it
            // starts at the rim.
            if (this.inProgress && !this.patternFinished) {
                Paint paint3 = this.selectedPaint;
                float f9 = cell2.centerX;
                float f10 = cell2.centerY;
                float f11 = this.inProgressX;
                float f12 = this.inProgressY;
                if (((float) Math.sqrt(((f11 - f9) * (f11 - f9)) + ((f12 - f10) * (f12 - f10)))) > this.dotRadius) {
                    float dotRadius = this.dotRadius / ((float) Math.sqrt(((f11 - f9) * (f11 - f9)) + ((f12 - f10) * (f12 - f10))));
                    canvas.drawLine((dotRadius * (this.inProgressX - cell2.centerX)) + cell2.centerX, (dotRadius * (this.inProgressY - cell2.centerY)) + cell2.centerY, this.inProgressX, this.inProgressY, paint3);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredHeight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        // The layout keeps one padding and one cellSize for both axes, so a non-square measure
        // fails the layout with an exception.
        if (this.viewWidth != this.viewHeight) {
            throw new IllegalArgumentException("the width must be equals height");
        }
        updateSizes();
        int cellSizeTemp = this.cellSize;
        int padding = (cellSizeTemp / 2) + cellSizeTemp;
        int dotRadius = this.dotRadius;
        padding -= dotRadius;
        // Uses the same spacing as the constructor, 1.5 * cellSize - dotRadius: for a 500 px view
        // the step is 180 and the centers are 70, 250 and 430, so the last ring ends at 490,
        // exactly inside the 10 px margin.
        for (int i3 = 0; i3 < 3; i3++) {
            for (int i4 = 0; i4 < 3; i4++) {
                this.cells[i3][i4].centerX = (padding * i4) + dotRadius + this.padding;
                this.cells[i3][i4].centerY = (padding * i3) + dotRadius + this.padding;
            }
        }
        invalidate();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override 
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Action codes 0, 1 and 2 are down, up and move; any other action changes nothing, yet
        // true is still returned.
        switch (motionEvent.getAction()) {
            case 0:
                removeCallbacks(this.clearPatternTask);
                this.inProgress = false;
                // Clearing patternFinished enables the trailing line, which starts on the first
                // move event, when inProgress turns true.
                this.patternFinished = false;
                // Resets the states of the previous pattern and empties the list before the first
                // dot of the new one is added.
                setPattern(DisplayMode.DEFAULT);
                OnPatternListener onPatternListener = this.listener;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                Cell cellAt2 = cellAt(x, y);
                if (cellAt2 != null) {
                    addCell(cellAt2);
                    break;
                }
                break;
            case 1:
                this.inProgress = false;
                this.patternFinished = true;
                setPattern(DisplayMode.NORMAL);
                OnPatternListener onPatternListener2 = this.listener;
                if (onPatternListener2 != null) {
                    // Receives the view's own list, which the next touch-down or a delayed clear
                    // will empty.
                    onPatternListener2.onPatternDetected(this.selectedCells);
                    break;
                }
                break;
            case 2:
                this.inProgress = true;
                this.inProgressX = x;
                this.inProgressY = y;
                Cell cellAt3 = cellAt(x, y);
                if (cellAt3 != null) {
                    addCell(cellAt3);
                }
                setPattern(DisplayMode.NORMAL);
                break;
        }
        // Returning true keeps this view receiving the move and up events of the gesture.
        return true;
    }

    /**
     * Stealth only stops setPattern from requesting redraws; the states and the selection still
     * change, and onMeasure still invalidates.
     */
    public void setInStealthMode(boolean z) {
        this.inStealthMode = z;
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.listener = onPatternListener;
    }

    public void setPattern(DisplayMode displayMode) {
        // Depends on the declaration order of DisplayMode (DEFAULT 0, NORMAL 1, ERROR 2);
        // reordering the enum would change what each mode does.
        switch (displayMode.ordinal()) {
            case 0: 
                // States must be reset before the list is cleared, or the cells would keep drawing
                // as selected after they leave the pattern.
                ArrayList arrayList = this.selectedCells;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((Cell) it.next()).state = 0;
                }
                arrayList.clear();
                break;
            case 1: 
                break;
            // ERROR recolours every selected cell at once, so onDraw draws their dots and
            // connecting lines with errorPaint.
            case 2: 
                Iterator it2 = this.selectedCells.iterator();
                while (it2.hasNext()) {
                    ((Cell) it2.next()).state = 2;
                }
                break;
        }
        if (!this.inStealthMode) {
            // postInvalidate can be called off the UI thread.
            postInvalidate();
        }
    }

    public void setTactileFeedbackEnabled(boolean z) {
        this.tactileFeedbackEnabled = z;
    }

    public enum DisplayMode {
        DEFAULT,
        NORMAL,
        ERROR
    }

    public interface OnPatternListener {
        /**
         * Called on finger-up with the selected Cell objects in touch order; onPatternStart is
         * called on finger-down before any dot is added.
         */
        void onPatternDetected(ArrayList arrayList);

        void onPatternStart();
    }

    public static final class Cell {
        public int centerX;
        public int centerY;
        public int column;
        public int number;
        public int row;
        /**
         * 0 means unselected, 1 selected and 2 error, as read by onDraw.
         */
        public int state;

        public Cell() {
            this.state = 0;
        }

        public Cell(int i, int i2, int i3, int i4, int i5) {
            this.state = 0;
            this.centerX = i;
            this.centerY = i2;
            this.row = i3;
            this.column = i4;
            this.number = i5;
        }
    }

    /** Clears the shown pattern (back to DEFAULT); posted by clearPatternDelayed. */
    public static final class ClearPatternTask implements Runnable {
        public final LockPatternView view;

        public ClearPatternTask(LockPatternView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Resets every selected cell to state 0 and empties the selection, then redraws unless
            // stealth mode is on.
            view.setPattern(DisplayMode.DEFAULT);
        }
    }
}
