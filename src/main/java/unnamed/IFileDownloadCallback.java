/*
 * Binder interface through which a download service pushes MessageSnapshot updates to a callback.
 * On the receiving side, Stub.onTransact unmarshals transaction code 1 into a snapshot and passes
 * it straight to MessageSnapshotFlow, so subclasses' onMessage is not invoked on this path. On the
 * sending side, Proxy1 writes a presence flag, then the snapshot, and sends the call one-way.
 * asInterface returns the local Stub when the binder is in the same process and a Proxy1
 * otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

public interface IFileDownloadCallback extends IInterface {

    void onMessage(MessageSnapshot snapshot) throws RemoteException;

    public static abstract class Stub extends Binder implements IFileDownloadCallback {

        public static IFileDownloadCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface binderInterface = binder.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                if (binderInterface != null && binderInterface instanceof IFileDownloadCallback) {
                    return (IFileDownloadCallback) binderInterface;
                } else {
                    return new Proxy1(binder);
                }
            }
        }

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface in asInterface
            // finds it for in-process callers.
            this.attachInterface(this, "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i1) throws RemoteException {
            if (i != 1) {
                // Besides code 1, only this code is handled here, by writing back the descriptor;
                // every other code goes to Binder's default handling.
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel1, i1);
                } else {
                    parcel1.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    return true;
                }
            } else {
                // Rejects a parcel whose interface token does not match the descriptor.
                parcel.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                MessageSnapshot snapshot;
                // The leading int is the flag Proxy1 writes: 0 means null, anything else means a
                // parceled snapshot follows. Both sides must keep this layout.
                if (0 != parcel.readInt()) {
                    snapshot = MessageSnapshot.CREATOR.createFromParcel(parcel);
                } else {
                    snapshot = null;
                }
                MessageSnapshotFlow.getImpl().inflow(snapshot);
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy1 implements IFileDownloadCallback {

            private IBinder mRemote;

            Proxy1(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onMessage(MessageSnapshot object) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    if (object != null) {
                        // Flag 1 tells the receiver a snapshot follows; a null snapshot is sent as
                        // flag 0 alone.
                        obtain.writeInt(1);
                        object.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }

                    // Flags value 1 is IBinder.FLAG_ONEWAY, so the call does not wait for the
                    // receiver and no reply parcel is passed.
                    this.mRemote.transact(1, obtain, (Parcel) null, 1);
                    return;
                } finally {
                    // The request parcel is recycled even if transact throws.
                    obtain.recycle();
                }

            }
        }
    }
}
