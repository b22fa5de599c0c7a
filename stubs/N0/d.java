// Stand-in for the Google Maps SDK's internal map delegate of a SupportMapFragment (not
// available here). MainActivityAtlas registers itself as the map-ready callback through f(..);
// this delegate keeps the callbacks it is given and hands each one its fragment's map at once.
package N0;

import java.util.ArrayList;

public class d {
    public final ArrayList<Object> callbacks = new ArrayList<>();
    public final S0.l_2 map;

    public d(S0.l_2 map) {
        this.map = map;
    }

    public void f(Object onMapReadyCallback) {
        callbacks.add(onMapReadyCallback);
        ((U1.b_2) onMapReadyCallback).onMapReady(map);
    }
}
