package com.kc.openset.sdk;

/**
 * Told when a channel could not load or show its ad, so the caller can try the next channel.
 */
public interface SDKErrorListener {
    /**
     * Lowercase onerror with no arguments, distinct from the listeners' onError(code, message).
     */
    void onerror();
}
