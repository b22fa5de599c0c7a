package text;

/**
 * Starts a name that the caller completes, e.g. of("cat", "_girl_").append(language) for the
 * voice "cat_girl_en".
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder of(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
