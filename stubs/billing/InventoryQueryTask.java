/**
 * Stand-in for the billing helper's inventory query:
 * runs on its own thread, ends the async flag and posts the result on the handler. Nothing is owned here,
 * so the inventory is empty.
 */
package billing;

import android.os.Handler;

public class InventoryQueryTask implements Runnable {
	private final IabHelper helper;
	private final IabHelper.QueryInventoryFinishedListener listener;
	private final Handler handler;

	public InventoryQueryTask(IabHelper helper, IabHelper.QueryInventoryFinishedListener listener, Handler handler) {
		this.helper = helper;
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public void run() {
		final IabResult result = new IabResult(0, "Inventory refresh successful.");
		final Inventory inventory = new Inventory();
		helper.flagEndAsync();
		if (!helper.disposed && listener != null)
			handler.post(() -> listener.onQueryInventoryFinished(result, inventory));
	}
}
