// Stand-in for a Firebase measurement internal (not available here), used only by TaskRunner's unreached kind 0 (trigger registration).
package app.analytics;

public class TriggerUri {
    public int key;
    public Object value;
    public String uri;
}
