/**
 * Stand-in for the in-app billing v3 helper. GameActivity does the setup, inventory query and dispose itself
 * through these fields; the billing service is absent on this device, so no key is verified, a purchase flow
 * and a consume end in a failure result, and nothing is ever owned.
 * No anonymous classes here: BillingServiceConnection and InventoryQueryTask are top-level classes of their own.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class IabHelper {
	public Context context;
	public ServiceConnection serviceConnection;
	public IBinder service;
	public boolean setupDone = false;
	public boolean disposed = false;
	public boolean debugLog = false;
	public OnIabPurchaseFinishedListener purchaseListener;
	boolean asyncInProgress = false;
	String asyncOperation = "";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
		this.context = context;
	}

	public void checkNotDisposed() {
		if (disposed)
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
	}

	public void checkSetupDone(String operation) {
		if (!setupDone)
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
	}

	public void flagStartAsync(String operation) {
		if (asyncInProgress)
			throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation (" + asyncOperation + ") is in progress.");
		asyncOperation = operation;
		asyncInProgress = true;
	}

	public void flagEndAsync() {
		asyncOperation = "";
		asyncInProgress = false;
	}

	/** Buys sku; with no billing service the listener hears BILLING_UNAVAILABLE (3) and no purchase. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		// Unlike the public helper, there is no setup check or async flag, so this fails the same
		// way before setup.
		checkNotDisposed();
		listener.onIabPurchaseFinished(new IabResult(3, "Billing service unavailable on device."), null);
	}

	/** No purchase flow ever waits for an activity result here, so every result goes back to the caller. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		checkNotDisposed();
		// Answers at once on the calling thread; the public helper checks setup and consumes on a
		// worker thread.
		listener.onConsumeFinished(purchase, new IabResult(3, "Billing service unavailable on device."));
	}
}
