/**
 * Stand-in for the billing helper's service connection:
 * once a billing service is bound it finishes the setup and tells the setup listener.
 * The billing service is absent on this device, so GameActivity never binds it.
 */
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BillingServiceConnection implements ServiceConnection {
	private final IabHelper helper;
	private final IabHelper.OnIabSetupFinishedListener listener;

	public BillingServiceConnection(IabHelper helper, IabHelper.OnIabSetupFinishedListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if (helper.disposed)
			return;
		// There is no billing-support check first, unlike the public helper, which can fail setup
		// here.
		helper.service = service;
		helper.setupDone = true;
		if (listener != null)
			listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		helper.service = null;
	}
}
