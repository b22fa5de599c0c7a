/*
 * Robolectric tests for PaintView and TracingView, each added to an AboutActivity at a fixed 400
 * by 400 size and drawn on by drag. PaintView takes its brush from PaintAppPrefs and gives each
 * stroke its own paint. Changing the brush stores it and affects only later strokes, and a new
 * stroke empties the redo list. TracingView keeps its strokes as JSON in TracingData under the
 * current letter, plays a sound after a stroke and loads that letter's strokes again when it is
 * made anew.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import quiz.Stroke;

/** PaintView and TracingView (no screen hosts them): drawn with touch events in an activity. */
@RunWith(RobolectricTestRunner.class)
public class DrawingViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A real activity gives the views a window to be attached to and a context for their
        // preferences.
        AppStart.allowMedia();
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private <V extends View> V host(V view) {
        // The fixed size and the looper run make sure the view is attached and laid out before any
        // touch event reaches it.
        activity.addContentView(view, new ViewGroup.LayoutParams(400, 400));
        ShadowLooper.idleMainLooper();
        return view;
    }

    /**
     * One gesture sharing down-time t: down, a move to the midpoint, a move to the end, then up,
     * 10 ms apart; drag(v, 50, 100, 350, 100) moves through (200, 100) to (350, 100).
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void paintViewDrawsEachStrokeInTheBrushFromPaintAppPrefsAndKeepsIt() {
        // Written before the view is made, because the view reads its brush from these keys when
        // it is constructed.
        activity.getSharedPreferences("PaintAppPrefs", Context.MODE_PRIVATE).edit()
                .putInt("brush_color", Color.RED).putInt("brush_size", 24).commit();
        PaintView paint = host(new PaintView(activity, null));

        drag(paint, 50, 100, 350, 100);
        assertEquals(1, paint.paths.size());
        Stroke stroke = paint.paths.get(0);
        assertEquals(Color.RED, stroke.paint.getColor());
        assertEquals(24f, stroke.paint.getStrokeWidth(), 0f);
        RectF bounds = new RectF();
        stroke.path.computeBounds(bounds, true);
        // A horizontal drag gives bounds of zero height: from x 50 to 350, all at y 100.
        assertEquals(new RectF(50, 100, 350, 100), bounds);
        Canvas canvas = new Canvas();
        paint.draw(canvas);
        // One drawn path per stored stroke, in that stroke's own paint.
        assertEquals(1, shadowOf(canvas).getPathPaintHistoryCount());
        assertEquals(Color.RED, shadowOf(canvas).getDrawnPathPaint(0).getColor());

        // A new brush is stored for the next start and paints only the next stroke.
        paint.setBrushColor(Color.BLUE);
        paint.setBrushSize(8);
        assertEquals(Color.BLUE, activity.getSharedPreferences("PaintAppPrefs", Context.MODE_PRIVATE).getInt("brush_color", 0));
        // A freshly made view reads size 8, which shows setBrushSize stored it.
        assertEquals(8, new PaintView(activity, null).getBrushSize());
        // A placeholder in the redo list, to check that the next stroke empties it.
        paint.undonePaths.add(new Stroke());
        drag(paint, 50, 300, 350, 300);
        // The first stroke stays red after the brush changed, so strokes do not share one Paint.
        assertEquals(Color.RED, stroke.paint.getColor());
        assertEquals(Color.BLUE, paint.paths.get(1).paint.getColor());
        assertEquals(8f, paint.paths.get(1).paint.getStrokeWidth(), 0f);
        assertNotSame(stroke.paint, paint.paths.get(1).paint);
        assertTrue("a new stroke drops the redo history", paint.undonePaths.isEmpty());
    }

    @Test
    public void tracingViewSavesTheTracedStrokeUnderItsLetterAndPlaysItsSound() throws Exception {
        TracingView tracing = host(new TracingView(activity, null));
        // With nothing stored, the view starts on "A".
        assertEquals("A", tracing.letter);

        drag(tracing, 100, 200, 300, 200);
        // Finishing a stroke starts the feedback player.
        assertTrue(tracing.feedback.player.isPlaying());
        JSONArray saved = new JSONArray(activity.getSharedPreferences("TracingData", Context.MODE_PRIVATE).getString("A", ""));
        assertEquals(1, saved.length());
        JSONArray points = saved.getJSONArray(0);
        assertEquals(40, points.length()); // 200 px sampled every 5 px
        // Each saved point is an object with x and y fields.
        assertTrue(points.getJSONObject(0).has("x") && points.getJSONObject(0).has("y"));
        Canvas canvas = new Canvas();
        tracing.draw(canvas);
        // The letter itself is drawn as text before any stroke.
        assertEquals("A", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals(1, shadowOf(canvas).getPathPaintHistoryCount());

        // The letter's strokes come back when the view is made again; another letter starts empty.
        TracingView again = new TracingView(activity, null);
        // A new view reloads the one stroke saved under "A".
        assertEquals(1, again.paths.size());
        again.setLetter("B");
        assertEquals(0, again.paths.size());
        // A view made after setLetter("B") starts on "B", so the chosen letter is stored as well.
        assertEquals("B", new TracingView(activity, null).letter);
    }
}
