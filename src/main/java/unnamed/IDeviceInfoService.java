/*
 * Binder interface with three string queries and one yes-or-no query, and a stub whose asInterface
 * returns the binder's own implementation when it is in this process and a proxy otherwise. Each
 * proxy method writes an interface token into a request parcel, sends a transaction with a fixed
 * code, rethrows any exception the remote side wrote, then reads the result. Both parcels are
 * recycled in finally whether the call succeeds or throws.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceInfoService extends IInterface {
    String getDeviceId() throws RemoteException;

    String getChannel() throws RemoteException;

    String getUniqueId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    /**
     * Extends Binder, so one object is both the implementation and the transport handed to other
     * processes.
     */
    abstract class ServiceStub extends Binder implements IDeviceInfoService {
        public static final int TRANSACTION_BASE;

        static {
            TRANSACTION_BASE = 0;
            decodeStubString("", 13);
        }

        // 解码内置字符串，失败时返回空串
        private static String decodeStubString(String input, int key) {
            // Each pair of characters becomes one byte by looking both up in an alphabet string,
            // high half first; a character missing from it gives -1, which ORs into 0xFF. An odd
            // trailing character is dropped. A chained XOR then undoes the encoding: the first
            // byte is XORed with a constant, and each later byte with the previous decoded byte
            // and a mask. For key 13, the mask is 0x0D ^ 0x49 = 0x44. Input shorter than two
            // characters leaves the array empty, so bytes[0] throws and "" is returned.
            try {
                int length = input.length() / 2;
                char[] chars = input.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int pos = index * 2;
                    int high = "".indexOf(chars[pos]) << 4;
                    bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                byte mask = (byte) (key ^ 0x49);
                bytes[0] ^= 0x75;
                byte previous = bytes[0];
                for (int index = 1; index < length; index++) {
                    bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                    previous = bytes[index];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static IDeviceInfoService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeStubString("", 101));
            // A non-null local object of this type is used directly with no parcels; anything
            // else, including a local object of another type, is wrapped in a proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDeviceInfoService)) ?
                new ServiceProxy(iBinder) : (IDeviceInfoService) queryLocalInterface;
        }

        private static class ServiceProxy implements IDeviceInfoService {
            private IBinder remote;

            ServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            // 解码内置字符串，失败时返回空串
            private static String decodeProxyString(String input, int key) {
                try {
                    int length = input.length() / 2;
                    char[] chars = input.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) (key ^ 0x42);
                    bytes[0] ^= 0x3a;
                    byte previous = bytes[0];
                    for (int index = 1; index < length; index++) {
                        bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                        previous = bytes[index];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                String str;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Each method passes its own key to the decoder (101, 107, 55, 9), so each
                    // writes its own token.
                    obtain.writeInterfaceToken(decodeProxyString("", 101));
                    // A false return from transact is not acted on; the reply is read the same way
                    // regardless.
                    if (!this.remote.transact(4, obtain, obtain2, 0)) {
                        int i = TRANSACTION_BASE;
                    }
                    // A remote exception is rethrown here before any result is read, so the remote
                    // side must write its reply in that order.
                    obtain2.readException();
                    str = obtain2.readString();
                } finally {
                    // Finally recycles both parcels even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
                return str;
            }

            @Override
            public String getChannel() throws RemoteException {
                String str;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeProxyString("", 107));
                    // Code 5 here; the other methods use 4, 3 and 1, and these must match the
                    // codes the remote side handles.
                    if (!this.remote.transact(5, obtain, obtain2, 0)) {
                        int i = TRANSACTION_BASE;
                    }
                    obtain2.readException();
                    str = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return str;
            }

            @Override
            public String getUniqueId() throws RemoteException {
                String str;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeProxyString("", 55));
                    if (!this.remote.transact(3, obtain, obtain2, 0)) {
                        int i = TRANSACTION_BASE;
                    }
                    obtain2.readException();
                    str = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return str;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                boolean supported = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeProxyString("", 9));
                    if (!this.remote.transact(1, obtain, obtain2, 0)) {
                        int i = TRANSACTION_BASE;
                    }
                    obtain2.readException();
                    // Any nonzero int counts as true, for example 1 or -1; zero stays false.
                    if (obtain2.readInt() != 0) {
                        supported = true;
                    }
                    return supported;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
