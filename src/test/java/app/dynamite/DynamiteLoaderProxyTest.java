/*
 * Robolectric tests of the Binder transaction sent by each DynamiteLoaderProxy and
 * DynamiteLoaderV2Proxy method: its code, the interface token, and the type and order of its
 * arguments. RecordingBinder receives each call in process, reads the arguments by a list of type
 * names, insists nothing is left over and replies with no exception plus a binder. wrap turns an
 * IBinder into a WrappedObject so the proxies can take it as an argument.
 */
package app.dynamite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wrapper.RemoteObject;
import app.wrapper.WrappedObject;

@RunWith(RobolectricTestRunner.class)
public class DynamiteLoaderProxyTest {

    /** Reads what a call wrote and answers with the binder in reply. */
    private static final class RecordingBinder extends Binder {
        final List<Object> read = new ArrayList<>();
        final String descriptor;
        final String[] layout;
        /**
         * This is written back after the exception header; when it is left null, the proxy returns
         * null.
         */
        IBinder reply;
        int code;

        RecordingBinder(String descriptor, String... layout) {
            this.descriptor = descriptor;
            this.layout = layout;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel out, int flags) {
            this.code = code;
            // enforceInterface throws when the call carries another descriptor, so a proxy that
            // writes the wrong token fails the test.
            data.enforceInterface(descriptor);
            for (String kind : layout) {
                // "binder", "string" and "int" select the matching read; any other name reads a
                // long.
                read.add(kind.equals("binder") ? data.readStrongBinder() : kind.equals("string") ? data.readString()
                        : kind.equals("int") ? (Object) data.readInt() : (Object) data.readLong());
            }
            // Leftover bytes would mean the proxy wrote more arguments than the layout expects.
            assertEquals(0, data.dataAvail());
            out.writeNoException();
            out.writeStrongBinder(reply);
            return true;
        }
    }

    private static WrappedObject wrap(IBinder binder) {
        // WrappedObject has a single abstract method, so the lambda returns the given binder from
        // it.
        return () -> binder;
    }

    @Test
    public void loaderCallsWriteTheirCodeAndLayout() throws Exception {
        String loader = "com.google.android.gms.dynamite.IDynamiteLoader";
        Binder context = new Binder();
        Binder other = new Binder();
        RecordingBinder remote = new RecordingBinder(loader, "binder", "string", "int", "binder");
        remote.reply = new Binder();
        RemoteObject module = new DynamiteLoaderProxy(remote).loadModuleWithContext(wrap(context), "m", 5, wrap(other));
        // loadModuleWithContext uses code 8 and returns the reply binder wrapped as a
        // RemoteObject.
        assertEquals(8, remote.code);
        assertEquals(Arrays.asList(context, "m", 5, other), remote.read);
        assertSame(remote.reply, module.asBinder());

        remote = new RecordingBinder(loader, "binder", "string", "int", "long");
        assertNull(new DynamiteLoaderProxy(remote).loadModuleCached(wrap(context), "m", true, 9L));
        assertEquals(7, remote.code);
        // The boolean true is written as the int 1, and the null reply comes back as a null
        // result.
        assertEquals(Arrays.asList(context, "m", 1, 9L), remote.read);

        remote = new RecordingBinder(loader, "binder", "string", "int");
        new DynamiteLoaderProxy(remote).loadModule(null, "n", 3);
        assertEquals(4, remote.code);
        // A null context is written as a null binder and read back as null.
        assertEquals(Arrays.asList(null, "n", 3), remote.read);

        remote = new RecordingBinder(loader, "binder", "string", "int");
        new DynamiteLoaderProxy(remote).loadModuleWithVersion(null, "n", 3);
        assertEquals(2, remote.code);
        assertEquals(Arrays.asList(null, "n", 3), remote.read);
    }

    @Test
    public void v2LoaderUsesItsOwnDescriptorAndCodes() throws Exception {
        String loader = "com.google.android.gms.dynamite.IDynamiteLoaderV2";
        Binder context = new Binder();
        RecordingBinder remote = new RecordingBinder(loader, "binder", "string", "int", "binder");
        new DynamiteLoaderV2Proxy(remote).loadModuleWithContext(wrap(context), "m", 1, null);
        // The V2 proxy uses its own descriptor, with code 3 for loadModuleWithContext and code 2
        // for loadModuleV2.
        assertEquals(3, remote.code);
        assertEquals(Arrays.asList(context, "m", 1, null), remote.read);

        remote = new RecordingBinder(loader, "binder", "string", "int", "binder");
        new DynamiteLoaderV2Proxy(remote).loadModuleV2(wrap(context), "m", 1, null);
        assertEquals(2, remote.code);
    }
}
