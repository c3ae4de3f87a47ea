// Stand-in for the ad service's Ad type: a plain marker interface, no ad service behind it.
package com.google.ads;

public interface Ad {
}
