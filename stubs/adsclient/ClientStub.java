// Stand-in for the Google Mobile Ads client binder that a result is delivered to.
package adsclient;

import android.os.Binder;

public class ClientStub extends Binder {
}
