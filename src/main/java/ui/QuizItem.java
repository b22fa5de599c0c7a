package ui;

/**
 * One card of a group screen: its quiz's win and open counts, picture, title, and optionally an
 * animation (raw resource id as text, "" for none) or a word shown on the card.
 */
public class QuizItem {
    public final int wins;
    public final int imageRes;
    public final String title;
    public final int views;
    public final String animation;
    public final String text;

    public QuizItem(int wins, int imageRes, String title, int views, String animation, String text) {
        this.wins = wins;
        this.imageRes = imageRes;
        this.title = title;
        this.views = views;
        this.animation = animation;
        this.text = text;
    }
}
