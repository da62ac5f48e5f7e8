package com.jirbo.adcolony;

/** Stand-in for AdColony's video reward listener (obfuscated): a(reward) after a video. */
public interface p {
	void a(q reward);
}
