// Stand-in for the Google Mobile Ads FullScreenContentCallback (events of an ad shown full screen).
package fullscreen;

public abstract class FullScreenContentCallback {
    /** The ad was clicked. */
    public void g() {
    }

    /** The ad was dismissed. */
    public void h() {
    }

    /** The ad failed to show. */
    public void j() {
    }

    /** The ad recorded an impression. */
    public void k() {
    }

    /** The ad was shown. */
    public void p() {
    }
}
