// Stand-in for emoji2-views-helper's internal EmojiTextViewHelper.HelperInternal19 (not public), used only by
// MenuActionHandler's unreached TextView constructor (kind 24).
package text;

import android.widget.TextView;

public class TextViewDelegate {
    public final TextView textView;

    public TextViewDelegate(TextView textView) {
        this.textView = textView;
    }
}
