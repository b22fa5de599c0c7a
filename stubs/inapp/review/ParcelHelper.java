// Stand-in for Play Core's parcel helper: the flag the AIDL proxy reads before writing a Bundle.
package inapp.review;

public final class ParcelHelper {
    public static final int flag = 0;
}
