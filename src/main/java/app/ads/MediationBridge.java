package app.ads;

/**
 * Custom-event ad that a mediation adapter forwards to.
 */
public interface MediationBridge {
}
