// Stand-in for the Google Maps SDK's GoogleMap (no map drawn here): it keeps what the code sets
// on it - markers, camera and listeners.
package S0;

import java.util.ArrayList;

public class l_2 {
    public final ArrayList markers = new ArrayList();
    public Object camera;
    public Object onMapClickListener;
    public Object onMarkerClickListener;

    public Object addMarker(Object markerOptions) {
        markers.add(markerOptions);
        return markerOptions;
    }

    public void moveCamera(Object cameraUpdate) {
        camera = cameraUpdate;
    }

    public void animateCamera(Object cameraUpdate) {
        camera = cameraUpdate;
    }

    public void clear() {
        markers.clear();
    }

    public void setOnMapClickListener(Object listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(Object listener) {
        onMarkerClickListener = listener;
    }
}
