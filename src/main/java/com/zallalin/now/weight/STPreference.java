/*
 * A Preference that, on each bind of its row, sets the row background to the content color. When
 * AppConfig.nightMode equals 2, it also colors the title and summary light grey. The superclass
 * bind runs first, so the row's views are populated before they are restyled.
 */
package com.zallalin.now.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.zallalin.now.AppConfig;

import com.zallalin.now.R;

public class STPreference extends Preference {

    public STPreference(Context context) {
        super(context);
    }

    public STPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public STPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public STPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;
        // Both views are found by the standard android ids that Preference layouts use for the
        // summary and title.
        TextView Sum = (TextView) holder.findViewById(android.R.id.summary);
        TextView Tit = (TextView) holder.findViewById(android.R.id.title);
        itemView.setBackgroundResource(R.color.content);
        // When nightMode is not 2, the text colors are left unchanged here. Context.getColor(int)
        // needs API 23 or later.
        if (AppConfig.nightMode == 2) {
            Tit.setTextColor(getContext().getColor(R.color.text_lightgrey));
            Sum.setTextColor(getContext().getColor(R.color.text_lightgrey));
        }
    }
}
