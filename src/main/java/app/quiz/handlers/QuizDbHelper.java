package app.quiz.handlers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database with the SCORES table that ScoreStore writes and reads. SCORE_ID grows
 * with each insert, which ScoreStore relies on to keep the most recent rows.
 */
public class QuizDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "quiz_scores.db";
    public static final int DATABASE_VERSION = 1;
    public final int kind;

    public QuizDbHelper(Context context, int kind) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SCORES ("
                + "SCORE_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "QUIZ TEXT, "
                + "NUMBER_OF_QUESTIONS INTEGER, "
                + "START_TIME TEXT, "
                + "END_TIME TEXT, "
                + "ERRORS INTEGER, "
                + "SCORE INTEGER, "
                + "UID TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS SCORES");
        onCreate(db);
    }
}
