// Stand-in for the ad service's request: carries nothing, no ad service behind it.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
