// Stand-in for androidx.core's internal ContentInfoCompat.BuilderCompat (not public), used only by FileCache's unreached
// type 17.
package content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setFlags(int flags);

    ContentPayload build();

    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);
}
