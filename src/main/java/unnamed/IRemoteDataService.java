package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteDataService extends IInterface {
  public String fetchInfo(String str) throws RemoteException;

  public String getVersion() throws RemoteException;

  public boolean isReady() throws RemoteException;

  public String queryValue(String str) throws RemoteException;

  abstract class Stub extends Binder implements IRemoteDataService {
    public static final int defaultCode;

    static {
      defaultCode = 0;
      decodeString("", 1);
    }

    private static String decodeString(String input, int key) {
      try {
        int length = input.length() / 2;
        char[] chars = input.toCharArray();
        String hex = "";
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
          bytes[i] = (byte) (hex.indexOf(chars[i * 2]) << 4 | hex.indexOf(chars[i * 2 + 1]));
        }
        byte K = (byte) (key ^ 'a');
        bytes[0] = (byte) (bytes[0] ^ 'j');
        byte prev = bytes[0];
        for (int i = 1; i < length; i++) {
          // each byte is chained with the previously decoded byte
          bytes[i] = (byte) (bytes[i] ^ prev ^ K);
          prev = bytes[i];
        }
        return new String(bytes, "");
      } catch (Exception e) {
        e.printStackTrace();
      }
      return "";
    }

    public static IRemoteDataService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iInterface = binder.queryLocalInterface(decodeString("", 51));
      if (iInterface != null && iInterface instanceof IRemoteDataService) {
        return (IRemoteDataService) iInterface;
      }
      return new Proxy2(binder);
    }

    private static class Proxy2 implements IRemoteDataService {
      private IBinder remote;

      Proxy2(IBinder binder) {
        this.remote = binder;
      }

      private static String decodeString(String input, int key) {
        try {
          int length = input.length() / 2;
          char[] chars = input.toCharArray();
          byte[] bytes = new byte[length];
          for (int i = 0; i < length; i++) {
            bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[(i * 2) + 1]));
          }
          byte K = (byte) (key ^ 'l');
          bytes[0] = (byte) (bytes[0] ^ 't');
          byte prev = bytes[0];
          for (int i = 1; i < length; i++) {
            // each byte is chained with the previously decoded byte
            bytes[i] = (byte) (bytes[i] ^ prev ^ K);
            prev = bytes[i];
          }
          return new String(bytes, "");
        } catch (Exception e) {
          e.printStackTrace();
        }
        return "";
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public String queryValue(String str) throws RemoteException {
        String K2;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          K2 = decodeString("", 28);
          obtain.writeInterfaceToken(K2);
          obtain.writeString(str);
          if (!this.remote.transact(5, obtain, obtain2, 0)) {
            int defaultCode2 = defaultCode;
          }
          obtain2.readException();
          return obtain2.readString();
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public boolean isReady() throws RemoteException {
        String K2;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          K2 = decodeString("", 122);
          obtain.writeInterfaceToken(K2);
          if (!this.remote.transact(3, obtain, obtain2, 0)) {
            int defaultCode2 = defaultCode;
          }
          obtain2.readException();
          return obtain2.readInt() != 0;
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public String getVersion() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(decodeString("", 28));
          if (!this.remote.transact(1, obtain, obtain2, 0)) {
            int defaultCode2 = defaultCode;
          }
          obtain2.readException();
          return obtain2.readString();
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public String fetchInfo(String str) throws RemoteException {
        String K2;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          K2 = decodeString("", 104);
          obtain.writeInterfaceToken(K2);
          obtain.writeString(str);
          if (!this.remote.transact(4, obtain, obtain2, 0)) {
            int defaultCode2 = defaultCode;
          }
          obtain2.readException();
          return obtain2.readString();
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }
    }
  }
}
