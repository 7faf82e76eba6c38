// Stand-in for a library internal (Play services certificate data binder interface) the code references; no screen reaches it.
package common;

import android.os.RemoteException;

import wrapper.BinderWrapper;

public interface CertificateData {
    /** The certificate bytes, wrapped as transaction 1 returns them. */
    BinderWrapper getBytesWrapper() throws RemoteException;

    /** The hash of the certificate's first 25 bytes, as transaction 2 returns it. */
    int getHash() throws RemoteException;
}
