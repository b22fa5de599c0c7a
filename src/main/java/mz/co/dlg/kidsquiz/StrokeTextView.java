/*
 * Draws outlined text by rendering it twice per frame: first as a stroke at strokeWidth in
 * strokeColor, then filled in the original colour on top, so only the outer edge of the outline
 * shows. The default outline is 14 pixels wide and white.
 */
package mz.co.dlg.kidsquiz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    public int strokeColor;
    public float strokeWidth;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 14;  // Set the stroke width
        strokeColor = Color.WHITE;  // Set the stroke color
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Set the attributes for drawing stroke
        int textColor = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        setTextColor(strokeColor);
        super.onDraw(canvas);

        // Set the attributes for drawing text
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColor);
        super.onDraw(canvas);
    }

    public void setStroke(float pixels) {
        strokeWidth = pixels;
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }
}
