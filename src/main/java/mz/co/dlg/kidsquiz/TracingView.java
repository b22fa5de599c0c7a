/*
 * Shows a pale letter and lets the user trace over it by finger. Each finished stroke is sampled
 * into points and saved as JSON under the letter's key in the "TracingData" preferences, and those
 * strokes are rebuilt as paths when the view is built or the letter changes. The same preferences
 * file holds the last traced letter and the stroke colour name. The constructor reads both of
 * those first, because loadPaths keys its lookup on the letter field. Each stroke lift also plays
 * a completion sound through FeedbackPlayer.
 */
package mz.co.dlg.kidsquiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import feedback.FeedbackPlayer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TracingView extends View {
    /**
     * Used both as the glyph drawn in onDraw and as the preferences key under which this letter's
     * strokes are stored.
     */
    public String letter = "A";
    public final Paint letterPaint;
    public final Paint strokePaint;
    public Path currentPath;
    /**
     * Finished strokes for the current letter, drawn in list order under any stroke still in
     * progress.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    /**
     * Previous touch point of the stroke in progress; ACTION_MOVE reads it to build the next curve
     * segment.
     */
    public float lastX, lastY;

    /**
     * One file holds "last_traced_letter", "trace_color" and one JSON entry per traced letter.
     */
    public final SharedPreferences tracingPrefs;
    public final FeedbackPlayer feedback;
    public final Context context;

    public TracingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Stroke Paint
        strokePaint = new Paint();
        strokePaint.setColor(Color.BLUE);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Round caps and joins keep the 20-pixel stroke free of notches at corners and ends.
        strokePaint.setStrokeWidth(20f);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        // Letter Paint
        letterPaint = new Paint();
        // Text size is left unset here because onDraw recomputes it from the view's size on every
        // draw.
        letterPaint.setColor(Color.parseColor("#cdcdcd"));
        letterPaint.setTypeface(Typeface.DEFAULT_BOLD);
        letterPaint.setTextAlign(Paint.Align.CENTER);

        this.context = context;

        // Built once with the short completion clip and reused on every finger lift.
        feedback = new FeedbackPlayer(getContext(), R.raw.complete_short);
        
        this.tracingPrefs = context.getSharedPreferences("TracingData", Context.MODE_PRIVATE);

        // Determine alphabet based on language
        String appLang = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .getString("language", "en-US");

        // The alphabet only validates the stored letter; nothing else reads it after the
        // constructor.
        String alphabet;
        String defaultLetter = "A";

        // Cases that leave defaultLetter unset keep "A". Any language code not listed falls to the
        // plain A-Z, a-z, 0-9 set.
        switch (appLang) {
            case "bn-BD":
                alphabet = "অআইঈউঊঋএঐওঔকখগঘঙচছজঝঞটঠডঢণতথদধনপফবভমযরলশষসহabcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "অ";
                break;
            case "hi-IN": case "mr-IN": case "ne-NP":
                alphabet = "अआइईउऊऋएऐओऔकखगघङचछजझञटठडढणतथदधनपफबभमयरलवशषसहabcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "अ";
                break;
            case "ar-SA": case "ur-PK":
                alphabet = "ابتثجحخدذرزسشصضطظعغفقكلمنهويabcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "ا";
                break;
            case "es-ES":
                alphabet = "ABCDEFGHIJKLMNÑOPQRSTUVWXYZabcdefghijklmnñopqrstuvwxyz0123456789";
                break;
            case "de-DE":
                alphabet = "AÄBCDEFGHIJKLMNOÖPQRSTUÜVWXYZßaäbcdefghijklmnoöpqrstuüvwxyz0123456789";
                break;
            case "cs-CZ": case "sk-SK":
                alphabet = "AÁBCČDĎEÉĚFGHIÍJKLMNŇOÓPQRŘSŠTŤUÚVWXYÝZŽaábcčdďeéěfghiíjklmnňoópqrřsštťuúvwxyýzž0123456789";
                break;
            case "pl-PL":
                alphabet = "AĄBCĆDEĘFGHIJKLŁMNŃOÓPRSŚTUVWXYZŹŻaąbcćdeęfghijklłmnńoóprsśtuvwxyzźż0123456789";
                break;
            case "ro-RO":
                alphabet = "AĂÂBCDEFGHIÎJKLMNOPQRSȘTȚUVWXYZaăâbcdefghiîjklmnopqrsștuvwxyzț0123456789";
                break;
            case "si-LK":
                alphabet = "\u0d85\u0d86\u0d89\u0d8a\u0d8b\u0d8c\u0d8d\u0d91\u0d92\u0d94\u0d95\u0d9a\u0d9b\u0d9c\u0d9d\u0da0\u0da1\u0da2\u0da3\u0da7\u0da8\u0da9\u0daa\u0dad\u0dae\u0daf\u0db0\u0db1\u0db4\u0db5\u0db6\u0db7\u0db8\u0dba\u0dbb\u0dbd\u0dc0\u0dc1\u0dc2\u0dc3\u0dc4\u0dc5\u0dc6abcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "\u0d85";
                break;
            case "bg-BG": case "ru-RU": case "uk-UA": case "sr-RS":
                alphabet = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЫЭЮЯабвгдеёжзийклмнопрстуфхцчшщыэюяabcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "А";
                break;
            case "el-GR":
                alphabet = "ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΤΥΦΧΨΩαβγδεζηθικλμνξοπρστυφχψωςabcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "Α";
                break;
            case "ta-IN":
                alphabet = "\u0b85\u0b86\u0b87\u0b88\u0b89\u0b8a\u0b8e\u0b8f\u0b90\u0b92\u0b93\u0b94\u0b95\u0b99\u0b9a\u0b9e\u0b9f\u0ba3\u0ba4\u0ba8\u0baa\u0bae\u0baf\u0bb0\u0bb2\u0bb5\u0bb4\u0bb3\u0b83abcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "அ";
                break;
            case "te-IN":
                alphabet = "\u0c05\u0c06\u0c07\u0c08\u0c09\u0c0a\u0c0b\u0c0e\u0c0f\u0c10\u0c12\u0c13\u0c14\u0c15\u0c16\u0c17\u0c18\u0c19\u0c1a\u0c1b\u0c1c\u0c1d\u0c1e\u0c1f\u0c20\u0c21\u0c22\u0c23\u0c24\u0c25\u0c26\u0c27\u0c28\u0c2a\u0c2b\u0c2c\u0c2d\u0c2e\u0c2f\u0c30\u0c32\u0c35\u0c36\u0c37\u0c38\u0c39abcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "అ";
                break;
            case "th-TH":
                alphabet = "กขฃคฅฆงจฉชซฌญฎฏฐฑฒณดตถทธนบปผฝพฟภมยรลวศษสหฬอฮabcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "ก";
                break;
            case "ja-JP":
                alphabet = "あいうえおかきくけこさしすせそたちつてとなにぬねのはひふへほまみむめもやゆよらりるれろわをんabcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "あ";
                break;
            case "zh-CN": case "zh-TW":
                alphabet = "一二三四五六七八九十abcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "一";
                break;
            case "ko-KR":
                alphabet = "가나다라마바사아자차카타파하abcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "가";
                break;
            case "fi-FI": case "sv-SE":
                alphabet = "AÅÄBCDEFGHIJKLMNOÖPQRSTUVWXYZaåäbcdefghijklmnoöpqrstuvwxyz0123456789";
                break;
            case "da-DK": case "nb-NO":
                alphabet = "AÆØÅBCDEFGHIJKLMNOPQRSTUVWXYZaæøåbcdefghijklmnopqrstuvwxyz0123456789";
                break;
            case "hu-HU":
                alphabet = "AÁBCDEÉFGHIÍJKLMNOÓÖŐPQRSTUÚÜŰVWXYZaábcdeéfghiíjklmnoóöőpqrstuúüűvwxyz0123456789"; // Hungarian has extra vowels with diacritics
                break;
            case "he-IL":
                alphabet = "אבגדהוזחטיכלמנסעפצקרשתabcdefghijklmnopqrstuvwxyz0123456789"; // Hebrew
                defaultLetter = "א";
                break;
            case "vi-VN":
                alphabet = "AĂÂBCDĐEÊGHIKLMNOÔƠPQRSTUƯVXYaăâbcdđeêghiklmnopqrsuưvxyabcdefghijklmnopqrstuvwxyz0123456789";
                break;
            case "is-IS":
                alphabet = "AÁBDÐEÉFGHIÍJKLMNOÓPQRSTUÚVWXYÝÞÆÖaábdðeéfghiíjklmnoópqrstuúvwxyýþæö0123456789";
                break;
            case "pa-IN": // punjabi (gurmukhi)
                alphabet = "\u0a05\u0a06\u0a07\u0a08\u0a09\u0a0a\u0a0f\u0a10\u0a13\u0a14\u0a15\u0a16\u0a17\u0a18\u0a19\u0a1a\u0a1b\u0a1c\u0a1d\u0a1e\u0a1f\u0a20\u0a21\u0a22\u0a23\u0a24\u0a25\u0a26\u0a27\u0a28\u0a2a\u0a2b\u0a2c\u0a2d\u0a2e\u0a2f\u0a30\u0a32\u0a35\u0a36\u0a38\u0a39abcdefghijklmnopqrstuvwxyz0123456789";
                defaultLetter = "\u0a05";
                break;
            default:
                alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
                break;
        }
        // Load last traced letter from preferences or use the default
        String lastTraced = tracingPrefs.getString("last_traced_letter", defaultLetter);
        // Validate retrieved letter against alphabet
        if (alphabet.contains(lastTraced)) {
            this.letter = lastTraced;
        } else {
            this.letter = defaultLetter; // Fallback if stored letter is invalid
        }

        // Load and set the tracing color
        SharedPreferences prefs = context.getSharedPreferences("TracingData", Context.MODE_PRIVATE);
        // Lower-casing lets a stored "Red" match "red"; any name not listed, including the
        // missing-key default, leaves the stroke blue.
        String color = prefs.getString("trace_color", "blue").toLowerCase();

        switch (color) {
            case "red": strokePaint.setColor(Color.RED); break;
            case "green": strokePaint.setColor(Color.parseColor("#008000")); break;
            case "yellow": strokePaint.setColor(Color.YELLOW); break;
            case "cyan": strokePaint.setColor(Color.CYAN); break;
            case "magenta": strokePaint.setColor(Color.MAGENTA); break;
            case "orange": strokePaint.setColor(Color.parseColor("#FFA500")); break;
            case "pink": strokePaint.setColor(Color.parseColor("#FF69B4")); break;
            case "violet": strokePaint.setColor(Color.parseColor("#8A2BE2")); break;
            case "indigo": strokePaint.setColor(Color.parseColor("#4B0082")); break;
            case "teal": strokePaint.setColor(Color.parseColor("#008080")); break;
            case "brown": strokePaint.setColor(Color.parseColor("#A52A2A")); break;
            default: strokePaint.setColor(Color.BLUE); break;
        }

        // Load saved strokes
        loadPaths();
    }

    /** Load saved strokes from SharedPreferences */
    public final void loadPaths() {
        // Clearing currentPath drops a stroke still in progress, so a letter change mid-drag
        // discards it and the later ACTION_MOVE and ACTION_UP events are ignored.
        paths.clear();
        currentPath = null;
        // Stored format is an array of strokes, each an array of {"x","y"} objects in view pixels;
        // a missing key yields the empty string and no strokes.
        String saved = tracingPrefs.getString(letter, "");
        if (!saved.isEmpty()) {
            try {
                JSONArray pathsArray = new JSONArray(saved);
                for (int i = 0; i < pathsArray.length(); i++) {
                    JSONArray pathArray = pathsArray.getJSONArray(i);
                    Path path = new Path();
                    for (int j = 0; j < pathArray.length(); j++) {
                        JSONObject point = pathArray.getJSONObject(j);
                        float x = (float) point.getDouble("x");
                        float y = (float) point.getDouble("y");
                        // The first point starts the path and the rest join it with straight
                        // lines, so the saved samples come back as a polyline.
                        if (j == 0) path.moveTo(x, y);
                        else path.lineTo(x, y);
                    }
                    paths.add(path);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Forces a redraw so the restored strokes show without waiting for the next touch.
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Adjusted text size and positioning
        float textSize = Math.min(width, height) * 0.6f;
        // The glyph scales with the shorter side: a 1000x800 view gives a text size of 480.
        letterPaint.setTextSize(textSize);
        int x = width / 2;
        // Text is drawn from its baseline, so pushing y down by a third of the size roughly
        // centres the glyph; for 1000x800 that is x 500, y 400 + 160 = 560.
        int y = (height / 2) + (int) (textSize / 3);

        // Draw the letter (Background Guide)
        canvas.drawText(letter, x, y, letterPaint);

        // Draw saved paths
        for (Path path : paths) canvas.drawPath(path, strokePaint);

        // Draw current path
        if (currentPath != null) canvas.drawPath(currentPath, strokePaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        // getAction is compared without masking, so only single-pointer DOWN, MOVE and UP codes
        // match; other actions fall through untouched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each finger-down starts a fresh path, replacing any unfinished one that was
                // never lifted.
                currentPath = new Path();
                currentPath.moveTo(touchX, touchY);
                lastX = touchX;
                lastY = touchY;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // A null path means no DOWN started this stroke in this view, or loadPaths cleared
                // it, so the move is ignored.
                if (currentPath != null) {
                    // The control point is the midpoint between the previous and current touch,
                    // and the segment ends at the current touch.
                    currentPath.quadTo((lastX + touchX) / 2, (lastY + touchY) / 2, touchX, touchY);
                    lastX = touchX;
                    lastY = touchY;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    // The stroke moves into the saved list before serialising, so the write below
                    // includes it.
                    paths.add(currentPath);
                    currentPath = null;

                    feedback.play();

                    // Save paths to SharedPreferences
                    SharedPreferences.Editor editor = tracingPrefs.edit();
                    String key = letter;
                    // Every stroke for this letter is rewritten on each lift, replacing the
                    // earlier entry rather than appending to it.
                    JSONArray pathsArray = new JSONArray();

                    for (Path path : paths) {
                        JSONArray pathArray = new JSONArray();
                        // forceClosed is false, so the measured length follows the stroke as drawn
                        // without a closing segment back to its start.
                        PathMeasure pm = new PathMeasure(path, false);
                        float distance = 0;
                        float[] pos = new float[2];
                        // Samples every 5 pixels along the stroke from distance 0. A 12-pixel
                        // stroke yields points at 0, 5 and 10, leaving out the end point. A tap
                        // with zero length yields an empty array, which loads back as an empty
                        // path.
                        while (distance < pm.getLength()) {
                            pm.getPosTan(distance, pos, null);
                            try {
                                JSONObject point = new JSONObject();
                                point.put("x", pos[0]);
                                point.put("y", pos[1]);
                                pathArray.put(point);
                            } catch (JSONException e) { e.printStackTrace(); }
                            distance += 5; // Density
                        }
                        pathsArray.put(pathArray);
                    }
                    // apply writes in the background; the in-memory paths list already holds the
                    // stroke, so drawing does not wait for it.
                    editor.putString(key, pathsArray.toString());
                    editor.apply();
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps this view receiving the MOVE and UP events that
        // follow a DOWN.
        return true;
    }

    public void setLetter(String newLetter) {
        // The letter is stored and persisted before loadPaths runs, because loadPaths uses it as
        // the key for the strokes to restore.
        this.letter = newLetter;

        // Save the new letter in preferences
        SharedPreferences.Editor editor = tracingPrefs.edit();
        // Saved as "last_traced_letter" so the constructor can reopen on this letter, provided it
        // appears in the current language's alphabet.
        editor.putString("last_traced_letter", letter);
        editor.apply();

        loadPaths();
        invalidate();
    }
}
