/*
 * Lets the user draw freehand. A touch-down starts a Stroke that pairs a new Path with a copy of
 * the current brush and appends it to paths; moves extend that path and redraw. onDraw paints the
 * white backing bitmap and then every recorded stroke. Brush size and colour are read from and
 * saved to PaintAppPrefs, and the bitmap size comes from the saved last_width/last_height or a
 * default chosen by screen size.
 */
package mz.co.dlg.kidsquiz;

import quiz.Stroke;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PaintView extends View {
    public final ArrayList<Stroke> paths = new ArrayList<>();
    /**
     * Cleared on every new stroke, so anything held here is dropped once the user draws again.
     */
    public final ArrayList<Stroke> undonePaths = new ArrayList<>();
    public final Paint brushPaint;
    /**
     * Sized from the saved or default canvas size, not the view, and drawn unscaled at the
     * top-left; this class fills it white and draws nothing else on it.
     */
    public final Bitmap bitmap;
    public final Canvas bitmapCanvas;

    public final int canvasHeight;
    public Path currentPath;
    public int brushColor;
    public int brushSize;

    public final int canvasWidth;

    public final SharedPreferences preferences;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);

        preferences = context.getSharedPreferences("PaintAppPrefs", Context.MODE_PRIVATE);
        brushSize = preferences.getInt("brush_size", 10);
        brushColor = preferences.getInt("brush_color", Color.BLACK);

        // Get last canvas resolution, or default to 1920x2560 on large screens and 1080x1920 otherwise
        int screenSize = getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        // Screen-size values are ordered small, normal, large, xlarge, so this branch covers both
        // large and xlarge screens.
        if (screenSize >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE) {
            int defaultWidth = 1920;
            int defaultHeight = 2560;

            canvasWidth = preferences.getInt("last_width", defaultWidth);
            canvasHeight = preferences.getInt("last_height", defaultHeight);
        } else {
            int defaultWidth = 1080;
            int defaultHeight = 1920;

            canvasWidth = preferences.getInt("last_width", defaultWidth);
            canvasHeight = preferences.getInt("last_height", defaultHeight);
        }

        brushPaint = new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setColor(brushColor);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(brushSize);

        // ARGB_8888 uses 4 bytes per pixel: 1080x1920 takes about 8.3 MB and 1920x2560 about 19.7
        // MB.
        bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(Color.WHITE);
    }


    public Bitmap getBitmapFromView() {
        int width = getWidth();
        int height = getHeight();

        // Bitmap.createBitmap throws for a zero width or height, so an unmeasured view yields null
        // and callers must check for it.
        if (width <= 0 || height <= 0) {
            return null; // View not laid out yet
        }

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw() runs onDraw, so the result holds the backing bitmap plus all strokes, clipped to
        // the view's size.
        draw(canvas);
        return bitmap;
    }

    public int getBrushSize() {
        return brushSize;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // Draw the recorded strokes over the bitmap
        for (Stroke p : paths) {
            canvas.drawPath(p.path, p.paint);
        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // getAction is compared unmasked, so pointer down/up events from extra fingers match no
        // case and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // Each stroke gets its own copy of the brush, so later colour or size changes
                // affect only new strokes.
                Paint strokePaint = new Paint(brushPaint);
                Stroke stroke = new Stroke();
                stroke.path = currentPath;
                stroke.paint = strokePaint;
                paths.add(stroke);
                undonePaths.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // Relies on the gesture's ACTION_DOWN having set currentPath.
                currentPath.lineTo(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
        }
        // Returning true for every event keeps the gesture's move and up events coming to this
        // view.
        return true;
    }

    public void setBrushColor(int color) {
        brushColor = color;
        brushPaint.setColor(brushColor);

        // Both keys are written whenever either setter runs, so the stored pair matches the
        // current brush.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("brush_size", brushSize);
        editor.putInt("brush_color", brushColor);
        editor.apply();
    }

    /**
     * Affects only strokes started after this call, since each stroke holds its own paint copy.
     */
    public void setBrushSize(int size) {
        brushSize = size;
        brushPaint.setStrokeWidth(brushSize);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("brush_size", brushSize);
        editor.putInt("brush_color", brushColor);
        editor.apply();
    }
}
