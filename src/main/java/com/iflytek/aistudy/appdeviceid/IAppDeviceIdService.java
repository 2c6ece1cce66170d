/*
 * Binder interface with one call, getDeviceId, in the usual AIDL layout. Stub is the service side:
 * it decodes incoming transactions and calls its own getDeviceId. Proxy is the client side: it
 * writes the call into a Parcel, transacts and decodes the reply. asInterface returns the Stub
 * itself in the same process and a Proxy otherwise. Both sides must agree on DESCRIPTOR, the
 * transaction code and the reply layout: exception header, then 1 and the parcelled result, or 0
 * for null.
 */
package com.iflytek.aistudy.appdeviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface (AIDL form) of the device's app-device-id service, bound by
 * AppDeviceIdGenerator: getDeviceId(packageName) answers a DeviceIdResult.
 */
public interface IAppDeviceIdService extends IInterface {

    DeviceIdResult getDeviceId(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IAppDeviceIdService {
        private static final String DESCRIPTOR = "com.iflytek.aistudy.appdeviceid.IAppDeviceIdService";
        static final int TRANSACTION_getDeviceId = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it in the same process and skips the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppDeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAppDeviceIdService) {
                return (IAppDeviceIdService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers a query for the interface name with the descriptor.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_getDeviceId) {
                // Checks the token that Proxy writes with writeInterfaceToken; a caller with
                // another descriptor is rejected before the string is read.
                data.enforceInterface(DESCRIPTOR);
                DeviceIdResult result = getDeviceId(data.readString());
                reply.writeNoException();
                // The int marker lets Proxy tell a null result (0) from a parcelled one (1).
                if (result != null) {
                    reply.writeInt(1);
                    result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAppDeviceIdService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public DeviceIdResult getDeviceId(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_getDeviceId, data, reply, 0);
                    // Rethrows an exception the service side wrote; it must be read before the
                    // payload, or the marker int would be misread.
                    reply.readException();
                    return reply.readInt() != 0 ? DeviceIdResult.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
