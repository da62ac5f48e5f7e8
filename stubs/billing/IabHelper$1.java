/**
 * Stand-in for the billing helper's service connection (top-level class under the name GameActivity imports):
 * once a billing service is bound it finishes the setup and tells the setup listener.
 * The billing service is absent on this device, so GameActivity never binds it.
 */
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class IabHelper$1 implements ServiceConnection {
	private final IabHelper helper;
	private final IabHelper.OnIabSetupFinishedListener listener;

	public IabHelper$1(IabHelper helper, IabHelper.OnIabSetupFinishedListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if (helper.disposed)
			return;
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
