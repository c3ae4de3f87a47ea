// Stand-in for the ad SDK's start call: there is no ad SDK here, so it does nothing.
package com.android.airdemon;

import android.content.Context;

public class Myin {
	public static void All(Context context) {
	}
}
