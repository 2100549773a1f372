// Stand-in for the legacy AdMob SDK (an ad service, not rebuilt here): a request for an ad.
package com.google.ads;

public class AdRequest {
	/** Why no ad came back; this stand-in never fails, so it names no reason. */
	public enum ErrorCode {
	}
}
