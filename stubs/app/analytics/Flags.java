// Stand-in for a Firebase measurement internal (not available here), used only by TaskRunner's unreached kind 0 (trigger registration).
package app.analytics;

public final class Flags {
    public static final Object TRIGGER_REGISTRATION = "trigger_registration";
}
