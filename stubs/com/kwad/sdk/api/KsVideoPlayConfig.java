/*
 * Stand-in for the Kuaishou ad SDK's video play options (an outside ad network SDK that isn't
 * served); the code uses the defaults only.
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
