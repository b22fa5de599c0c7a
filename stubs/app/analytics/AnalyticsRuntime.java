// Stand-in for a Firebase measurement internal (not available here), used only by TaskRunner's unreached kind 0 (trigger registration).
package app.analytics;

public class AnalyticsRuntime {
    public final Config config = new Config();

    public static class Config {
        public boolean isFlagEnabled(Object scope, Object flag) {
            return false;
        }
    }
}
