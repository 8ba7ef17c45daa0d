/*
 * Runs the playback engine inside an Android Service and exposes it to clients through an
 * IQTPlayer binder. onBind assigns a new QTPlayer, and each binder method forwards to it while
 * holding the binder's lock. release drops the reference, so later player calls fail with
 * RemoteException until onBind runs again. Only the debug switch works without a player.
 */
package fm.qingting.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import fm.qingting.PlayerCore;
import fm.qingting.log.LogUtil;
import fm.qingting.sdk.player.QTPlayer;
import fm.qingting.sdk.player.aidl.IQTPlayer;
import fm.qingting.sdk.player.aidl.IQTPlayerHandler;

/**
 * QT SDK内部的播放器service
 */
public class QTPlayerService extends Service {
    /**
     * Written by onBind and by release and read by the binder; it is null before the first bind
     * and after a release.
     */
    private PlayerCore player;
    private final Binder binder = new PlayerBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // Each onBind call assigns a new QTPlayer to the field before the same binder object is
        // returned.
        player = new QTPlayer();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.d(this, "unbind:" + intent);
        // Returning false tells Android not to call onRebind when clients bind again later.
        return false;
    }

    class PlayerBinder extends IQTPlayer.Stub {
        private PlayerBinder() {
        }

        /**
         * Reads the field once into a local, so the null check and the returned value refer to the
         * same object; a null player reaches the client as a RemoteException.
         */
        private PlayerCore getPlayer() throws RemoteException {
            final PlayerCore player = QTPlayerService.this.player;
            if (player == null) {
                throw new RemoteException();
            }
            return player;
        }

        /**
         * Every binder method is synchronized on this binder, so calls arriving on different
         * binder threads run one at a time against the player.
         */
        @Override
        public synchronized void duck() throws RemoteException {
            getPlayer().duck();
        }

        @Override
        public synchronized int getCurrentPosition() throws RemoteException {
            return getPlayer().getCurrentPosition();
        }

        @Override
        public synchronized int getDuration() throws RemoteException {
            return getPlayer().getDuration();
        }

        @Override
        public synchronized boolean isPlaying() throws RemoteException {
            return getPlayer().isPlaying();
        }

        @Override
        public synchronized void pause() throws RemoteException {
            getPlayer().pause();
        }

        @Override
        public synchronized void pauseNetworkRead() throws RemoteException {
            getPlayer().pauseNetworkRead();
        }

        @Override
        public synchronized void play() throws RemoteException {
            getPlayer().start();
        }

        @Override
        public synchronized void seek(int ms) throws RemoteException {
            getPlayer().seekTo(ms);
        }

        @Override
        public synchronized void registerHandler(IQTPlayerHandler handler) throws RemoteException {
            getPlayer().registerHandler(handler);
        }

        @Override
        public synchronized void release() throws RemoteException {
            // The field is cleared before the old player is released, so any call that follows
            // sees null in getPlayer and throws RemoteException.
            PlayerCore player = QTPlayerService.this.player;
            QTPlayerService.this.player = null;
            player.release();
        }

        @Override
        public synchronized void setDataSource(String url) throws RemoteException {
            getPlayer().setDataSource(url);
        }

        @Override
        public synchronized void setDebugMode(boolean debug) throws RemoteException {
            // Changes the process-wide LogUtil flag and never touches the player, so it works
            // before a bind and after a release.
            LogUtil.setDebug(debug);
        }

        @Override
        public synchronized void setLooping(boolean looping) throws RemoteException {
            getPlayer().setLooping(looping);
        }

        @Override
        public synchronized void setTimeout(int timeoutOpen, int timeoutData, int timeoutRead) throws RemoteException {
            getPlayer().setTimeout(timeoutOpen, timeoutData, timeoutRead);
        }

        @Override
        public synchronized void unduck() throws RemoteException {
            getPlayer().unduck();
        }
    }
}
