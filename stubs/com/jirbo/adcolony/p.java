/** Stand-in for AdColony's video reward listener (obfuscated): a(reward) after a video. */
package com.jirbo.adcolony;

public interface p {
	void a(q reward);
}
