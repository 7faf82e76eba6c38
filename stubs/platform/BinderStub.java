// Stand-in for a library internal (Play services base binder stub) the code references; no screen reaches it.
package platform;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder {
    public BinderStub(String descriptor) {
        // With a null owner, queryLocalInterface gives null here, while the library's stub
        // attaches itself.
        attachInterface(null, descriptor);
    }

    /**
     * Handles one transaction; false leaves it to Binder.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return onTransact(code, data, reply) || super.onTransact(code, data, reply, flags);
    }
}
