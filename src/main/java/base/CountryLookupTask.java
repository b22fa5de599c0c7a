package base;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import mz.co.dlg.kidsquiz.MainActivityAtlas;

/**
 * Atlas (kind 0): looks the shown country's name up with the Geocoder on a worker thread, keeps
 * the place (latitude, longitude) in the screen's countryCache and, on the UI thread, marks it on
 * the map and moves the map's camera there.
 */
public final class CountryLookupTask implements Runnable {
    public final MainActivityAtlas activity;
    public final int kind;
    public final String name;

    public CountryLookupTask(MainActivityAtlas activity, int kind, String name) {
        this.activity = activity;
        this.kind = kind;
        this.name = name;
    }

    @Override
    public void run() {
        MainActivityAtlas a = activity;
        double[] place = (double[]) a.countryCache.get(name);
        if (place == null) {
            try {
                List<Address> found = new Geocoder(a).getFromLocationName(name, 1);
                if (found == null || found.isEmpty()) {
                    return;
                }
                place = new double[]{found.get(0).getLatitude(), found.get(0).getLongitude()};
                a.countryCache.put(name, place);
            } catch (IOException e) {
                Log.e("CountryLookupTask", "Geocoder lookup failed for " + name, e);
                return;
            }
        }
        final double[] target = place;
        a.runOnUiThread(() -> {
            if (a.map != null) {
                a.map.clear();
                a.map.addMarker(name);
                a.map.moveCamera(target);
            }
        });
    }
}
