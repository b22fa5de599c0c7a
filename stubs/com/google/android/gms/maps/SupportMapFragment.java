// Stand-in for the Google Maps SDK's SupportMapFragment (no map tiles here): a real androidx
// Fragment showing an empty FrameLayout. Once its view exists it hands every waiting
// OnMapReadyCallback (queued in c0.h, or given to getMapAsync) one stand-in map (S0.l_2), and,
// as the SDK does once its delegate exists, sets the delegate c0.a (N0.d), which hands the same
// map at once to every callback registered with it from then on.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class SupportMapFragment extends Fragment {
    public final G1.f_2 c0 = new G1.f_2();
    private S0.l_2 map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (map == null) {
            map = new S0.l_2();
        }
        c0.a = new N0.d(map);
        deliverPending();
    }

    public void getMapAsync(U1.b_2 callback) {
        G1.B_2.c("getMapAsync must be called on the main thread.");
        ((ArrayList) c0.h).add(callback);
        if (map != null) {
            deliverPending();
        }
    }

    private void deliverPending() {
        ArrayList pending = new ArrayList((ArrayList) c0.h);
        ((ArrayList) c0.h).clear();
        for (Object callback : pending) {
            ((U1.b_2) callback).onMapReady(map);
        }
    }
}
