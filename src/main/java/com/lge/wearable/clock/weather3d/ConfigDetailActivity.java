/*
 * Shows the choices of one settings page as a list: the update intervals for page 0 and the
 * temperature units for page 1, as ConfigActivity passes them in the "PAGE" extra. Tapping a
 * choice stores its index through PrefMgr, sets RESULT_OK and returns to ConfigActivity, which
 * then re-reads the stored values.
 */
package com.lge.wearable.clock.weather3d;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

public class ConfigDetailActivity extends Activity implements WearableListView.ClickListener {
    // Page 0: update interval, page 1: temperature unit, as in ConfigActivity's rows
    private int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_config);

        mPage = getIntent().getIntExtra("PAGE", 0);

        TextView header = findViewById(R.id.header);
        header.setText(getResources().getStringArray(R.array.settings_array)[mPage]);

        String[] choices = getResources().getStringArray(mPage == 0
                ? R.array.settings_update_interval_array
                : R.array.settings_temperature_unit_array);

        WearableListView listView = findViewById(R.id.list);
        listView.setHasFixedSize(true);
        listView.setClickListener(this);
        listView.setAdapter(new ChoiceListAdapter(choices));
    }

    @Override // WearableListView.ClickListener
    public void onClick(WearableListView.ViewHolder viewHolder) {
        // The row position is the index that PrefMgr stores for either setting.
        if (mPage == 0) {
            PrefMgr.setUpdateInterval(this, viewHolder.getLayoutPosition());
        } else {
            PrefMgr.setTempUnit(this, viewHolder.getLayoutPosition());
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override // WearableListView.ClickListener
    public void onTopEmptyRegionClick() {
    }

    /**
     * The adapter for the WearableListView: one label row per choice
     */
    private class ChoiceListAdapter extends WearableListView.Adapter {

        private final String[] mChoices;

        public ChoiceListAdapter(String[] choices) {
            mChoices = choices;
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WearableListView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_config_list_1line_item, parent, false));
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            TextView label = holder.itemView.findViewById(R.id.label);
            label.setText(mChoices[position]);
        }

        @Override
        public int getItemCount() {
            return mChoices.length;
        }
    }
}
