/*
 * Binder interface to a remote service that returns a device identifier and says whether it can
 * supply one. asInterface gives back the in-process implementation when the binder has one.
 * Otherwise it wraps the binder in ProductWrapper, which turns each method into a Binder
 * transaction that carries the interface token and reads the reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public static abstract class Stub extends Binder implements IDeviceIdService {


        /**
         * A null binder gives null rather than a wrapper, so callers must null-check the result.
         */
        public static IDeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface tmp = obj.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            // A remote binder, or a local object of another type, is wrapped in a proxy instead of
            // being cast.
            if (tmp == null || !(tmp instanceof IDeviceIdService)) {
                return new ProductWrapper(obj);
            }
            return (IDeviceIdService) tmp;
        }

        private static class ProductWrapper implements IDeviceIdService {
            private IBinder remote;

            ProductWrapper(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String replyStr;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 asks for the device id; the service side must use the
                    // same code and token or the call fails.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the string is
                    // read.
                    reply.readException();
                    replyStr = reply.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return replyStr;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The service replies with an int, so 1 gives true and 0 gives false.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
