// Stand-in for the Google Maps SDK's internal map delegate of a SupportMapFragment (not
// available here). MainActivityAtlas registers itself as the map-ready callback through f(..);
// this delegate keeps the callbacks it is given.
package N0;

import java.util.ArrayList;

public class d {
    public final ArrayList<Object> callbacks = new ArrayList<>();

    public void f(Object onMapReadyCallback) {
        callbacks.add(onMapReadyCallback);
    }
}
