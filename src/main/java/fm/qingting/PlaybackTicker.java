/*
 * Runs one background thread that wakes every second and checks the player. While the player is
 * playing, not seeking and in the expected state, it reports the playback position through
 * dispatchEvent whenever the position has moved by at least one unit since the last report.
 * stopTicker interrupts and joins the thread, so it returns only after the loop has ended.
 */
package fm.qingting;

class PlaybackTicker {
	private static Thread ticker;
	private static volatile boolean stopped;

	static void startTicker() {
		ticker = new TickThread();
		ticker.start();
		stopped = false;
	}

	static void stopTicker() {
		stopped = true;
		ticker.interrupt();
		try {
			ticker.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ticker = null;
	}

	static class TickThread extends Thread {
		private PlayerManager player;
		private int lastPosition;

		private TickThread() {
			player = PlayerManager.getInstance();
		}

		private void checkPosition() {
			synchronized (player) {
				if (stopped || !player.isPlaying()
						|| player.getPlayerState() != 4
						|| player.isSeeking())
					return;

				int pos = player.getCurrentPosition();
				if (pos < 0)
					return;

				int delta = pos - lastPosition;
				if (delta >= 1 || delta <= -1) {
					lastPosition = pos;
					player.dispatchEvent(3,
							pos);
				}
			}
		}

		@Override
		public void run() {
			while (!interrupted()) {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					break;
				}
				checkPosition();
			}
		}
	}
}
