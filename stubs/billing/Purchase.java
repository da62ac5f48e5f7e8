/** Stand-in for the billing helper's Purchase: the SKU bought. The stand-ins never make one; only a test's own call can. */
package billing;

public class Purchase {
	public String sku;

	/**
	 * Takes the SKU itself; the public class parses it from the purchase JSON.
	 */
	public Purchase(String sku) {
		this.sku = sku;
	}

	@Override
	public String toString() {
		return "Purchase:" + sku;
	}
}
