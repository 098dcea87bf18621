// Stand-in for a Google Mobile Ads dependency component.
package support;

public interface ServiceComponent {
}
