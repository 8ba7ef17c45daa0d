/*
 * Binder contract for controlling a player across processes. A client turns an IBinder into an
 * IQTPlayer with Stub.asInterface and gets the object itself when in the same process, or a Proxy
 * otherwise. Each Proxy method writes the interface token and its arguments into a Parcel and
 * calls transact with that method's code. The service's Stub subclass receives the call in
 * onTransact, checks the token, reads the arguments in the same order, runs its own implementation
 * and writes a no-exception header followed by any result. Codes, argument order and the
 * descriptor must match on both sides.
 */
package fm.qingting.sdk.player.aidl;

/**
 * 播放器服务接口(AIDL接口, 按aidl工具生成的形式手写): 播放服务在独立进程 :QTPlayerService 中实现它
 */
public interface IQTPlayer extends android.os.IInterface {
    /**
     * Every method declares RemoteException because a call through Proxy can fail when the remote
     * process dies or the transaction fails.
     */
    void duck() throws android.os.RemoteException;

    int getCurrentPosition() throws android.os.RemoteException;

    int getDuration() throws android.os.RemoteException;

    boolean isPlaying() throws android.os.RemoteException;

    void pause() throws android.os.RemoteException;

    void pauseNetworkRead() throws android.os.RemoteException;

    /**
     * Takes no arguments and returns nothing; only the header comes back.
     */
    void play() throws android.os.RemoteException;

    /**
     * The position is in milliseconds and is sent as one int.
     */
    void seek(int ms) throws android.os.RemoteException;

    /**
     * The handler travels as a binder, which lets the service call back into the client.
     */
    void registerHandler(fm.qingting.sdk.player.aidl.IQTPlayerHandler handler) throws android.os.RemoteException;

    void release() throws android.os.RemoteException;

    /**
     * The url is sent as a single Parcel string.
     */
    void setDataSource(java.lang.String url) throws android.os.RemoteException;

    /**
     * The flag travels as an int, 1 or 0.
     */
    void setDebugMode(boolean debug) throws android.os.RemoteException;

    void setLooping(boolean looping) throws android.os.RemoteException;

    /**
     * Three ints are sent and read in this order: open, data, read.
     */
    void setTimeout(int timeoutOpen, int timeoutData, int timeoutRead) throws android.os.RemoteException;

    void unduck() throws android.os.RemoteException;

    /**
     * Service side: a concrete subclass supplies the 15 interface methods and inherits the
     * unmarshalling done in onTransact.
     */
    public static abstract class Stub extends android.os.Binder implements IQTPlayer {
        /**
         * Proxy writes this first into every request and enforceInterface checks it on arrival; it
         * is also the key for the local-object lookup in asInterface.
         */
        private static final java.lang.String DESCRIPTOR = "fm.qingting.sdk.player.aidl.IQTPlayer";
        /**
         * Codes are FIRST_CALL_TRANSACTION plus 0 to 14, one per method, and Proxy and onTransact
         * use these same constants, so seek always travels as FIRST_CALL_TRANSACTION + 7. Client
         * and service must be built with the same numbering, or a call lands on the wrong method.
         */
        static final int TRANSACTION_duck = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getCurrentPosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getDuration = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_isPlaying = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_pauseNetworkRead = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_play = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_seek = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_registerHandler = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_release = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setDataSource = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_setDebugMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_setLooping = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_setTimeout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_unduck = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR, which is what lets
            // queryLocalInterface find it in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from this process that already implements IQTPlayer
         * is returned as is, so its calls skip parceling; anything else is wrapped in a new Proxy.
         */
        public static IQTPlayer asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps an unrelated local object registered under the same
            // descriptor from being cast.
            if (iin != null && iin instanceof IQTPlayer) {
                return (IQTPlayer) iin;
            }
            // A new Proxy is created on each call and nothing is cached.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is itself the Binder, so it serves as its own transport.
            return this;
        }

