/*
 * canvas, from and to stay null until the caller sets them; paint and path are created with the
 * holder and never replaced, only changed.
 */
package app.linkview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * What a link drawer needs for one parent-child link; paint and path are shared between links.
 */
public class LinkParams {
    public Canvas canvas;
    public LinkEnd from;
    public LinkEnd to;
    public final Paint paint = new Paint();
    public final Path path = new Path();
}
