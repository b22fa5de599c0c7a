// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not available here): the
// base of the project's full-screen ad callbacks; every event is a no-op unless overridden.
package app.ads;

public abstract class FullscreenContentListener {
    public void onClicked() {
    }

    public void onDismissed() {
    }

    public void onShowFailed() {
    }

    public void onImpression() {
    }

    public void onShown() {
    }
}
