// Stand-in for the Google Mobile Ads bundle of the three components an adapter binding provides.
package support;

public final class ComponentBundle {
    public final CoreComponent core;
    public final ServiceComponent service;
    public final ListenerComponent listener;

    public ComponentBundle(CoreComponent core, ServiceComponent service, ListenerComponent listener) {
        this.core = core;
        this.service = service;
        this.listener = listener;
    }
}
