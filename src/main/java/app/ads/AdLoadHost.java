package app.ads;

/**
 * Owner of a custom-event ad load.
 */
public interface AdLoadHost {
}
