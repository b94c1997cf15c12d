/*
 * Lets the user draw a pattern across a 3x3 grid by touch and reports it through PatternListener.
 * Touch-down clears the previous pattern. Each move adds the cell found under the finger to the
 * shared pattern list, and touch-up passes that list to the listener. setPattern recolours or
 * clears the cells in the list. onDraw paints every cell by its state, joins consecutive pattern
 * cells with trimmed lines and arrowheads, and while dragging draws a line from the last cell's
 * ring to the finger. All geometry comes from the measured width, which must equal the height.
 */
package com.zallalin.now.weight.lockpattern;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.zallalin.now.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 解锁点视图
 * 这是一个九宫格的解锁点
 * 每一个点的index从左到右从上到下依次递增(1~9)
 * 每一个点都包含三种状态：{DEFAULT(默认),SELECTED(选择),ERROR(错误)}
 * 整个View有三种模式{DEFAULT,NORMAL,ERROR}
 * width和height属性由onMeasure方法获取
 */
public class LockPatternView extends View {
    /**
     * Gives the height of each arrowhead triangle built in drawDirection.
     */
    public static final double COS_30_DEGREES = Math.cos(Math.toRadians(30.0));
    public final Cell[][] cells = new Cell[3][3];
    /**
     * Cells in the order they were selected. The listener receives this same list, so the next
     * touch-down empties whatever it was given.
     */
    public final ArrayList pattern;
    /**
     * Posted by scheduleClear; it is built with this view.
     */
    public final PatternClearTask clearTask;
    public Paint normalPaint, selectedPaint,errorPaint;
    public Path path;
    public Matrix matrix;
    /**
     * Reset to 600 ms by each scheduleClear call.
     */
    public long clearDelay = 600;
    public float touchX, touchY;
    public int width, height;
    public final int padding = 10;
    public int circleRadius;
    public int dotRadius, cellSpacing;
    /**
     * inProgress becomes true only on a move, and patternFinished only on touch-up; the line to
     * the finger is drawn only while the first is true and the second false.
     */
    public boolean inProgress, patternFinished = true;
    /**
     * When set, setPattern still changes cell states but does not request a redraw.
     */
    public boolean inStealthMode;
    public boolean tactileFeedbackEnabled;
    public PatternListener onPatternListener;

    public enum DisplayMode {DEFAULT, NORMAL,  ERROR}

