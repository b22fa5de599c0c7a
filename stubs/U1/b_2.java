// Stand-in for the Google Maps SDK's OnMapReadyCallback. MainActivityAtlas implements it but
// declares no callback method, so the method has an empty default.
package U1;

public interface b_2 {
    default void onMapReady(S0.l_2 map) {
    }
}
