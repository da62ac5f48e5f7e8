package com.jirbo.adcolony;

/** Stand-in for AdColony's video reward (obfuscated): a = the reward was earned. The stand-in never makes one. */
public class q {
	public boolean a;
}
