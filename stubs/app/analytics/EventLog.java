// Stand-in for a Firebase measurement internal (not available here), used only by TaskRunner's unreached kind 0 (trigger registration).
package app.analytics;

public class EventLog {
    public final Channel verbose = new Channel();

    public static class Channel {
        public void log(Object subject, String message) {
        }
    }
}
