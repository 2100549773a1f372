// Stand-in for the legacy AdMob SDK (an ad service, not rebuilt here): an ad that can be loaded.
package com.google.ads;

public interface Ad {
}
