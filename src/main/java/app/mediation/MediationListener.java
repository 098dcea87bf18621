package app.mediation;

/**
 * Listener of a custom-event mediation adapter.
 */
public interface MediationListener {
}
