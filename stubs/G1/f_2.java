// Stand-in for the Google Maps SDK's fragment delegate holder: a = the map delegate (stays null
// with the stand-in), h = OnMapReadyCallbacks waiting for the map.
package G1;

import java.util.ArrayList;

public class f_2 {
    public Object a;
    public final Object h = new ArrayList();
}
