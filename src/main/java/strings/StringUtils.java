package strings;

/** Joins the parts of resource and file names, e.g. "q10_" + "batman" or ".temp" + "json". */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
