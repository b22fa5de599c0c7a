/*
 * Saves finished quiz results into a SCORES table through QuizDbHelper and reads back per-quiz
 * summaries, while one instance also serves as a value supplier, preference summary provider,
 * module version chooser, view-model factory, component factory and string lookup. Of the instance
 * methods, only get() depends on the kind field. Each database method builds its own helper, opens
 * the database, and closes it before returning. The two read methods return lists of eight-slot
 * Object arrays with the same layout, so callers can treat their rows alike. saveScore writes
 * dates as "dd-MM-yyyy HH:mm:ss" text, and the read methods parse END_TIME back with that same
 * pattern.
 */
package app.quiz.stats;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.S3;
import com.google.android.gms.internal.measurement.T2_2;
import com.google.android.gms.internal.measurement.U3;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import app.quiz.handlers.QuizDbHelper;
import app.quiz.handlers.QuizResult;

import factory.InstanceFactory;
import lookup.LookupSource;
import lookup.StringLookup;
import modules.ModulePolicy;
import modules.ModuleSelection;
import modules.ModuleVersions;
import registry.ComponentLookup;
import supply.ValueSupplier;
import viewmodel.DefaultViewModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * A single class implements many unrelated interfaces. Each interface method behaves the same for
 * every instance except get(), where kind picks the branch.
 */
public class ScoreStore implements ValueSupplier, Preference.SummaryProvider, ModulePolicy, ViewModelProvider.Factory, InstanceFactory, StringLookup, LookupSource {

    /**
     * Static slots, so every caller that uses these two references shares the same instances.
     */
    public static ScoreStore primary;
    public static ScoreStore secondary;
    /**
     * Fixed at construction and read only by get(). Values 14 to 28 select a specific branch, and
     * any other value falls to the default branch.
     */
    public final int kind;

    public ScoreStore(int kind) {
        this.kind = kind;
    }

    /**
     * Each branch first calls get() on the n field of its holder class, then reads a value through
     * a() and casts it. A wrong cast throws ClassCastException at the call site.
     */
    @Override
    public Object get() {
        // Each kind reads a different measurement flag value
        switch (kind) {
            // Kinds 14, 15, 16 and 26 narrow the Long to int with a plain cast, which keeps only
            // the low 32 bits. For example, 4294967297L becomes 1. A null value would throw
            // NullPointerException when it is unboxed.
            case 14:
                R2_2.n.get();
                return (int) ((Long) T2_2.T.a()).longValue();
            case 15:
                R2_2.n.get();
                return (int) ((Long) T2_2.P.a()).longValue();
            case 16:
                R2_2.n.get();
                return (int) ((Long) T2_2.n.a()).longValue();
            case 17:
                R2_2.n.get();
                return (Long) T2_2.b.a();
            case 18:
                R2_2.n.get();
                return (Long) T2_2.K.a();
            case 19:
                R2_2.n.get();
                return (Long) T2_2.s.a();
            case 20:
                R2_2.n.get();
                return (Long) T2_2.A.a();
            case 21:
                R2_2.n.get();
                return (Long) T2_2.u.a();
            case 22:
                R2_2.n.get();
                return (Long) T2_2.S.a();
            // Kinds 23 and 24 use the S3 and U3 pair instead of R2_2 and T2_2, and return a
            // Boolean and a String rather than a number.
            case 23:
                S3.n.get();
                return (Boolean) U3.a.a();
            case 24:
                S3.n.get();
                return (String) U3.f.a();
            case 25:
                R2_2.n.get();
                return (Long) T2_2.d.a();
            case 26:
                R2_2.n.get();
                return (int) ((Long) T2_2.o.a()).longValue();
            case 27:
                R2_2.n.get();
                return (Long) T2_2.G.a();
            case 28:
                R2_2.n.get();
                return (Long) T2_2.H.a();
            // Any kind outside 14 to 28 lands here and gets a String.
            default:
                R2_2.n.get();
                return (String) T2_2.f.a();
        }
    }

    /**
     * Ignores modelClass and returns a fresh DefaultViewModel on every call, whatever type was
     * requested.
     */
    @Override
    public ViewModel create(Class modelClass) {
        return new DefaultViewModel();
    }

