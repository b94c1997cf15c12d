/*
 * Inflates the receiving screen's layout and keeps its two group buttons, device name and status
 * texts and file list in final fields, looked up once from a LinearLayout root. inflate is the
 * only way in; getRoot returns that root.
 */
package com.zallalin.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/** The receiving screen of the Wi-Fi Direct transfer (act_receivedata). */
public final class ActReceivedataBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btnCreateGroup;
    public final TextView btnRemoveGroup;
    public final TextView tvMyDeviceName;
    public final TextView tvStatus;
    public final RecyclerView rvFile;

    private ActReceivedataBinding(View root) {
        // The layout's top view must be a LinearLayout, or this cast throws.
        this.root = (LinearLayout) root;
        this.btnCreateGroup = root.findViewById(R.id.btn_create_group);
        this.btnRemoveGroup = root.findViewById(R.id.btn_remove_group);
        this.tvMyDeviceName = root.findViewById(R.id.tv_my_device_name);
        this.tvStatus = root.findViewById(R.id.tv_status);
        this.rvFile = root.findViewById(R.id.rv_file);
    }

    /**
     * With attachToParent set, parent must be non-null; it also supplies layout parameters during
     * inflation.
     */
    public static ActReceivedataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_receivedata, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActReceivedataBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
