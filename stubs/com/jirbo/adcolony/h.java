/** Stand-in for AdColony's ad-availability listener (obfuscated): a(boolean available). */
package com.jirbo.adcolony;

public interface h {
	void a(boolean available);
}
