/** Stand-in for the billing helper's Inventory: the items owned. The billing service is absent, so it is always empty. */
package billing;

public class Inventory {
	public Purchase getPurchase(String sku) {
		return null;
	}
}