    /**
     * Passes the lookup straight to the registrar's static factory method and returns whatever
     * that method builds.
     */
    @Override
    public Object create(ComponentLookup container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * Returns null for every pair of inputs.
     */
    @Override
    public String resolve(String first, String second) {
        return null;
    }

    /**
     * Reports both versions and a selection code: 0 when neither side has a version, -1 when the
     * local version is at least the remote one, and 1 when the remote version is newer. For
     * example, local 2 and remote 5 give 1, and local 3 and remote 3 give -1.
     */
    @Override
    public ModuleSelection select(Context context, String moduleId, ModuleVersions versions) {
        ModuleSelection result = new ModuleSelection();
        result.localVersion = versions.getLocalVersion(context, moduleId);
        int remoteVersion = versions.getRemoteVersion(context, moduleId, true);
        result.remoteVersion = remoteVersion;
        int localVersion = result.localVersion;
        // Checked before the comparison, because 0 >= 0 would otherwise choose -1.
        if (localVersion == 0 && remoteVersion == 0) {
            result.selection = 0;
        } else if (localVersion >= remoteVersion) {
            result.selection = -1;
        } else {
            result.selection = 1;
        }
        return result;
    }

    /**
     * Inserts one row for a finished quiz and then trims the table. The call does nothing if
     * either timestamp is missing.
     */
    public void saveScore(Context context, QuizResult quizResult) {
        SQLiteOpenHelper quizDbHelper = new QuizDbHelper(context, 0);
        // The guard runs before the database is opened, so an incomplete result never opens a
        // connection.
        if ((Date) quizResult.startTime == null || (Date) quizResult.endTime == null) { return; }
        SQLiteDatabase db = quizDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The read methods parse END_TIME with this exact pattern, so changing it here requires
        // changing it there too. SimpleDateFormat uses the device's default time zone.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        values.put("QUIZ", (String) quizResult.quiz);
        values.put("NUMBER_OF_QUESTIONS", (int) quizResult.numberOfQuestions);
        values.put("START_TIME", dateFormat.format((Date) quizResult.startTime));
        values.put("END_TIME", dateFormat.format((Date) quizResult.endTime));
        values.put("ERRORS", (int) quizResult.errors);
        values.put("SCORE", (int) quizResult.score);
        // Each saved row gets a new random identifier, so two identical results still get
        // different UID values.
        values.put("UID", (String) UUID.randomUUID().toString());
        // The insert runs before the trim, so the new row is counted among the rows that are kept.
        db.insert("SCORES", null, values);
        // Clean up the scores: keep only the 10000 most recent ones
        db.execSQL("DELETE FROM SCORES WHERE SCORE_ID NOT IN ( SELECT SCORE_ID FROM SCORES ORDER BY SCORE_ID DESC LIMIT 0,10000)");
        // The connection is closed on every path that opened it in this method.
        db.close();
    }

    /**
     * The preference must be a ListPreference, or the cast throws ClassCastException.
     */
    @Override
    public CharSequence provideSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        // The chosen entry, or the not-set string while nothing is chosen.
        return TextUtils.isEmpty(listPreference.getEntry()) ? listPreference.getContext().getString(mz.co.dlg.kidsquiz.R.string.not_set) : listPreference.getEntry();
    }

