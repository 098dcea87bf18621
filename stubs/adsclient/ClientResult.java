// Stand-in for the Google Mobile Ads result delivered to a client binder.
package adsclient;

public final class ClientResult {
}
