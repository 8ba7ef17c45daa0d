package fm.qingting.sdk.player.aidl;

/**
 * 播放器状态回调(AIDL接口, 按aidl工具生成的形式手写): playerMsg 为播放器状态, msgValue 为附加值
 */
public interface IQTPlayerHandler extends android.os.IInterface {
    void sendMessage(int playerMsg, int msgValue) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements IQTPlayerHandler {
        private static final java.lang.String DESCRIPTOR = "fm.qingting.sdk.player.aidl.IQTPlayerHandler";
        static final int TRANSACTION_sendMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IQTPlayerHandler asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IQTPlayerHandler) {
                return (IQTPlayerHandler) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendMessage:
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    this.sendMessage(arg0, arg1);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IQTPlayerHandler {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /** oneway: 不等待回复, 避免与播放器的同步方法互相等待 */
            @Override
            public void sendMessage(int playerMsg, int msgValue) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(playerMsg);
                    data.writeInt(msgValue);
                    mRemote.transact(Stub.TRANSACTION_sendMessage, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
