// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.DropReason;

public class EventStore implements MetricsStore, EventCleaner {
    public final Clock clock = new Clock();
    public final Config config = new Config();

    public SQLiteDatabase getDatabase() {
        throw new UnsupportedOperationException("no event store here");
    }

    public static Object withCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Object runInTransaction(Object function) {
        throw new UnsupportedOperationException("no event store here");
    }

    public void recordDroppedEvents(int count, DropReason reason, String source) {
    }

    public static class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }

    public static class Config {
        public long maxEventAgeMs;
    }
}