        /**
         * Runs in the service process for each incoming call. Each case reads arguments in the
         * order Proxy wrote them, calls the method on this object and returns true to mark the
         * code as handled.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Answers an interface query with the descriptor; this case needs no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_duck: {
                    // enforceInterface throws SecurityException when the caller's token does not
                    // match DESCRIPTOR, so the method is never called for a foreign interface.
                    data.enforceInterface(DESCRIPTOR);
                    this.duck();
                    // The no-exception header must come before any result, because Proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getCurrentPosition();
                    reply.writeNoException();
                    // The result goes after the header, matching the order in which Proxy reads.
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getDuration();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isPlaying();
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0, and Proxy treats any non-zero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseNetworkRead: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseNetworkRead();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_play: {
                    data.enforceInterface(DESCRIPTOR);
                    this.play();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seek: {
                    data.enforceInterface(DESCRIPTOR);
                    // A single int that Proxy.seek writes right after the token.
                    int arg0 = data.readInt();
                    this.seek(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerHandler: {
                    data.enforceInterface(DESCRIPTOR);
                    // The strong binder is turned back into a handler interface through
                    // IQTPlayerHandler.Stub.asInterface before it is handed to registerHandler.
                    fm.qingting.sdk.player.aidl.IQTPlayerHandler arg0 = fm.qingting.sdk.player.aidl.IQTPlayerHandler.Stub.asInterface(data.readStrongBinder());
                    this.registerHandler(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments and no result; the reply carries only the header.
                    this.release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDataSource: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null url written by the client reads back as null.
                    java.lang.String arg0 = data.readString();
                    this.setDataSource(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDebugMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // Non-zero means true, mirroring how Proxy writes 1 or 0.
                    boolean arg0 = (0 != data.readInt());
                    this.setDebugMode(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLooping: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean arg0 = (0 != data.readInt());
                    this.setLooping(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTimeout: {
                    data.enforceInterface(DESCRIPTOR);
                    // The read order open, data, read must match the three writeInt calls in
                    // Proxy.setTimeout.
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    int arg2 = data.readInt();
                    this.setTimeout(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unduck: {
                    data.enforceInterface(DESCRIPTOR);
                    this.unduck();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: holds the remote binder and turns each interface call into a synchronous
         * transaction. Every method has the same shape: obtain request and reply Parcels, write
         * the token and arguments, transact, let readException rethrow anything the service
         * reported, read the result if there is one, and recycle both Parcels in finally.
         */
        private static class Proxy implements IQTPlayer {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the wrapped remote binder, not this object.
                return mRemote;
            }

            @Override
            public void duck() throws android.os.RemoteException {
                // Parcels come from a pool and go back to it in finally, even when transact or
                // readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call that blocks until the service replies.
                    mRemote.transact(Stub.TRANSACTION_duck, data, reply, 0);
                    // Rethrows an exception the service recorded in the reply, such as a token
                    // mismatch.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCurrentPosition() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentPosition, data, reply, 0);
                    reply.readException();
                    // Read only after readException has consumed the header, matching the Stub's
                    // write order.
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // The int was copied out before recycling, so the recycled Parcel is not touched
                // again.
                return result;
            }

            @Override
            public int getDuration() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDuration, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isPlaying() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPlaying, data, reply, 0);
                    reply.readException();
                    // Non-zero decodes as true, the inverse of the Stub writing 1 or 0.
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void pause() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pauseNetworkRead() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pauseNetworkRead, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void play() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_play, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void seek(int ms) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The position follows the token, and the Stub reads it with one readInt.
                    data.writeInt(ms);
                    mRemote.transact(Stub.TRANSACTION_seek, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerHandler(fm.qingting.sdk.player.aidl.IQTPlayerHandler handler) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null handler is sent as a null binder.
                    data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerHandler, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void release() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_release, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDataSource(java.lang.String url) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The url is written as a Parcel string, which may also be null.
                    data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_setDataSource, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDebugMode(boolean debug) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is sent as 1 or 0.
                    data.writeInt(debug ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setDebugMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLooping(boolean looping) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(looping ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setLooping, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTimeout(int timeoutOpen, int timeoutData, int timeoutRead) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The order open, data, read must match the Stub's three readInt calls.
                    data.writeInt(timeoutOpen);
                    data.writeInt(timeoutData);
                    data.writeInt(timeoutRead);
                    mRemote.transact(Stub.TRANSACTION_setTimeout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unduck() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same no-argument shape as duck; only the code differs.
                    mRemote.transact(Stub.TRANSACTION_unduck, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
