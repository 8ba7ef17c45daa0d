/*
 * Listens for connectivity broadcasts and asks CenterManager to rerun its speed test whenever a
 * network is up, whether it came up by failover or by an ordinary change. A full disconnect goes
 * to an empty handler. register recreates the shared receiver if unregister cleared it, so the
 * pair can be called again in turn.
 */
package fm.qingting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkChangeReceiver extends BroadcastReceiver {
	private static NetworkChangeReceiver instance = new NetworkChangeReceiver();

	private void onDisconnected() {

	}

	private void onFailover(int type) {
		CenterManager.getInstance().checkSpeedTest();
	}

	static void register(Context context) {
		if (instance == null)
			instance = new NetworkChangeReceiver();

		context.registerReceiver(instance, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private void onNetworkChanged(int type) {
		CenterManager.getInstance().checkSpeedTest();
	}

	static void unregister(Context context) {
		if (instance != null) {
			context.unregisterReceiver(instance);
			instance = null;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = intent
				.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		NetworkInfo networkInfo = null;
		// Queries the system again for the broadcast's network type, so the state checked is the
		// current one rather than the one carried in the intent.
		if (info != null)
			networkInfo = connectivityManager.getNetworkInfo(info.getType());

		if (networkInfo == null
				|| networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {

			NetworkInfo otherInfo = (NetworkInfo) intent
					.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
			// Counts as fully offline only when the broadcast names no other network to fall back
			// on.
			if (otherInfo == null)
				onDisconnected();

		} else {
			int type = networkInfo.getType();
			if (intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER,
					false)) {
				onFailover(type);
			} else {
				onNetworkChanged(type);
			}
		}
	}

}
