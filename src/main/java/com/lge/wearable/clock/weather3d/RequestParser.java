/*
 * One-method contract that takes an input stream, a WeatherInfoForDB and an int mode, and returns
 * nothing.
 */
package com.lge.wearable.clock.weather3d;

import java.io.InputStream;

public interface RequestParser {
	void parseData(InputStream in, WeatherInfoForDB weatherInfo, int mode);
}
