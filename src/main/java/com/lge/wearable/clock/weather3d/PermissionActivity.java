/*
 * Requests the fine location permission, reports the outcome by broadcast and then closes.
 * onCreate first broadcasts the no-permission UI action, saying whether a rationale applies, and
 * then raises the system request. onRequestPermissionsResult broadcasts a manual weather update
 * when the permission is granted, or the no-permission action again when it is denied, and
 * finishes in every case.
 */
package com.lge.wearable.clock.weather3d;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class PermissionActivity extends Activity {
    private static final String TAG = "PermissionActivity";

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.w(TAG, "onCreate");

        // shouldShowRequestPermissionRationale is true only when the user has denied before but
        // may still be asked. It is false both before any request and after a permanent denial, so
        // receivers can tell these cases apart through the askAgain extra.
        boolean askAgain = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        Log.w(TAG, "onCreate:askAgain="+askAgain);
        requestNoPermissionUi(askAgain);

        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSIONS_ACCESS_FINE_LOCATION);
    }

    @Override
    protected void onResume() {
        Log.w(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.w(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.w(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.w(TAG, "onRequestPermissionsResult:requestCode="+requestCode);
        // An empty grantResults, which the platform delivers when the request is interrupted,
        // matches neither branch, so nothing is broadcast.
        if (requestCode == PERMISSIONS_ACCESS_FINE_LOCATION
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            Log.w(TAG, "onRequestPermissionsResult:PERMISSION_GRANTED");

            Intent intent = new Intent();
            intent.setAction(Constants.ACTION_MANUAL_UPDATE_WEATHER);
            sendBroadcast(intent);
        }
        else if(requestCode == PERMISSIONS_ACCESS_FINE_LOCATION
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {

            Log.w(TAG, "onRequestPermissionsResult:PERMISSION_DENIED");

            // denied by user
            boolean askAgain = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            requestNoPermissionUi(askAgain);
        }

        // The activity finishes in every case, including an unknown request code.
        finish();
    }

    private void requestNoPermissionUi(boolean askAgain) {
        Log.w(TAG, "requestNoPermissionUi:askAgain="+askAgain);
        Intent intent = new Intent();
        intent.setAction(Constants.ACTION_SHOW_NO_PERMISSION_UI);
        intent.putExtra("askAgain", askAgain);
        sendBroadcast(intent);
    }
}
