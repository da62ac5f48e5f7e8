/** Stand-in for the billing helper's IabResult: a response code (0 = OK) and a message, shown as "N:Message". */
package billing;

public class IabResult {
	final int response;
	final String message;

	public IabResult(int response, String message) {
		this.response = response;
		// Kept as given; the public class appends the code's description to it.
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return response + ":" + message;
	}
}
