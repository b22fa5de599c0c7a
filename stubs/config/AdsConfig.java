// Stand-in for the Google Mobile Ads SDK's flag registry (not available here): instance holds the
// flag values (none are set here); a(flag) reads one. Only code no project caller reaches names it.
package config;

import java.util.HashMap;
import java.util.Map;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Map<Object, Object> flags = new HashMap<>();

    private AdsConfig() {
    }

    public Object a(Object flag) {
        return flags.get(flag);
    }
}
