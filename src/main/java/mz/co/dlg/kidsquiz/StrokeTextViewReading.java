/*
 * Draws outlined text in one of two ways. Plain text is outlined by drawing the view's Layout with
 * a stroke paint, then filled by the normal TextView drawing. Spanned text is drawn one char at a
 * time on a single line, centred at the baseline, each char outlined in strokeColor and then
 * filled with its span colour.
 */
package mz.co.dlg.kidsquiz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextViewReading extends AppCompatTextView {
    public int strokeColor;
    public float strokeWidth;

    public StrokeTextViewReading(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 6;
        strokeColor = Color.BLACK;
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (!(text instanceof Spanned)) {
            int originalTextColor = getCurrentTextColor();
            Paint paint = getPaint();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            // getLayout is null before the view is measured; the outline is then skipped and only
            // the fill pass draws.
            Layout layout = getLayout();
            if (layout != null) {
                canvas.save();
                // Offsets by the total padding so the outline lands where TextView draws the same
                // layout.
                canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
                layout.draw(canvas);
                canvas.restore();
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(originalTextColor);
            super.onDraw(canvas);
            return;
        }

        Spanned spannedText = (Spanned) text;
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);

        // Calculate total text width for centering
        String fullText = text.toString();
        float totalTextWidth = 0;
        // The width is summed char by char, the same way the loop below advances, so the centring
        // matches what is drawn.
        for (int i = 0; i < fullText.length(); i++) {
            totalTextWidth += paint.measureText(fullText.substring(i, i + 1));
        }

        // Example: a 400-pixel-wide view with 300 pixels of text starts at 50; text wider than the
        // view gives a negative start and is cut on both sides.
        float startX = (getWidth() - totalTextWidth) / 2;
        float baseline = getBaseline();

        // This path has no wrapping or gravity handling: every letter shares getBaseline, so
        // multi-line text is drawn on one line.
        for (int i = 0; i < text.length(); i++) {
            String letter = text.subSequence(i, i + 1).toString();
            int color = getCurrentTextColor(); // fallback color

            // Only the first span over a char is used; chars with no span take the view's current
            // text colour.
            ForegroundColorSpan[] spans = spannedText.getSpans(i, i + 1, ForegroundColorSpan.class);
            if (spans.length > 0) {
                color = spans[0].getForegroundColor();
            }

            // Draw stroke outline
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawText(letter, startX, baseline, paint);

            // Draw fill text
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawText(letter, startX, baseline, paint);

            // Advances by the letter's fill-mode width, the same measure used for the total above.
            startX += paint.measureText(letter);
        }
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
