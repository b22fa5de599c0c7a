package ui;

/**
 * One tile of the apps and quiz hubs: picture, title, open count, and optionally an animation
 * (raw resource id as text, "" for none) or a word shown on the tile.
 */
public class ListItem {
    public final int imageRes;
    public final String title;
    public final int views;
    public final String animation;
    public final String text;

    public ListItem(int imageRes, String title, int views, String animation, String text) {
        this.imageRes = imageRes;
        this.title = title;
        this.views = views;
        this.animation = animation;
        this.text = text;
    }
}
