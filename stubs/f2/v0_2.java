// Stand-in for a Firebase / Google measurement internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package f2;

public class v0_2 {
    public final l_2 G = new l_2();
    private final Logs logs = new Logs();

    public Logs j() {
        return logs;
    }

    public static class Logs {
        public final Channel A = new Channel();
    }

    public static class Channel {
        public void g(String message) {
        }
    }
}
