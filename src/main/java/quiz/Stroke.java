package quiz;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One finger stroke of PaintView: the path drawn and its own copy of the brush paint, so a later
 * change of brush colour or size leaves the stroke as it was drawn.
 */
public final class Stroke {
    public Path path;
    public Paint paint;
}
