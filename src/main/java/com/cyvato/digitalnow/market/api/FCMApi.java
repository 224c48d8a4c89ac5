/*
 * An empty Retrofit interface: Network can still create a proxy for it, but that proxy has no
 * calls.
 */
package com.cyvato.digitalnow.market.api;

public interface FCMApi {
}
