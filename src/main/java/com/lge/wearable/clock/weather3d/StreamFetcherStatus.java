/*
 * Outcome of StreamFetcher.fetchStreamFromServer: SUCCESS only after the full body was saved.
 */
package com.lge.wearable.clock.weather3d;

public enum StreamFetcherStatus {
	SUCCESS,
	FAIL
}
