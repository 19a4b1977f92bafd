/*
 * Shows the watch face settings as a scrollable list in which each row pairs a setting name with
 * its current value read from PrefMgr. Tapping a row opens ConfigDetailActivity with the row index
 * as the "PAGE" extra. When that activity returns, the adapter is refreshed so every row re-reads
 * the stored preferences. The header scrolls up with the list, and each row fades its labels as it
 * leaves the center of the screen.
 */
package com.lge.wearable.clock.weather3d;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.wearable.view.BoxInsetLayout;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.wearable.DataMap;

public class ConfigActivity extends Activity implements
        WearableListView.ClickListener, WearableListView.OnScrollListener{
    private static final String TAG = "ConfigActivity";

    private WearableListView mListView;
    private TextView mHeader;
    private ConfigListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_config);

        mHeader = findViewById(R.id.header);
        mListView = findViewById(R.id.list);

        BoxInsetLayout content = findViewById(R.id.content);
        // On square screens the content gets an extra start padding from resources, while round
        // screens keep the padding the BoxInsetLayout already applies; the insets are then handed
        // on to the view's own handling.
        content.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                if(!insets.isRound()) {
                    v.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.content_padding_start),
                            v.getPaddingTop(),
                            v.getPaddingEnd(),
                            v.getPaddingBottom());
                }
                return v.onApplyWindowInsets(insets);
            }
        });

        mListView.setHasFixedSize(true);
        mListView.setClickListener(this);
        mListView.addOnScrollListener(this);

        // The rows follow settings_array in order, while the interval and unit arrays are indexed
        // by the numbers PrefMgr stores, not by row position.
        String[] items = getResources().getStringArray(R.array.settings_array);
        String[] intervalItems = getResources().getStringArray(R.array.settings_update_interval_array);
        String[] unitItems = getResources().getStringArray(R.array.settings_temperature_unit_array);

        mAdapter = new ConfigListAdapter(items, intervalItems, unitItems);

        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Rebinding every row is what makes a value changed on the detail screen appear here; the
        // request code and result are not checked, so any return triggers a refresh.
        mAdapter.notifyDataSetChanged();
    }

    // Click listener
    @Override // WearableListView.ClickListener
    public void onClick(WearableListView.ViewHolder viewHolder) {

        Intent intent = new Intent();
        intent.setClass(this, ConfigDetailActivity.class);
        // The detail screen receives the same 0-based index the adapter uses, where 0 is the
        // update interval row and 1 the temperature unit row.
        intent.putExtra("PAGE", viewHolder.getLayoutPosition());
        startActivityForResult(intent, 1);
    }

    @Override // WearableListView.ClickListener
    public void onTopEmptyRegionClick() {
    }

    @Override //WearableListView.OnScrollListener
    public void onScroll(int scroll) {
    }
    @Override //WearableListView.OnScrollListener
    public void onAbsoluteScrollChange(int scroll) {
        // Only upward scrolling moves the header: a scroll of 40 gives -40 and lifts it 40 pixels,
        // while a negative scroll such as -10 is clamped to 0 so the header never drops below its
        // resting place.
        float newTranslation = Math.min(-scroll, 0);
        mHeader.setTranslationY(newTranslation);
    }
    @Override //WearableListView.OnScrollListener
    public void onScrollStateChanged(int scrollState) {
    }
    @Override //WearableListView.OnScrollListener
    public void onCentralPositionChanged(int centralPosition) {
    }

    private void updateConfigDataItem(final int backgroundColor) {
        DataMap configKeysToOverwrite = new DataMap();
    }

    /**
     * Holder for scrollable config item which is displayed as label list item
     */
    private static class ConfigItemViewHolder extends WearableListView.ViewHolder {

        private final ConfigItem mConfigItem;

        public ConfigItemViewHolder(ConfigItem configItem) {
            super(configItem);
            mConfigItem = configItem;
        }

    }

    /**
     * Simple LinearLayout which represents one label list item
     */
    private static class ConfigItem extends LinearLayout
            implements WearableListView.OnCenterProximityListener {

        private static final int ANIMATION_DURATION_MS = 150;

        private static final float SHRINK_CIRCLE_RATIO = 0.75f;
        private static final float SHRINK_LABEL_ALPHA = 0.5f;
        private static final float EXPAND_LABEL_ALPHA = 1.0f;

        /**
         * Each pair of alpha animators is played together by one 150 ms AnimatorSet, so the title
         * and the value fade as one: shrink runs from 1.0 to 0.5 and expand runs back.
         */
        private final ObjectAnimator mShrinkLabelAnimator;
        private final ObjectAnimator mShrinkLabelValueAnimator;
        private final AnimatorSet mShrinkAnimator;
        private final ObjectAnimator mExpandLabelAnimator;
        private final ObjectAnimator mExpandLabelValueAnimator;
        private final AnimatorSet mExpandAnimator;

        private final TextView mLabel;
        private final TextView mLabelValue;

        public ConfigItem(Context context) {
            super(context);
            inflate(context, R.layout.activity_config_list_2line_item, this);

            mLabel = findViewById(R.id.label);
            mLabelValue = findViewById(R.id.label_value);

            mShrinkLabelAnimator = ObjectAnimator.ofFloat(mLabel,
                    "alpha", EXPAND_LABEL_ALPHA, SHRINK_LABEL_ALPHA);

            mShrinkLabelValueAnimator = ObjectAnimator.ofFloat(mLabelValue,
                    "alpha", EXPAND_LABEL_ALPHA, SHRINK_LABEL_ALPHA);

            mShrinkAnimator = new AnimatorSet().setDuration(ANIMATION_DURATION_MS);
            mShrinkAnimator.playTogether(mShrinkLabelAnimator, mShrinkLabelValueAnimator);

            mExpandLabelAnimator = ObjectAnimator.ofFloat(mLabel,
                    "alpha", SHRINK_LABEL_ALPHA, EXPAND_LABEL_ALPHA);

            mExpandLabelValueAnimator = ObjectAnimator.ofFloat(mLabelValue,
                    "alpha", SHRINK_LABEL_ALPHA, EXPAND_LABEL_ALPHA);

            mExpandAnimator = new AnimatorSet().setDuration(ANIMATION_DURATION_MS);
            mExpandAnimator.playTogether(mExpandLabelAnimator, mExpandLabelValueAnimator);
        }

        @Override // WearableListView.OnCenterProximityListener
        public void onCenterPosition(boolean animate) {
            // When animating, the opposite fade is cancelled first, and the expand animators for
            // the title and the value then restart from their current alpha. A half-finished
            // shrink at, say, 0.7 therefore fades up from 0.7 instead of jumping. Without
            // animation, only the running fade is stopped and the alpha stays where it is.
            if (animate) {
                mShrinkAnimator.cancel();
                if (!mExpandAnimator.isRunning()) {
                    mExpandLabelAnimator.setFloatValues(mLabel.getAlpha(),
                            EXPAND_LABEL_ALPHA);
                    mExpandLabelValueAnimator.setFloatValues(mLabelValue.getAlpha(),
                            EXPAND_LABEL_ALPHA);
                    mExpandAnimator.start();
                }
            } else {
                mExpandAnimator.cancel();
            }

            // The text colour switches at once and does not depend on the alpha fade.
            mLabel.setTextColor(getResources().getColor(R.color.config_item_label_color));
            mLabelValue.setTextColor(getResources().getColor(R.color.config_item_label_color));
        }

        @Override // WearableListView.OnCenterProximityListener
        public void onNonCenterPosition(boolean animate) {
            // This mirrors onCenterPosition: the expand fade is cancelled, and the shrink for the
            // title and the value restarts from their current alpha toward 0.5 unless a shrink is
            // already running.
            if (animate) {
                mExpandAnimator.cancel();
                if (!mShrinkAnimator.isRunning()) {
                    mShrinkLabelAnimator.setFloatValues(mLabel.getAlpha(),
                            SHRINK_LABEL_ALPHA);
                    mShrinkLabelValueAnimator.setFloatValues(mLabelValue.getAlpha(),
                            SHRINK_LABEL_ALPHA);
                    mShrinkAnimator.start();
                }
            } else {
                mShrinkAnimator.cancel();
            }

            // The dimmed colour marks rows that are away from the center.
            mLabel.setTextColor(getResources().getColor(
                    R.color.config_item_label_color_dimmed));
            mLabelValue.setTextColor(getResources().getColor(
                    R.color.config_item_label_color_dimmed));
        }

        private void setTitle(String title) {
            mLabel.setText(title);
        }

        private void setValue(String value){
            mLabelValue.setText(value);
        }
    }

    /**
     * The adapter for the WearableListView
     */
    private class ConfigListAdapter extends WearableListView.Adapter {

        private final String[] mConfigs;
        private final String[] mIntervals;
        private final String[] mUnits;

        public ConfigListAdapter(String[] configs, String[] intervals, String[] units) {
            mConfigs = configs;
            mIntervals = intervals;
            mUnits = units;
        }

        @Override
        public ConfigItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same ConfigItem view, and viewType is ignored.
            return new ConfigItemViewHolder(new ConfigItem(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {

            ConfigItemViewHolder configItemViewHolder = (ConfigItemViewHolder) holder;
            // The position ranges over getItemCount, which is mConfigs.length, so the title lookup
            // always stays in range.
            String configName = mConfigs[position];
            configItemViewHolder.mConfigItem.setTitle(configName);

            // Position 0: update interval, position 1: temperature unit
            if (position == 0) {
                // The stored interval is used directly as an index into mIntervals, so it must
                // stay within that array. When nothing is stored, the default index 0 is shown.
                int intervalVal = PrefMgr.getUpdateInterval(ConfigActivity.this,
                        Constants.PREFERENCE_KEY_UPDATE_INTERVAL_DEFAULT);
                configItemViewHolder.mConfigItem.setValue(mIntervals[intervalVal]);
            }
            else if (position == 1) {
                // The default unit index depends on Utils.isUsModel: it is 1 for those models and
                // 0 otherwise. The stored index, or this default, then selects the label from
                // mUnits.
                int unitDefault = (Utils.isUsModel(ConfigActivity.this)
                        ? Constants.PREFERENCE_KEY_TEMP_UNIT_DEFAULT_US
                        : Constants.PREFERENCE_KEY_TEMP_UNIT_DEFAULT);
                int unitVal = PrefMgr.getTempUnit(ConfigActivity.this, unitDefault);
                configItemViewHolder.mConfigItem.setValue(mUnits[unitVal]);
            }


            // New layout params are set on every bind, because a recycled view may still carry the
            // margins of the row it showed before.
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

            final int configPickerItemMargin = (int) getResources()
                    .getDimension(R.dimen.digital_config_color_picker_item_margin);
            // The first row gets a top margin and the last row a bottom margin. With a single row,
            // the position 0 branch wins and only the top margin is applied.
            if (position == 0) {
                layoutParams.setMargins(0, configPickerItemMargin, 0, 0);

            } else if (position == (mConfigs.length - 1)) {
                layoutParams.setMargins(0, 0, 0, configPickerItemMargin);

            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            configItemViewHolder.itemView.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return mConfigs.length;
        }

    }
}
