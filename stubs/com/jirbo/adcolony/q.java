/** Stand-in for AdColony's video reward (obfuscated): a = the reward was earned. The stand-in never makes one. */
package com.jirbo.adcolony;

public class q {
	public boolean a;
}
