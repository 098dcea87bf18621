// Stand-in for the Google Mobile Ads MediationAdapter.
package mediation;

public interface MediationAdapterInstance {
}
