// Stand-in for the Google Mobile Ads mediation load failure listener.
package mediation;

import adserror.LoadError;

public interface AdLoadFailureListener {
    void onFailure(LoadError error);
}
