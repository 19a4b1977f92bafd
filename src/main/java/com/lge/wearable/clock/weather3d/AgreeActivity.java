/*
 * Asks the user for location consent on the watch and records the answer through PrefMgr. Finding
 * the buttons and attaching their listeners waits until the WatchViewStub has inflated its round
 * or square layout, because the buttons do not exist before then.
 */
package com.lge.wearable.clock.weather3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.widget.ImageButton;

public class AgreeActivity extends Activity {
    private static String TAG = AgreeActivity.class.getSimpleName();

    private ImageButton mYesBtn;
    private ImageButton mNoBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement);

        final WatchViewStub stub = findViewById(R.id.watch_view_stub);
        // The stub inflates its layout later, so mYesBtn and mNoBtn stay null until this callback
        // runs, and setViewListener must only be called from here.
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {

                mYesBtn = stub.findViewById(R.id.btnYes);
                mNoBtn = stub.findViewById(R.id.btnNo);

                setViewListener();
            }
        });
    }

    private void setViewListener() {
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is committed before the broadcast goes out, so a receiver that reads
                // PrefMgr on receipt already sees true.
                PrefMgr.setCurrentLocationAgree(AgreeActivity.this, true);
                Intent broadIntent = new Intent();
                broadIntent.setAction(Constants.ACTION_AGREE_LOCATION_CONSENT);
                sendBroadcast(broadIntent);
                finish();
            }
        });

        mNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refusal is stored but not broadcast, so nothing downstream is woken up.
                PrefMgr.setCurrentLocationAgree(AgreeActivity.this, false);
                finish();
            }
        });
    }
}
