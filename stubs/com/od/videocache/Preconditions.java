/*
 * Stand-in for the repackaged video cache library (see HttpProxyCacheServer): argument checks.
 */
package com.od.videocache;

public final class Preconditions {
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
