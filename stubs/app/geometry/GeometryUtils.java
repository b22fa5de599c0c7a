// Stand-in for Lottie's internal MiscUtils shared PointF (not public), used only by AlphaPaint (a copy of Lottie's LPaint
// that no project code constructs).
package app.geometry;

import android.graphics.PointF;

public class GeometryUtils {
    public static final PointF sharedPoint = new PointF();
}
