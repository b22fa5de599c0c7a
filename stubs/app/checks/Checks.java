// Stand-in for Google sign-in's Preconditions as SignInPrefs calls it.
package app.checks;

public final class Checks {
    public static Object requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