    /**
     * Returns exactly one row for the given quiz name. The inner subquery produces one row, and
     * the grouped results side matches it at most once.
     */
    public ArrayList getQuizResults(Context context, String quiz) {
        SQLiteOpenHelper quizDbHelper = new QuizDbHelper(context, 0);
        ArrayList<Object[]> scores = new ArrayList<Object[]>();
        // For the quiz's latest game by SCORE_ID, let N be its NUMBER_OF_QUESTIONS. Column 2 is
        // the best SCORE among that quiz's games with the same N, minus 1. Column 3 is N minus 1,
        // column 4 is column 2 over column 3 times 100, column 5 is the latest END_TIME, column 6
        // counts all games, and column 7 counts games whose (SCORE-1)/(N-1)*100 exceeds 99. For
        // example, a latest N of 11 with a best SCORE of 9 gives 8, 10 and 80.0. Only SCORE 11 of
        // 11 counts as successful, because SCORE 10 gives 90.
        String query =
            "SELECT game.*,results.* " +
                "FROM (" +
                "SELECT ? As quiz " +
                ") as game " +
                "LEFT JOIN (" +
                "SELECT QUIZ," +
                "(" +
                "SELECT MAX(SCORE)-1 " +
                "FROM SCORES WHERE SCORES.NUMBER_OF_QUESTIONS-1=" +
                "(SELECT (NUMBER_OF_QUESTIONS-1) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ ORDER BY SCORES.SCORE_ID DESC LIMIT 1) AND SCORES.QUIZ=S.QUIZ" +
                ")," +
                "(SELECT (NUMBER_OF_QUESTIONS-1) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ ORDER BY SCORES.SCORE_ID DESC LIMIT 1)," +
                "((" +
                "SELECT MAX(SCORE)-1 " +
                "FROM SCORES WHERE SCORES.NUMBER_OF_QUESTIONS-1=" +
                "(SELECT (NUMBER_OF_QUESTIONS-1) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ ORDER BY SCORES.SCORE_ID DESC LIMIT 1) AND SCORES.QUIZ=S.QUIZ" +
                ")*1.0/(SELECT (NUMBER_OF_QUESTIONS-1) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ ORDER BY SCORES.SCORE_ID DESC LIMIT 1)*1.0)*100," +
                "(SELECT END_TIME FROM SCORES WHERE SCORES.QUIZ=S.QUIZ ORDER BY SCORES.SCORE_ID DESC LIMIT 1)," +
                "(SELECT COUNT(*) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ), " +
                "(SELECT COUNT(*) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ AND ((SCORE-1)*1.0/(NUMBER_OF_QUESTIONS-1)*1.0)*100 >99) " +
                "FROM SCORES S GROUP BY QUIZ" +
                ") AS results ON game.quiz=results.quiz ORDER BY game.quiz ASC";

        SQLiteDatabase db = quizDbHelper.getWritableDatabase();
        // The quiz name is bound as a parameter to the single "?" placeholder rather than joined
        // into the SQL.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(quiz)});
        // Same pattern as saveScore, so stored END_TIME text parses back into the same Date.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        if  (cursor.moveToFirst()) {
            do {
                // Eight slots that mirror the query's columns. Slot 1 would hold the results
                // side's own QUIZ column, which repeats the name, so it is left null.
                Object[] row = {
                    cursor.getString(0), // quiz name
                    null, // empty
                    cursor.getInt(2), // max score
                    cursor.getInt(3), // last number of questions
                    cursor.getDouble(4), // percentage
                    null, // end time of the last game, parsed below
                    cursor.getInt(6), // number of total played
                    cursor.getInt(7)  // number of successful
                };
                // The date is parsed only when at least one game was counted. A quiz with no rows
                // has no END_TIME to parse.
                if ((int) row[6] > 0) {
                    try {
                        // The parsed value replaces the null placeholder, so consumers see a Date
                        // or null in slot 5.
                        row[5] = df.parse(cursor.getString(5));
                    } catch (ParseException e) {
                        // If parsing fails, the error is only printed, slot 5 stays null, and the
                        // row is still added.
                        e.printStackTrace();
                    }
                };
                scores.add(row);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it came from.
        cursor.close();
        db.close();
        return scores;
    }

    /**
     * Returns one row for each name in a fixed list, in ascending name order, whether or not that
     * quiz has been played. Scores saved under names outside the list are not returned.
     */
    public ArrayList getAllQuizResults(Context context) {
        SQLiteOpenHelper quizDbHelper = new QuizDbHelper(context, 0);
        ArrayList<Object[]> scores = new ArrayList<Object[]>();
        // The ascending sort places names beginning with "z" after the others, and longer runs of
        // "z" sort later. For example, "zzvision-l8c3" sorts after "vision-l8c2" but before
        // "zzzzvision-l8c4". Names with no saved games still appear, with empty results columns.
        String query =
            "SELECT game.*,results.* " +
                "FROM (" +
                "SELECT 'vision-l1c1' As quiz " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-11' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-12' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-13' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-14' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-15' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-16' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzzzzzzz-roadsigns' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzzzzz-carbrands' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzzzz-carbrands' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n1' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n2' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n3' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzzzzzz-shapes' " +
                "UNION SELECT 'zzzzzzzzzzzz-vision-l8c5' " +
                "UNION SELECT 'zzzzzzzzzzzz-vision-l8c6' " +
                "UNION SELECT 'zzzzzzzzzzzzzz-letter-l1c11' " +
                "UNION SELECT 'zzzzzzzzzzzzzz-letter-l1c12' " +
                "UNION SELECT 'zzzzzzzzzzzzzz-letter-l1c13' " +
                "UNION SELECT 'zzzzzzzzzzzzzz-letter-l1c14' " +
                "UNION SELECT 'zzzzzzzzzzzzzz-letter-l1c15' " +
                "UNION SELECT 'zzzzzzzzzzzzzz-letter-l1c16' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzz-listen-l8c5' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzz-listen-l8c6' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzz-read-l8c5' " +
                "UNION SELECT 'zzzzzzzzzzzzzzzzzz-read-l8c6' " +
                "UNION SELECT 'zzzzzzzzzzgame14' " +
                "UNION SELECT 'zzzzzzzzzzgame15' " +
                "UNION SELECT 'zzzzzzzzzzgame16' " +
                "UNION SELECT 'zzzzzzzzzzgame17' " +
                "UNION SELECT 'zzzzzzzzzzgame18' " +
                "UNION SELECT 'zzzzzzzzzzgame19' " +
                "UNION SELECT 'zzzzzzzzletter-l3c1' " +
                "UNION SELECT 'zzzzzzzzletter-l3c2' " +
                "UNION SELECT 'zzzzzzgame13' " +
                "UNION SELECT 'zzzzzzgame12' " +
                "UNION SELECT 'zzzzzzgame11' " +
                "UNION SELECT 'zzzzvision-l8c4' " +
                "UNION SELECT 'zzzzlisten-l8c4' " +
                "UNION SELECT 'zzzzread-l8c4' " +
                "UNION SELECT 'zzvision-l8c3' " +
                "UNION SELECT 'zzlisten-l8c3' " +
                "UNION SELECT 'zzread-l8c3' " +
                "UNION SELECT 'vision-l1c2' " +
                "UNION SELECT 'vision-l1c3' " +
                "UNION SELECT 'vision-l2c1' " +
                "UNION SELECT 'vision-l2c2' " +
                "UNION SELECT 'vision-l2c3' " +
                "UNION SELECT 'vision-l3c1' " +
                "UNION SELECT 'vision-l3c2' " +
                "UNION SELECT 'vision-l3c3' " +
                "UNION SELECT 'vision-l4c1' " +
                "UNION SELECT 'vision-l4c2' " +
                "UNION SELECT 'vision-l4c3' " +
                "UNION SELECT 'vision-l5c1' " +
                "UNION SELECT 'vision-l5c2' " +
                "UNION SELECT 'vision-l5c3' " +
                "UNION SELECT 'vision-l6c1' " +
                "UNION SELECT 'vision-l6c2' " +
                "UNION SELECT 'vision-l6c3' " +
                "UNION SELECT 'vision-l7c1' " +
                "UNION SELECT 'vision-l7c2' " +
                "UNION SELECT 'vision-l7c3' " +
                "UNION SELECT 'vision-l8c1' " +
                "UNION SELECT 'vision-l8c2' " +
                "UNION SELECT 'letter-l1c1' " +
                "UNION SELECT 'letter-l1c2' " +
                "UNION SELECT 'letter-l2c1' " +
                "UNION SELECT 'letter-l2c2' " +
                "UNION SELECT 'math-l1c2' " +
                "UNION SELECT 'math-l2c1' " +
                "UNION SELECT 'math-l2c2' " +
                "UNION SELECT 'math-l1c1' " +
                "UNION SELECT 'listen-l1c1' " +
                "UNION SELECT 'listen-l1c2' " +
                "UNION SELECT 'listen-l1c3' " +
                "UNION SELECT 'listen-l2c1' " +
                "UNION SELECT 'listen-l2c2' " +
                "UNION SELECT 'listen-l2c3' " +
                "UNION SELECT 'listen-l3c1' " +
                "UNION SELECT 'listen-l3c2' " +
                "UNION SELECT 'listen-l3c3' " +
                "UNION SELECT 'listen-l4c1' " +
                "UNION SELECT 'listen-l4c2' " +
                "UNION SELECT 'listen-l4c3' " +
                "UNION SELECT 'listen-l5c1' " +
                "UNION SELECT 'listen-l5c2' " +
                "UNION SELECT 'listen-l5c3' " +
                "UNION SELECT 'listen-l6c1' " +
                "UNION SELECT 'listen-l6c2' " +
                "UNION SELECT 'listen-l6c3' " +
                "UNION SELECT 'listen-l7c1' " +
                "UNION SELECT 'listen-l7c2' " +
                "UNION SELECT 'listen-l7c3' " +
                "UNION SELECT 'listen-l8c1' " +
                "UNION SELECT 'listen-l8c2' " +
                "UNION SELECT 'read-l1c1' " +
                "UNION SELECT 'read-l1c2' " +
                "UNION SELECT 'read-l1c3' " +
                "UNION SELECT 'read-l2c1' " +
                "UNION SELECT 'read-l2c2' " +
                "UNION SELECT 'read-l2c3' " +
                "UNION SELECT 'read-l3c1' " +
                "UNION SELECT 'read-l3c2' " +
                "UNION SELECT 'read-l3c3' " +
                "UNION SELECT 'read-l4c1' " +
                "UNION SELECT 'read-l4c2' " +
                "UNION SELECT 'read-l4c3' " +
                "UNION SELECT 'read-l5c1' " +
                "UNION SELECT 'read-l5c2' " +
                "UNION SELECT 'read-l5c3' " +
                "UNION SELECT 'read-l6c1' " +
                "UNION SELECT 'read-l6c2' " +
                "UNION SELECT 'read-l6c3' " +
                "UNION SELECT 'read-l7c1' " +
                "UNION SELECT 'read-l7c2' " +
                "UNION SELECT 'read-l7c3' " +
                "UNION SELECT 'read-l8c1' " +
                "UNION SELECT 'read-l8c2' " +
                "UNION SELECT 'game4' " +
                "UNION SELECT 'game3' " +
                "UNION SELECT 'game6' " +
                "UNION SELECT 'game10') as game " +
                "LEFT JOIN (" +
                "SELECT QUIZ," +
                "(" +
                "SELECT MAX(SCORE)-1 " +
                "FROM SCORES WHERE SCORES.NUMBER_OF_QUESTIONS-1=" +
                "(SELECT (NUMBER_OF_QUESTIONS-1) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ ORDER BY SCORES.SCORE_ID DESC LIMIT 1) AND SCORES.QUIZ=S.QUIZ" +
                ")," +
                "(SELECT (NUMBER_OF_QUESTIONS-1) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ ORDER BY SCORES.SCORE_ID DESC LIMIT 1)," +
                "((" +
                "SELECT MAX(SCORE)-1 " +
                "FROM SCORES WHERE SCORES.NUMBER_OF_QUESTIONS-1=" +
                "(SELECT (NUMBER_OF_QUESTIONS-1) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ ORDER BY SCORES.SCORE_ID DESC LIMIT 1) AND SCORES.QUIZ=S.QUIZ" +
                ")*1.0/(SELECT (NUMBER_OF_QUESTIONS-1) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ ORDER BY SCORES.SCORE_ID DESC LIMIT 1)*1.0)*100," +
                "(SELECT END_TIME FROM SCORES WHERE SCORES.QUIZ=S.QUIZ ORDER BY SCORES.SCORE_ID DESC LIMIT 1)," +
                "(SELECT COUNT(*) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ), " +
                "(SELECT COUNT(*) FROM SCORES WHERE SCORES.QUIZ=S.QUIZ AND ((SCORE-1)*1.0/(NUMBER_OF_QUESTIONS-1)*1.0)*100 >99) " +
                "FROM SCORES S GROUP BY QUIZ" +
            ") AS results ON game.quiz=results.quiz ORDER BY game.quiz ASC";

        SQLiteDatabase db = quizDbHelper.getWritableDatabase();
        // This query has no placeholders, so it takes no arguments.
        Cursor cursor = db.rawQuery(query, null);
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        if  (cursor.moveToFirst()) {
            do {
                // Same slot layout as getQuizResults, so one consumer can read rows from either
                // method.
                Object[] row = {
                    cursor.getString(0), // quiz name
                    null, // empty
                    cursor.getInt(2), // max score
                    cursor.getInt(3), // last number of questions
                    cursor.getDouble(4), // percentage
                    null, // end time of the last game, parsed below
                    cursor.getInt(6), // number of total played
                    cursor.getInt(7)  // number of successful
                };
                // Without the play-count check, unplayed quizzes would reach parse() with no
                // END_TIME value.
                if ((int) row[6] > 0) {
                    try {
                        row[5] = df.parse(cursor.getString(5));
                    } catch (ParseException e) {
                        // A malformed stored date leaves slot 5 null for that quiz only, and the
                        // loop continues.
                        e.printStackTrace();
                    }
                };
                // Rows are appended in cursor order, which keeps the SQL's ascending name order.
                scores.add(row);
            } while (cursor.moveToNext());
        }
        // Both handles are released before the list is returned, so callers receive only plain
        // Java objects.
        cursor.close();
        db.close();
        return scores;
    }

}
