// Stand-in for the Google Mobile Ads IOnCustomTemplateAdLoadedListener binder interface.
package ads.internal.client;

import android.os.IInterface;

public interface CustomTemplateAdLoadedListener extends IInterface {
}