    /**
     * Cells are drawn first, so the connecting lines and arrows are painted over the rings.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                Cell cell = cells[i][j];
                // A selected cell is drawn as an outer ring at circleRadius plus a filled dot at
                // dotRadius, so the shared paint switches from stroke to fill.
                if (cell.state==Cell.SELECTED) {
                    selectedPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(cells[i][j].x, cells[i][j].y, circleRadius, selectedPaint);
                    // selectedPaint is left in FILL style, so the arrowhead paths drawn with it
                    // further down come out filled.
                    selectedPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(cells[i][j].x, cells[i][j].y, dotRadius, selectedPaint);
                }
                else if (cell.state==Cell.DEFAULT) {
                    canvas.drawCircle(cell.x, cell.y, circleRadius, normalPaint);
                }
                else if(cell.state==Cell.ERROR){
                    errorPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(cells[i][j].x,cells[i][j].y,circleRadius,errorPaint);
                    errorPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(cells[i][j].x,cells[i][j].y,dotRadius,errorPaint);
                 }
             }
        }
        // Each segment takes the colour of its later cell's state; a segment whose later cell is
        // neither SELECTED nor ERROR is skipped.
        int listSize = pattern.size();
        if (listSize > 0) {
            Cell cell = (Cell) pattern.get(0);
            for (int i = 1; i < pattern.size(); i++) {
                Cell nextCell = (Cell) pattern.get(i);
                if(nextCell.state == Cell.SELECTED){
                    drawConnection(cell, nextCell, canvas, selectedPaint);
                    //画方向图标
                    drawDirection(canvas, cell, nextCell, selectedPaint);
                }else if(nextCell.state == Cell.ERROR){
                    drawConnection(cell, nextCell, canvas, errorPaint);
                    //画方向图标
                    drawDirection(canvas, cell, nextCell, errorPaint);
                }
                cell = nextCell;
            }
            // Example: circleRadius 40, last cell at (50,50) and finger at (150,50) give d = 100
            // and r = 0.4, so the line starts on the ring at (90,50). A finger inside the ring
            // draws nothing.
            if (inProgress && !patternFinished) {
                Paint paint = selectedPaint;
                float lastX = cell.x;
                float lastY = cell.y;
                float deltaX = touchX - lastX;
                float deltaY = touchY - lastY;
                float d = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
                if (d > circleRadius) {
                    float r = (float) circleRadius / d;
                    float cx = lastX + (touchX - lastX) * r;
                    float cy = lastY + (touchY - lastY) * r;
                    canvas.drawLine(cx, cy, touchX, touchY, paint);
                }
            }
        }
    }

    //画方向图标
    private void drawDirection(Canvas canvas, Cell cell, Cell nextCell, Paint paint) {
        // The arrowhead is a triangle with its tip 2 * dotRadius above the cell centre and a base
        // dotRadius wide. It is rotated about the centre to point at the next cell.
        float deltaX = nextCell.x - cell.x;
        float deltaY = nextCell.y - cell.y;
        float distance = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
        float sx = cell.x,sy = cell.y - dotRadius*2;
        float dx = sx - dotRadius / 2;
        float dy = (float) (dotRadius * COS_30_DEGREES) + sy;
        // rotateValue is the segment's angle from the +x axis and rotateValue2 its angle from the
        // +y axis, both from acos and so 0 to 180 degrees.
        float rotateValue = (float) Math.toDegrees(Math.acos((nextCell.x - cell.x) / distance));
        float rotateValue2 = (float) Math.toDegrees(Math.acos((nextCell.y - cell.y) / distance));
        path.reset();
        path.moveTo(sx, sy);
        path.lineTo(dx, dy);
        path.lineTo(sx + dotRadius / 2, dy);
        path.close();
        // Example: next cell to the right gives 0 and 90, so the rotation is 180 - 90 = 90 degrees
        // and the tip turns right. Next cell to the left gives 180 and 90, so the rotation is -90
        // and the tip turns left. Straight down rotates 180 and straight up rotates 0.
        if (rotateValue >= 0 && rotateValue <= 90) {
            rotateValue2 = 180 - rotateValue2;
            matrix.setRotate(rotateValue2, cell.x, cell.y);
        } else {
            rotateValue2 = rotateValue2 - 180;
            matrix.setRotate(rotateValue2, cell.x, cell.y);
        }
        path.transform(matrix);
        canvas.drawPath(path, paint);
    }

    public final void drawConnection(Cell first, Cell second, Canvas canvas, Paint paint) {
        // Finds the middle cell that a jump skips over: along a row, along a column, or between
        // opposite corners through the centre.
        Cell hit = null;
        if (first.row == second.row) {
            if (Math.abs(second.column - first.column) > 1) {
                hit = cells[first.row][1];
            }
        } else if (first.column == second.column) {
            if (Math.abs(second.row - first.row) > 1) {
                hit = cells[1][first.column];
            }
        } else {
            if (Math.abs(second.column - first.column) > 1 && Math.abs(second.row - first.row) > 1) {
                hit = cells[1][1];
            }
        }
        // Pattern membership is tested by identity, since Cell keeps Object's equals. If the
        // skipped middle cell is in the pattern, the line is split through it, e.g. (0,0) to (0,2)
        // becomes two segments that meet at (0,1). The middle cell is never added to the pattern
        // here.
        if (hit != null && pattern.contains(hit)) {
            drawStraightLine(hit, first, canvas, paint);
            drawStraightLine(hit, second, canvas, paint);
        } else {
            drawStraightLine(first, second, canvas, paint);
        }
    }

    //画节点间直线
    public final void drawStraightLine(Cell first, Cell second, Canvas canvas, Paint paint) {
        // Trims circleRadius off both ends so the line runs ring to ring. Example: distance 100
        // and circleRadius 40 draw from 40% to 60% of the way.
        float deltaX = second.x - first.x;
        float deltaY = second.y - first.y;
        float distance = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
        float nx1 = circleRadius / distance * (second.x - first.x) + first.x;
        float ny1 = circleRadius / distance * (second.y - first.y) + first.y;
        float nx2 = (distance - circleRadius) / distance * (second.x - first.x) + first.x;
        float ny2 = (distance - circleRadius) / distance * (second.y - first.y) + first.y;
        canvas.drawLine(nx1, ny1, nx2, ny2, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getMeasuredHeight();
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The geometry uses only the width, so a non-square size is rejected outright.
        if (width != height) {
            throw new IllegalArgumentException("the width must be equals height");
        }
        updateMetrics();
        // Example with width 300: circleRadius (280 / 4) / 2 = 35, cellSpacing 93, increment 46 +
        // 93 - 35 = 104. Centres fall at 45, 149 and 253, so the last ring ends at 288, inside the
        // 10-pixel padding.
        int increment = cellSpacing / 2 + cellSpacing - circleRadius;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                Cell cell = cells[i][j];
                cell.x = circleRadius + (j * increment) + padding;
                cell.y = circleRadius + (i * increment) + padding;
            }
        }
        invalidate();
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        pattern = new ArrayList();
        clearTask = new PatternClearTask(this);
        // Width is still 0, so these metrics and the cell positions below are provisional until
        // onMeasure runs.
        updateMetrics();
        int index = 0;
        int increment = cellSpacing / 2 + cellSpacing - circleRadius;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Incremented first, so indices run 1 to 9 in row-major order, while row and
                // column stay 0-based.
                index++;
                Cell cell = new Cell(j * increment + circleRadius + padding, circleRadius + (i * increment) + padding, i, j, index);
                cells[i][j] = cell;
            }
        }
        normalPaint = new Paint();
        normalPaint.setColor(getResources().getColor(R.color.text_grey));
        normalPaint.setStrokeWidth(2);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setAntiAlias(true);
        selectedPaint = new Paint();
        selectedPaint.setColor(getResources().getColor(R.color.text_grey));
        selectedPaint.setStrokeWidth(3);
        selectedPaint.setAntiAlias(true);
        errorPaint = new Paint();
        errorPaint.setColor(getResources().getColor(R.color.text_warning));
        errorPaint.setStrokeWidth(3);
        errorPaint.setAntiAlias(true);
        path = new Path();
        matrix = new Matrix();
    }

    /**
     * Every action returns true so the view keeps receiving the rest of the gesture. Actions other
     * than down, move and up are consumed without any change.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        Cell cell;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch-down resets all pattern cells to DEFAULT and empties the list before the
                // new attempt starts, so a previous ERROR display disappears.
                inProgress = false;
                patternFinished = false;
                setPattern(DisplayMode.DEFAULT);
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                if ((cell = detectCell(x, y)) != null) {
                    addCellToPattern(cell);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                inProgress = true;
                // Stored for onDraw's line from the last cell to the finger.
                touchX = x;
                touchY = y;
                if ((cell = detectCell(x, y)) != null) {
                    addCellToPattern(cell);
                }
                setPattern(DisplayMode.NORMAL);
                return true;
            case MotionEvent.ACTION_UP:
                inProgress = false;
                // Setting patternFinished stops the finger line. The listener may receive an empty
                // list if no cell was ever hit.
                patternFinished = true;
                setPattern(DisplayMode.NORMAL);
                if (onPatternListener != null) {
                    onPatternListener.onPatternDetected(pattern);
                }
                return true;
        }
        return true;
    }

    public final Cell detectCell(float x, float y) {
        Cell cell = null;
        // The hit centre is shifted a quarter radius right and down from each cell centre. The
        // 80-pixel threshold does not scale with the view: with 104-pixel spacing, neighbouring
        // hit areas overlap, and the first cell in row-major order wins.
        int r = circleRadius/4;
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                Cell c = cells[i][j];
                //触摸点偏移四分之一半径后与点中心距离小于80即视为命中
                float dx = c.x - x + r;
                float dy = c.y - y + r;
                double distance = Math.sqrt(dy * dy + dx * dx);
                if (distance < 80.0F) {
                    cell = c;
                    return cell;
                }
            }
        }
        return cell;
    }

    public final void addCellToPattern(Cell cell) {
        // A cell already in the pattern is ignored, so each cell appears at most once and
        // consecutive pattern cells always differ.
        if (!pattern.contains(cell)) {
            cell.state = Cell.SELECTED;
            if (tactileFeedbackEnabled) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.KEYBOARD_TAP);
            }
            pattern.add(cell);
        }
        // Runs even for a repeated cell; NORMAL changes no states and only triggers a redraw.
        setPattern(DisplayMode.NORMAL);
    }

    public void setPattern(DisplayMode displayMode) {
        // Dispatches on the enum ordinal, so reordering DisplayMode would change behaviour: 0
        // resets and clears, 2 marks errors, and NORMAL (1) falls through to redraw only.
        switch (displayMode.ordinal()) {
            case 0:
                Iterator iterator = pattern.iterator();
                // Cells go back to DEFAULT before the list is cleared, so no cell is left drawn as
                // selected after it leaves the pattern.
                while (iterator.hasNext()) {
                    ((Cell) iterator.next()).state = Cell.DEFAULT;
                }
                pattern.clear();
                break;
            case 2:
                iterator = pattern.iterator();
                // Only the cells currently in the pattern turn red; the list itself is kept.
                while (iterator.hasNext()) {
                    ((Cell) iterator.next()).state = Cell.ERROR;
                }
                break;
        }
        if (!inStealthMode) {
            postInvalidate();
        }
    }

    public final void updateMetrics() {
        // Example with width 300: rings of radius 35 and dots of 11, so four ring diameters fill
        // the padded width.
        circleRadius = ((width - (padding * 2)) / 4) / 2;
        dotRadius = circleRadius / 3;
        int drawingSize = width - (padding * 2);
        cellSpacing = drawingSize / 3;
        int vCellSpacing = (height - (padding * 2)) / 3;
    }

    public final void scheduleClear() {
        clearDelay = 600;
        // Removing first keeps at most one pending task, so repeated calls fire once, 600 ms after
        // the last call.
        removeCallbacks(clearTask);
        postDelayed(clearTask, clearDelay);
    }

    public void setInStealthMode(boolean enable) {
        inStealthMode = enable;
    }

    public void setOnPatternListener(PatternListener listener) {
        onPatternListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enable) {
        tactileFeedbackEnabled = enable;
    }

    /**
     * One grid cell: pixel centre, 0-based row and column, a 1-based index, and a state of
     * DEFAULT, SELECTED or ERROR that drives how onDraw paints it.
     */
    public static final class Cell {
        public static final int DEFAULT = 0x00;
        public static final int SELECTED = 0x01;
        public static final int ERROR = 0x02;
        public int state = DEFAULT;
        public int x, y;
        public int index;
        public int row, column;

        public Cell() {
        }

        public Cell(int x, int y, int row, int column, int index) {
            this.x = x;
            this.y = y;
            this.row = row;
            this.column = column;
            this.index = index;
        }
    }

    /**
     * onPatternStart runs on every touch-down. onPatternDetected runs on touch-up with the live
     * pattern list, which may be empty.
     */
    public interface PatternListener {
        void onPatternStart();

        void onPatternDetected(ArrayList pattern);
    }
}
