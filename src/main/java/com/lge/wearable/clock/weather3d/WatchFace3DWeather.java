/*
 * Runs a watch face that draws a 3D weather scene through a renderer and keeps it supplied with
 * current conditions. When the engine is created it shows the last saved weather from preferences.
 * It then either asks for location consent or starts an update cycle: connect the location client,
 * request a high-accuracy fix with a ten-second timeout, and save the coordinates. A worker thread
 * then looks up a location ID and the current conditions from the AccuWeather web API. Status text
 * and errors reach the renderer through a UI handler. Broadcasts for taps, a periodic alarm,
 * consent, location mode, permission and locale changes either re-enter this cycle or refresh the
 * display.
 */
package com.lge.wearable.clock.weather3d;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.wearable.watchface.WatchFaceStyle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.lge.watchface3d.WatchFaceRenderer;
import com.lge.wearable.support.Gles2WatchFaceBaseService;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class WatchFace3DWeather extends Gles2WatchFaceBaseService {

	protected static final String TAG = "WeatherEngine";

	@Override
	public Engine onCreateEngine() {
		return new Engine();
	}

	/**
	 * The engine owns the renderer, the location client and every receiver. It is also the
	 * connection callback and the location listener, so the same instance must be passed when
	 * requesting and when removing location updates.
	 */
	public class Engine extends Gles2WatchFaceBaseService.Engine implements
			GoogleApiClient.ConnectionCallbacks,
			GoogleApiClient.OnConnectionFailedListener, LocationListener {

		private WatchFaceRenderer mRenderer = null;
		private GoogleApiClient mGoogleApiClient = null;
		private LocationRequest mLocationRequest = null;
		private Location mLocation = null;
		/**
		 * Holds the weather currently shown. It is replaced by each preference load and by each
		 * fully parsed fetch, and is reused as-is when only the temperature unit changes.
		 */
		private WeatherInfoForDB mWeatherInfo = null;
		/**
		 * Holds the outcome of the latest download step and is reassigned for each of the two
		 * requests in fetchWeather.
		 */
		private StreamFetcherStatus mFetcherStatus = StreamFetcherStatus.FAIL;
		/**
		 * A new handler is created for each location request. Its pending MSG_TIME_OUT forces the
		 * fallback path in onLocationChanged.
		 */
		private TimeoutHandler mTimeoutHandler = null;

		// Error/Toast message to UI
		private final int MSG_SHOW_ERROR = 1;
		/**
		 * Error subtypes travel in arg1. Only LOCATION_OFF leaves its message on screen; every
		 * other subtype schedules a reload of the saved weather two seconds later.
		 */
		private final int MSG_SHOW_ERROR_TYPE_GOOGLE_API_DISCONNECT = 1;
		private final int MSG_SHOW_ERROR_TYPE_LOCATION_FAIL = 2;
		private final int MSG_SHOW_ERROR_TYPE_FETCH_FAIL = 3;
		private final int MSG_SHOW_ERROR_TYPE_LOCATION_OFF = 4;
		private final int MSG_SHOW_ERROR_TYPE_EXCEPTION = 5;

		// Progress message to UI
		private final int MSG_SHOW_PROCESS = 2;
		/**
		 * Progress subtypes travel in arg1 of MSG_SHOW_PROCESS and only change the city text.
		 */
		private final int MSG_SHOW_PROCESS_TYPE_SEARCH = 1;
		private final int MSG_SHOW_PROCESS_TYPE_UPDATE = 2;
		/**
		 * This shares the message.what space with MSG_SHOW_ERROR (1) and MSG_SHOW_PROCESS (2), so
		 * its value must stay distinct from both.
		 */
		private final int MSG_SET_WEATHER_FROM_FILE = 3;

		// Timeout handler message
		private final int MSG_TIME_OUT = 1;

		/**
		 * Passed to the renderer as the icon image id to mark the no-permission state.
		 */
		private final int PERMISSION_DENY_TYPE = -1;

		/**
		 * One hour is 3,600,000 ms and is the unit for the periodic alarm interval.
		 */
		private final long HOUR_IN_MILLIS = 60 * 60 * 1000;
		/**
		 * Milliseconds to wait for a fix before the timeout handler falls back to a stored
		 * location.
		 */
		private final int LOCATION_WAIT_TIME = 10000;
		/**
		 * Set when location updates are requested and used only to log how long the fix took.
		 */
		private long mTimeToSearchLocation = 0;

		/**
		 * Captured when the face becomes hidden. On the next show, a permission granted in between
		 * triggers a fetch.
		 */
		private boolean isPermissionDenied = false;

		/**
		 * A Handler built without a Looper argument binds to the creating thread's looper. Text
		 * changes requested from worker threads or callbacks therefore run on that thread.
		 */
		private Handler mUiHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				if (message.what == MSG_SHOW_ERROR) {
					if (message.arg1 == MSG_SHOW_ERROR_TYPE_LOCATION_OFF) {
						mRenderer
								.setCity(getString(R.string.weather3d_error_location_off));
					} else {
						mRenderer
								.setCity(getString(R.string.weather3d_error_weather_info_unavailable));
						// The two-second delay keeps the error text visible before
						// setInitialWeatherInfo restores the saved weather.
						mUiHandler
								.sendEmptyMessageDelayed(MSG_SET_WEATHER_FROM_FILE, 2000);
					}
				} else if (message.what == MSG_SHOW_PROCESS) {
					if (message.arg1 == MSG_SHOW_PROCESS_TYPE_SEARCH) {
						mRenderer
								.setCity(getString(R.string.weather3d_searching));
					} else if (message.arg1 == MSG_SHOW_PROCESS_TYPE_UPDATE) {
						mRenderer
								.setCity(getString(R.string.weather3d_updating));
					}
				} else if (message.what == MSG_SET_WEATHER_FROM_FILE) {
					setInitialWeatherInfo();
				}
				Log.w(TAG, "handleMessage:postInvalidate");
				postInvalidate();
				// Returning false lets the handler's own handleMessage run as well. That method is
				// the empty base version because this handler is not subclassed.
				return false;
			}
		});
			
		public Engine() {
		}

		/**
		 * Receives either a real fix or null from the timeout. It cancels the timeout and stops
		 * further updates after one result. The location is then chosen in order: the new fix, the
		 * last known location, and finally the saved coordinates. Example: a timeout gives null,
		 * getLastLocation also gives null, and saved latitude is 0.0, so an error is shown instead
		 * of fetching.
		 */
		@Override
		public void onLocationChanged(Location location) {
			if (mTimeoutHandler != null) {
				mTimeoutHandler.removeMessages(MSG_TIME_OUT);
			}
			if (mGoogleApiClient != null) {
				if (mGoogleApiClient.isConnected()) {
					Log.w(TAG, "onLocationChanged:removeLocationUpdates");
					LocationServices.FusedLocationApi.removeLocationUpdates(
							mGoogleApiClient, this);
				}
			}
			mLocation = location;
			if (mLocation == null) {
				Log.w(TAG, "onLocationChanged:Use getLastLocation");
				mLocation = LocationServices.FusedLocationApi
						.getLastLocation(mGoogleApiClient);
			} else {
				Log.w(TAG, "onLocationChanged:Get new location!");
				Log.w(TAG, "onLocationChanged:Get new location!:time to get location="+(System.currentTimeMillis()-mTimeToSearchLocation));
			}
			if (mLocation == null) {
				// A saved coordinate of exactly 0.0 counts as never saved, so either axis being
				// zero blocks the fetch.
				if (PrefMgr.getLatitudeFromPreference(WatchFace3DWeather.this) == 0.0
						|| PrefMgr
								.getLongitudeFromPreference(WatchFace3DWeather.this) == 0.0) {
					Log.e(TAG, "onLocationChanged:Can't get location!");
					// The location mode selects between the location-off message, which stays on
					// screen, and the generic failure, which reverts to saved weather.
					if (Utils.getLocationMode(WatchFace3DWeather.this) ==  Settings.Secure.LOCATION_MODE_OFF) {
						showError(MSG_SHOW_ERROR_TYPE_LOCATION_OFF);
					} else {
						showError(MSG_SHOW_ERROR_TYPE_LOCATION_FAIL);
					}
				} else {
					Log.w(TAG, "onLocationChanged:Use location from preference");
					fetchWeather();
				}
			} else {
				// Coordinates are saved before fetching because fetchWeather reads them back from
				// preferences rather than from mLocation.
				PrefMgr.saveLatitudeToPreference(WatchFace3DWeather.this,
						mLocation.getLatitude());
				PrefMgr.saveLongitudeToPreference(WatchFace3DWeather.this,
						mLocation.getLongitude());
				fetchWeather();
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Sets a 50 ms redraw period while interactive.
			setInteractiveUpdateRateMs(50L);
			setWatchFaceStyle(new WatchFaceStyle.Builder(
					WatchFace3DWeather.this).setAcceptsTapEvents(true)
					.setCardPeekMode(1)
					.setCardProgressMode(1)
					.setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
					.setPeekOpacityMode(WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT)
					.setViewProtection(WatchFaceStyle.PROTECT_STATUS_BAR
							| WatchFaceStyle.PROTECT_HOTWORD_INDICATOR)
					.setHotwordIndicatorGravity(Gravity.CENTER)
					.setStatusBarGravity(Gravity.BOTTOM)
					.setShowSystemUiTime(false).build());

			mRenderer = WatchFaceRenderer.createRenderer(
					WatchFace3DWeather.this, 4);
			if (mRenderer == null) {
				Log.e(TAG, "onCreate:mRenderer=null");
			}
			
			// Each receiver registered here is unregistered in onDestroy, so adding one requires a
			// matching unregister there.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter
					.addAction(Constants.ACTION_MANUAL_UPDATE_WEATHER);
			intentFilter
					.addAction(Constants.ACTION_PERIODIC_UPDATE_WEATHER);
			intentFilter
					.addAction(Constants.ACTION_AGREE_LOCATION_CONSENT);
			registerReceiver(mUpdateBroadCastReceiver, intentFilter);

			IntentFilter intentFilterForWatch = new IntentFilter();
			intentFilterForWatch.addAction(LocationManager.MODE_CHANGED_ACTION);
			registerReceiver(mWatchBroadCastReceiver, intentFilterForWatch);

			IntentFilter intentFilterForPermission = new IntentFilter();
			intentFilterForPermission
					.addAction(Constants.ACTION_SHOW_NO_PERMISSION_UI);
			registerReceiver(mPermissionBroadCastReceiver,
					intentFilterForPermission);

			IntentFilter intentFilterForLocale = new IntentFilter();
			intentFilterForLocale.addAction(Intent.ACTION_LOCALE_CHANGED);
			registerReceiver(mLocaleBroadCastReceiver, intentFilterForLocale);

			registerSettingsListener(settingsListener);

			// Saved weather is pushed to the renderer before any network work, so the face has
			// content immediately.
			setInitialWeatherInfo();

			// On devices where Utils.isKoreanModel is true, no location work starts until consent
			// is recorded. The ACTION_AGREE_LOCATION_CONSENT broadcast later resumes through
			// mUpdateBroadCastReceiver.
			if (Utils.isKoreanModel(getApplicationContext())
					&& !PrefMgr.isCurrentLocationAgreed(getApplicationContext())) {
				showAgreeActivity();
			} else {
				startWeatherService();
			}
		}

		/**
		 * Checks permission first and opens the permission screen without starting anything if it
		 * is missing. Otherwise it shows "updating" when a saved temperature exists or "searching"
		 * when none does, starts the location request, and re-arms the periodic alarm.
		 */
		private void startWeatherService() {
			if (isLocationPermissionNotGranted()) {
				Log.w(TAG, "startWeatherService:permission is not granted");
				showPermissionActivity();
				return;
			}
			if (isWeatherRegistered(getApplicationContext())) {
				showProcess(MSG_SHOW_PROCESS_TYPE_UPDATE);
			} else {
				showProcess(MSG_SHOW_PROCESS_TYPE_SEARCH);
			}
			requestLocationApiClient();
			setPeriodicWeatherUpdate();
		}

		/**
		 * Weather counts as registered when the saved current temperature is non-null and
		 * non-empty.
		 */
		private boolean isWeatherRegistered(Context context) {
			WeatherInfoForDB weatherInfo = PrefMgr
					.getWeatherInfoFromPreference(context);
			return weatherInfo.mCurrentTemp != null
					&& !weatherInfo.mCurrentTemp.equals("");
		}

		/**
		 * On the first call the client is built and connected, and onConnected then requests the
		 * location. A connected client requests the location directly. A disconnected existing
		 * client reconnects, which leads back through onConnected.
		 */
		private void requestLocationApiClient() {
			if (mGoogleApiClient == null) {
				mGoogleApiClient = new GoogleApiClient.Builder(
						getApplicationContext()).addApi(LocationServices.API)
						.addConnectionCallbacks(this)
						.addOnConnectionFailedListener(this).build();
				mGoogleApiClient.connect();
			} else {
				if (mGoogleApiClient.isConnected()) {
					try {
						requestCurrentLocationWeather();
					} catch (Exception e) {
						Log.e(TAG, "requestLocationApiClient:error="
								+ e.getMessage());
						showError(MSG_SHOW_ERROR_TYPE_EXCEPTION);
					}
				} else {
					mGoogleApiClient.connect();
				}
			}
		}
		
		@Override
		public void onGlSurfaceCreated(int width, int height) {
			super.onGlSurfaceCreated(width, height);
			// The renderer needs its surface created and sized before drawFrame is called from
			// onDraw.
			if (mRenderer != null) {
				mRenderer.surfaceCreated();
				mRenderer.surfaceChanged(width, height);
			} else {
				Log.e(TAG, "onGlSurfaceCreated:mRenderer=null");
			}
		}
		
		@Override
		public void onAmbientModeChanged(boolean ambient) {
			if (mRenderer != null) {
				Log.d(TAG, "onAmbientModeChanged setAmbient "+ambient);
				mRenderer.setAmbient(ambient);
			}
			super.onAmbientModeChanged(ambient);
		}
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			// While not in ambient mode, the renderer is put into its ambient state whenever the
			// face is hidden and taken out of it when shown. Real ambient mode is left to
			// onAmbientModeChanged.
			if (mRenderer != null && !isInAmbientMode()) {
				Log.d(TAG, "onVisibilityChanged setAmbient "+!visible);
				mRenderer.setAmbient(!visible);
			}
			super.onVisibilityChanged(visible);
			if (visible) {
				// Fetches with the stored coordinates only, without a new location request, when
				// permission was missing at hide time and is present now.
				if (isPermissionDenied) {
					if (!isLocationPermissionNotGranted()) {
						fetchWeather();						
					}
				}
			} else {
				isPermissionDenied = isLocationPermissionNotGranted();
			}
		}

		@Override
		public void onDraw() {
			super.onDraw();
			mRenderer.drawFrame();
		}
		
		@Override
		public void onDestroy() {
			// Teardown mirrors onCreate. The timeout is cancelled, and location updates are
			// removed before the client disconnects, because removal requires a connected client.
			super.onDestroy();
			mRenderer.destroy();
			if (mTimeoutHandler != null) {
				mTimeoutHandler.removeMessages(MSG_TIME_OUT);
			}
			if (mGoogleApiClient != null) {
				if (mGoogleApiClient.isConnected()) {
					LocationServices.FusedLocationApi.removeLocationUpdates(
							mGoogleApiClient, this);
				}
				mGoogleApiClient.disconnect();
			}
			unregisterReceiver(mUpdateBroadCastReceiver);
			unregisterReceiver(mWatchBroadCastReceiver);
			unregisterReceiver(mPermissionBroadCastReceiver);
			unregisterReceiver(mLocaleBroadCastReceiver);
			unregisterSettingsListener(settingsListener);
		}

		@Override
		public void onTapCommand(int tapType, int x, int y, long eventTime) {
			switch (tapType) {
			// Only single taps are handled. Instead of updating directly, the tap sends the
			// manual-update broadcast, so it follows the same consent check as any other manual
			// request.
			case TAP_TYPE_TAP:
				if (withinUpdateTapRegion(x, y)) {
					Intent intent = new Intent();
					intent.setAction(Constants.ACTION_MANUAL_UPDATE_WEATHER);
					sendBroadcast(intent);
				}
				break;
			}
		}

		// Fixed square on the face that triggers a manual weather update
		private boolean withinUpdateTapRegion(int x, int y) {
			// A 150x150 pixel square. Rect.contains includes the left and top edges but excludes
			// the right and bottom ones, so (165, 279) hits and (315, 300) misses.
			Rect updateRegion = new Rect(165, 279, 315, 429);
			return updateRegion.contains(x, y);
		}

		/**
		 * Schedules a single exact wake-up alarm. Each periodic broadcast calls
		 * startWeatherService, which calls this method again, so the alarm repeats as a chain of
		 * one-shot alarms.
		 */
		private void setPeriodicWeatherUpdate() {
			Context context = getApplicationContext();
			AlarmManager manager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntent = new Intent(
					Constants.ACTION_PERIODIC_UPDATE_WEATHER);
			PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
					context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// The cancel matches the earlier PendingIntent by action and request code 0, so only
			// one periodic alarm is ever pending.
			manager.cancel(alarmPendingIntent);
			// Interval mode: 1 = 6 hours, 2 = 12 hours, otherwise 3 hours
			long updateTime = 3 * HOUR_IN_MILLIS;
			int updateIntervalMode = PrefMgr.getUpdateInterval(context,
					Constants.PREFERENCE_KEY_UPDATE_INTERVAL_DEFAULT);
			// Example: mode 2 gives 12 × 3,600,000 = 43,200,000 ms from now. An unknown mode keeps
			// 10,800,000 ms.
			if (updateIntervalMode == 1) {
				updateTime = 6 * HOUR_IN_MILLIS;
			} else if (updateIntervalMode == 2) {
				updateTime = 12 * HOUR_IN_MILLIS;
			}
			long wakeUpTime = System.currentTimeMillis() + updateTime;
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
					alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			manager.setExact(AlarmManager.RTC_WAKEUP, wakeUpTime, pendingIntent);
		}

		/**
		 * Handles three actions. A periodic update is skipped silently when consent or permission
		 * is missing, without opening any screen. A manual update may open the consent screen.
		 * Agreeing to consent starts the service directly.
		 */
		protected BroadcastReceiver mUpdateBroadCastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (Constants.ACTION_PERIODIC_UPDATE_WEATHER.equals(action)) {
					if ( !Utils.isKoreanModel(getApplicationContext())
							|| PrefMgr.isCurrentLocationAgreed(getApplicationContext())) {
						if (getApplicationContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
							Log.w(TAG,"mUpdateBroadCastReceiver:permission is not granted");
						} else {
							startWeatherService();
						}
					}
				} else if (Constants.ACTION_MANUAL_UPDATE_WEATHER.equals(action)) {
					if (Utils.isKoreanModel(getApplicationContext())
							&& !PrefMgr
									.isCurrentLocationAgreed(getApplicationContext())) {
						showAgreeActivity();
					} else {
						startWeatherService();
					}
				} else if (Constants.ACTION_AGREE_LOCATION_CONSENT.equals(action)) {
					startWeatherService();
				}
			}
		};

		/**
		 * Any location mode other than off reloads the saved weather, replacing a lingering
		 * location-off message. It does not start a new fetch.
		 */
		private BroadcastReceiver mWatchBroadCastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (LocationManager.MODE_CHANGED_ACTION.equals(action)) {
					int mode = Utils.getLocationMode(context);
					if ( mode != Settings.Secure.LOCATION_MODE_OFF) {
						setInitialWeatherInfo();
					}
				}
			}
		};

		/**
		 * Lets another component blank the face into the no-permission state.
		 */
		private BroadcastReceiver mPermissionBroadCastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (Constants.ACTION_SHOW_NO_PERMISSION_UI.equals(action)) {
					setNoPermissionInfoToRenderer();
				}
			}
		};

		/**
		 * Reloading re-renders the saved data, which re-reads the localized temperature unit
		 * suffix.
		 */
		private BroadcastReceiver mLocaleBroadCastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
					Log.i(TAG, "Received LOCALE CHANGED intent");
					setInitialWeatherInfo();
				}
			}
		};

		private void showAgreeActivity() {
			Intent intent = new Intent();
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
			// context rather than from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(getApplicationContext(), AgreeActivity.class);
			startActivity(intent);
		}

		private void showPermissionActivity() {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(getApplicationContext(), PermissionActivity.class);
			startActivity(intent);
		}

		/**
		 * Exceptions from the location calls are turned into the generic exception error rather
		 * than propagating out of the callback.
		 */
		@Override
		public void onConnected(Bundle bundle) {
			try {
				Log.w(TAG,"onConnected::requestCurrentLocationWeather()");
				requestCurrentLocationWeather();
			} catch (Exception e) {
				Log.e(TAG, "onConnected::error=" + e.getMessage());
				showError(MSG_SHOW_ERROR_TYPE_EXCEPTION);
			}
		}

		/**
		 * First logs device diagnostics, then requests high-accuracy updates every 5 s (fastest 1
		 * s). onLocationChanged stops them after the first fix, so the interval rarely matters.
		 * The result callback only reports a failed request.
		 */
		private void requestCurrentLocationWeather() {
			checkDeviceToRequestWeather();
			mLocationRequest = LocationRequest.create()
					.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
					.setFastestInterval(1 * 1000).setInterval(5 * 1000);
			LocationServices.FusedLocationApi
					.requestLocationUpdates(mGoogleApiClient, mLocationRequest,
							this).setResultCallback(new ResultCallback() {
						@Override
						public void onResult(Result result) {
							if (!result.getStatus().isSuccess()) {
								showError(MSG_SHOW_ERROR_TYPE_LOCATION_FAIL);
								Log.e(TAG, "onResult:"
										+ "Failed in requesting location updates, "
										+ "status code: "
										+ result.getStatus().getStatusCode()
										+ ", message: "
										+ result.getStatus().getStatusMessage());
							}

						}
					});
			// The timeout is armed after the request is issued, and the start time is recorded for
			// the elapsed-time log.
			setLocationTimer();
			mTimeToSearchLocation = System.currentTimeMillis();
		}

		/**
		 * Runs two downloads on a new thread, each stored to a file and parsed from it. The first
		 * is a geoposition search that yields a location ID. The second fetches current conditions
		 * for that ID into the same object. A failure in either step shows the fetch-failed error.
		 * A parsed city of "NA" or icon "0" is rejected; anything else is rendered and saved.
		 */
		private void fetchWeather() {
			Log.w(TAG, "fetchWeather");
			Thread t = new Thread() {
				public void run() {
					WeatherInfoForDB newWeatherInfo = new WeatherInfoForDB();

					final Context context = getApplicationContext();
					mFetcherStatus = StreamFetcher.fetchStreamFromServer(context,
							makeAccuUrlForLocationWithGeoLocation(
									Double.toString(PrefMgr
											.getLatitudeFromPreference(WatchFace3DWeather.this)),
									Double.toString(PrefMgr
											.getLongitudeFromPreference(WatchFace3DWeather.this)),
									Locale.getDefault().getLanguage()),
							"request_city_id.json");
					if (mFetcherStatus == StreamFetcherStatus.SUCCESS) {
						InputStream inputStream = StreamFetcher
								.getInputStreamFromFile(context,
										"request_city_id.json");
						RequestParserForAccu accuParser = new RequestParserForAccu(
								context);
						accuParser.parseData(inputStream, newWeatherInfo,
								RequestParserForAccu.TYPE_GET_LOCATION_ID);

						mFetcherStatus = StreamFetcher
								.fetchStreamFromServer(
										context,
										makeAccuUrlForCurrentConditionWithLocationId(
												newWeatherInfo.mLocationID,
												Locale.getDefault()
														.getLanguage()),
										"request_current_condition.json");
						if (mFetcherStatus == StreamFetcherStatus.SUCCESS) {
							inputStream = StreamFetcher.getInputStreamFromFile(
									context,
									"request_current_condition.json");
							accuParser = new RequestParserForAccu(context);
							accuParser.parseData(
									inputStream,
									newWeatherInfo,
									RequestParserForAccu.TYPE_GET_CURRENT_CITY_INFO);
							mWeatherInfo = newWeatherInfo;
							// Icon "0" is also the placeholder that setInitialWeatherInfo writes,
							// so a result carrying it is never saved over real data.
							if (mWeatherInfo.mCityName.equals("NA")
									|| mWeatherInfo.mIconNumberFromCP
											.equals("0")) {
								Log.e(TAG, "get invalid info");
								showError(MSG_SHOW_ERROR_TYPE_EXCEPTION);
							} else {
								setWeatherInfoToRenderer(mWeatherInfo);
								PrefMgr.saveCurrentWeatherToPreference(
										WatchFace3DWeather.this, mWeatherInfo);
							}
						} else {
							Log.e(TAG, "StreamFetcherStatus.FAIL 2");
							showError(MSG_SHOW_ERROR_TYPE_FETCH_FAIL);
						}
					} else {
						Log.e(TAG, "StreamFetcherStatus.FAIL 1");
						showError(MSG_SHOW_ERROR_TYPE_FETCH_FAIL);
					}
				}
			};
			t.start();
		}
		
		/**
		 * Any earlier pending timeout is removed before a new handler is made, so only the latest
		 * request can time out.
		 */
		private void setLocationTimer() {
			if (mTimeoutHandler != null) {
				mTimeoutHandler.removeMessages(MSG_TIME_OUT);
			}
			mTimeoutHandler = new TimeoutHandler();
			mTimeoutHandler.sendEmptyMessageDelayed(MSG_TIME_OUT,
					LOCATION_WAIT_TIME);
		}

		/**
		 * Only logs availability, GPS hardware, mobile network, data network and location mode. It
		 * changes no state, and nothing reads its results.
		 */
		private void checkDeviceToRequestWeather() {
			final Context context = getApplicationContext();
			LocationAvailability locationAvailability = LocationServices.FusedLocationApi
					.getLocationAvailability(mGoogleApiClient);
			if (locationAvailability != null) {
				Log.d(TAG,
						"checkDeviceToRequestWeather:locationAvailability.isLocationAvailable()="
								+ locationAvailability.isLocationAvailable());
			} else {
				Log.e(TAG,
						"checkDeviceToRequestWeather:locationAvailability=null");
			}
			if (!Utils.hasGps(context)) {
				Log.d(TAG,
						"checkDeviceToRequestWeather:This hardware doesn't have GPS.");
			} else {
				Log.d(TAG,
						"checkDeviceToRequestWeather:This hardware has GPS.");
			}
			if (Utils.isMobileConnected(context)) {
				Log.d(TAG,
						"checkDeviceToRequestWeather:mobile network is available");
			} else {
				Log.d(TAG,
						"checkDeviceToRequestWeather:mobile network is NOT available");
			}
			Log.d(TAG, "checkDeviceToRequestWeather:dataNetworkAvailable:="
					+ Utils.dataNetworkAvailable(context));

			Log.d(TAG, "checkDeviceToRequestWeather:locationMode="
					+ Utils.getLocationMode(context));

			Log.d(TAG, "checkDeviceToRequestWeather:isLocationOn="
					+ Utils.isLocationOn(context));
		}

		@Override
		public void onConnectionSuspended(int cause) {
			// Suspension is only logged; nothing here reconnects or re-requests.
			Log.e(TAG, "onConnectionSuspended");
		}

		@Override
		public void onConnectionFailed(ConnectionResult result) {
			Log.e(TAG, "onConnectionFailed:" + result.getErrorCode());
			// A connection failure shows a transient error, and the UI handler then restores the
			// saved weather after two seconds.
			showError(MSG_SHOW_ERROR_TYPE_GOOGLE_API_DISCONNECT);
		}

		/**
		 * Posts to mUiHandler instead of touching the renderer, so the caller may be a worker
		 * thread or a callback.
		 */
		private void showError(int errorCode) {
			Log.e(TAG, "showError:errorCode=:" + errorCode);

			Message message = new Message();
			message.what = MSG_SHOW_ERROR;
			message.arg1 = errorCode;
			mUiHandler.sendMessage(message);
		}

		private void showProcess(int type) {
			Log.e(TAG, "showProcess:type=:" + type);
			Message message = new Message();
			message.what = MSG_SHOW_PROCESS;
			message.arg1 = type;
			mUiHandler.sendMessage(message);
		}

		/**
		 * Converts the icon string to an int and maps it through WeatherIconManager to an
		 * animation id and an image id. It then formats the temperature with Celsius as stored or
		 * converted to Fahrenheit, rounded and followed by the unit string. A unit other than 0 or
		 * 1, or an empty stored temperature, leaves the temperature text empty.
		 */
		private void setWeatherInfoToRenderer(WeatherInfoForDB weather) {
			if (mRenderer != null) {
				String city = weather.mCityName;
				int LGIconAnimation = WeatherIconManager
						.convertCpIconToLGAnimation(Integer
								.parseInt(weather.mIconNumberFromCP));
				int LGIconImage = WeatherIconManager
						.convertCpIconToLGIcon(Integer
								.parseInt(weather.mIconNumberFromCP));

				String currentTemp = "";
				// Temperature unit: 0 = Celsius, 1 = Fahrenheit
				int defaultUnit = Utils.isUsModel(getApplicationContext())
						? Constants.PREFERENCE_KEY_TEMP_UNIT_DEFAULT_US
						: Constants.PREFERENCE_KEY_TEMP_UNIT_DEFAULT;

				int unit = PrefMgr.getTempUnit(WatchFace3DWeather.this,
						defaultUnit);
				if (unit == 0) {
					if (!weather.mCurrentTemp.isEmpty()) {
						currentTemp = Utils.round(weather.mCurrentTemp)
								+ getString(R.string.weather3d_settings_temperature_unit_c);
					}
				} else if (unit == 1) {
					if (!weather.mCurrentTemp.isEmpty()) {
						currentTemp = Utils
								.round(Utils.convertFromCelsiusToFahrenheit(weather.mCurrentTemp))
								+ getString(R.string.weather3d_settings_temperature_unit_f);
					}
				}

				mRenderer.setCity(city);
				mRenderer.setTemperature(currentTemp);
				mRenderer.setWeather(LGIconAnimation, LGIconImage);
				postInvalidate();
			} else {
				Log.e(TAG, "setWeatherInfoToRenderer:mRenderer=null");
			}
		}

		/**
		 * The no-permission state has no animation, uses PERMISSION_DENY_TYPE as the image id, and
		 * shows empty city and temperature.
		 */
		private void setNoPermissionInfoToRenderer() {
			Log.e(TAG, "setNoPermissionInfoToRenderer ");
			mRenderer.setWeather(WeatherAnimation.WEATHER_ANI_NONE, PERMISSION_DENY_TYPE);
			mRenderer.setCity("");
			mRenderer.setTemperature("");
			postInvalidate();
		}
				
		/**
		 * Register and unregister use the same preference file and the same listener instance, so
		 * the unregister call in onDestroy matches this one.
		 */
		private void registerSettingsListener(
				SharedPreferences.OnSharedPreferenceChangeListener listener) {
			SharedPreferences sharedPref = WatchFace3DWeather.this
					.getSharedPreferences(
							Constants.PREFERENCE_FILE,
							Context.MODE_PRIVATE);
			sharedPref.registerOnSharedPreferenceChangeListener(listener);
		}

		private void unregisterSettingsListener(
				SharedPreferences.OnSharedPreferenceChangeListener listener) {
			SharedPreferences sharedPref = WatchFace3DWeather.this
					.getSharedPreferences(
							Constants.PREFERENCE_FILE,
							Context.MODE_PRIVATE);
			sharedPref.unregisterOnSharedPreferenceChangeListener(listener);
		}

		/**
		 * Only a change to the temperature-unit key triggers a re-render, which reformats the
		 * in-memory weather without any network call.
		 */
		private SharedPreferences.OnSharedPreferenceChangeListener settingsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(
					SharedPreferences prefs, String key) {
				if (key.equals(Constants.PREFERENCE_KEY_TEMP_UNIT)) {
					setWeatherInfoToRenderer(mWeatherInfo);
				}
			}
		};

		/**
		 * Fires when no fix arrives within LOCATION_WAIT_TIME. It passes null to onLocationChanged
		 * so the last-known or saved location is used, then makes sure updates are stopped.
		 */
		private class TimeoutHandler extends Handler {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_TIME_OUT:
					Log.e(TAG, "TimeoutHandler:time out!");
					onLocationChanged(null);
					if (mGoogleApiClient != null) {
						if (mGoogleApiClient.isConnected()) {
							LocationServices.FusedLocationApi
									.removeLocationUpdates(mGoogleApiClient,
											WatchFace3DWeather.Engine.this);
						}
					}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		}

		/**
		 * Loads the saved weather. If the city, temperature or icon is missing, as on first run,
		 * it stores a placeholder: the localized "no current location" text, an empty temperature
		 * and icon "0". It then renders the result. Because the placeholder temperature is empty,
		 * isWeatherRegistered still reports false and startWeatherService shows "searching".
		 */
		private void setInitialWeatherInfo() {
			mWeatherInfo = PrefMgr
					.getWeatherInfoFromPreference(WatchFace3DWeather.this);
			boolean cityIsNull = (mWeatherInfo.mCityName == null || mWeatherInfo.mCityName
					.equals(""));
			boolean tempIsNull = (mWeatherInfo.mCurrentTemp == null || mWeatherInfo.mCurrentTemp
					.equals(""));
			boolean cpIsNull = (mWeatherInfo.mIconNumberFromCP == null);
			if (cityIsNull || tempIsNull || cpIsNull) {
				mWeatherInfo.mCityName = getString(R.string.weather3d_no_current_location);
				mWeatherInfo.mCurrentTemp = "";
				mWeatherInfo.mIconNumberFromCP = "0";
				PrefMgr.saveCurrentWeatherToPreference(
						WatchFace3DWeather.this, mWeatherInfo);
			}
			setWeatherInfoToRenderer(mWeatherInfo);
		}
	}

	/**
	 * Builds the geoposition search URL with the query "latitude,longitude" and a language code.
	 * Example: "37.5", "127.0", "en" gives q=37.5,127.0 and language=en. Returns null if the URL
	 * cannot be formed.
	 */
	private URL makeAccuUrlForLocationWithGeoLocation(String latitude,
			String longitude, String languageCode) {
		URL accuLocationUrl = null;
		final String accuLocationUrlPart1 = "http://api.accuweather.com/locations/v1/cities/geoposition/search.json?q=";
		final String accuLocationUrlPart2 = "&apikey=" + Constants.ACCUWEATHER_API_KEY + "&language=";
		String accuLocationUrlString = accuLocationUrlPart1 + latitude + ","
				+ longitude + accuLocationUrlPart2 + languageCode;
		try {
			accuLocationUrl = new URL(accuLocationUrlString);
		} catch (MalformedURLException e) {
			Log.e(TAG, "MalformedURLException occurs!");
			e.printStackTrace();
			return null;
		}
		return accuLocationUrl;
	}

	/**
	 * The location ID becomes a path segment followed by ".json". Detailed conditions are
	 * requested with details=true, and the method returns null on a malformed URL.
	 */
	private URL makeAccuUrlForCurrentConditionWithLocationId(
			String locationId, String languageCode) {
		URL accuCurrentConditionUrl = null;
		final String accuCurrentConditionUrlPart1 = "http://api.accuweather.com/currentconditions/v1/";
		final String accuCurrentConditionUrlPart2 = "?apikey=" + Constants.ACCUWEATHER_API_KEY + "&language=";
		final String accuCurrentConditionUrlPart3 = "&details=true";
		String accuCurrentConditionUrlString = accuCurrentConditionUrlPart1
				+ locationId + ".json" + accuCurrentConditionUrlPart2
				+ languageCode + accuCurrentConditionUrlPart3;

		try {
			accuCurrentConditionUrl = new URL(accuCurrentConditionUrlString);
		} catch (MalformedURLException e) {
			Log.e(TAG, "MalformedURLException occurs!");
			e.printStackTrace();
			return null;
		}
		return accuCurrentConditionUrl;
	}

	/**
	 * Declared on the service so the engine and its receivers share one check of the fine-location
	 * permission.
	 */
	private boolean isLocationPermissionNotGranted() {
		return (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED);
	}
}
