/*
 * A SwitchPreference that restyles its row on every bind: the background becomes the content
 * color, and when AppConfig.nightMode equals 2 the title and summary turn light grey. The
 * superclass bind must run first so the switch, title and summary are set up before they are
 * recolored.
 */
package com.zallalin.now.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import com.zallalin.now.AppConfig;

import com.zallalin.now.R;

public class STSwitchPreference extends SwitchPreference {
    public STSwitchPreference(Context context) {
        super(context);
    }

    public STSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public STSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public STSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // When nightMode is not 2, no text color is set, so the existing color stays.
        // Context.getColor(int) needs API 23 or later.
        if (AppConfig.nightMode == 2) {
            Tit.setTextColor(getContext().getColor(R.color.text_lightgrey));
            Sum.setTextColor(getContext().getColor(R.color.text_lightgrey));
        }
    }
}
