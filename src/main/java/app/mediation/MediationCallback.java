package app.mediation;

import app.aderror.ErrorDetails;

/**
 * Told when a mediated ad fails.
 */
public interface MediationCallback {
    void onAdFailed(ErrorDetails error);
}
