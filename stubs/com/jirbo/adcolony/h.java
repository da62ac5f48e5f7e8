package com.jirbo.adcolony;

/** Stand-in for AdColony's ad-availability listener (obfuscated): a(boolean available). */
public interface h {
	void a(boolean available);
}
