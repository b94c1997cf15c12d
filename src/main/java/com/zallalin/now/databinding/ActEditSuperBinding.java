/*
 * Inflates the super editor layout and looks each view up once, keeping them in final fields so
 * the screen reaches them without searching the tree again. The layout's top view is itself the
 * drawer, so root and drawer are the same object. An instance comes only from inflate, which
 * builds the view tree and then runs the private constructor. getRoot hands back that drawer for
 * setContentView or for a parent.
 */
package com.zallalin.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.zallalin.now.R;
import com.zallalin.now.weight.ListenScrollView;
import com.zallalin.now.weight.mdpreview.EditMenuView;
import com.zallalin.now.widget.ReadWebView;

/** The V2 super editor (act_edit_super; the landscape layout adds fl_preview). */
public final class ActEditSuperBinding implements ViewBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawer;
    public final LinearLayout appbar;
    public final ImageView tbBack;
    public final TextView tbLtv2;
    public final ImageView tbRimg3;
    public final ImageView tbRimg4;
    public final ImageView tbRimg5;
    public final ImageView tbRimg6;
    public final ImageView tbRimg7;
    public final LinearLayout lySearch;
    public final EditText etKeyword;
    public final TextView tvInfo;
    public final ImageView btnLast;
    public final ImageView btnNext;
    public final TextView btnCancel;
    public final LinearLayout lyReplace;
    public final EditText etReplace;
    public final TextView btnReplaceone;
    public final TextView btnReplaceall;
    public final TextView btnCancelreplace;
    public final FrameLayout edit;
    public final ListenScrollView scrollView;
    public final LinearLayout lyTip;
    public final LinearLayout lySp;
    public final ImageView icType;
    public final TextView spType;
    public final ImageView imgArr;
    public final TextView tvTime;
    public final TextView tvSum;
    public final RecyclerView rvHost;
    public final EditText etTitle;
    public final EditText etContent;
    /** Only in the landscape layout (edit and preview side by side); null in portrait. */
    public final FrameLayout flPreview;
    public final FrameLayout preview;
    public final ListenScrollView scrollViewpre;
    public final TextView titleNo;
    public final TextView tvPreNo;
    public final TextView titlepre;
    public final TextView textpre;
    public final ReadWebView webview;
    public final LinearLayout lyInputMenu;
    public final EditMenuView inputMenu;
    public final ImageView btnRevise;
    public final NavigationView navView;
    public final NavigationView navView1;

    /**
     * Runs every lookup at once against the freshly inflated tree. findViewById returns null for
     * an id the inflated variant lacks, so such a field is null rather than the constructor
     * failing.
     */
    private ActEditSuperBinding(View root) {
        // Both casts need the layout's top view to be a DrawerLayout, or construction throws a
        // ClassCastException.
        this.root = (DrawerLayout) root;
        this.drawer = (DrawerLayout) root;
        // Each lookup keys on an id in R; an id renamed in the layout but not here leaves its
        // field null.
        this.appbar = root.findViewById(R.id.appbar);
        this.tbBack = root.findViewById(R.id.tb_back);
        this.tbLtv2 = root.findViewById(R.id.tb_ltv2);
        this.tbRimg3 = root.findViewById(R.id.tb_rimg3);
        this.tbRimg4 = root.findViewById(R.id.tb_rimg4);
        this.tbRimg5 = root.findViewById(R.id.tb_rimg5);
        this.tbRimg6 = root.findViewById(R.id.tb_rimg6);
        this.tbRimg7 = root.findViewById(R.id.tb_rimg7);
        this.lySearch = root.findViewById(R.id.ly_search);
        this.etKeyword = root.findViewById(R.id.et_keyword);
        this.tvInfo = root.findViewById(R.id.tv_info);
        this.btnLast = root.findViewById(R.id.btn_last);
        this.btnNext = root.findViewById(R.id.btn_next);
        this.btnCancel = root.findViewById(R.id.btn_cancel);
        this.lyReplace = root.findViewById(R.id.ly_replace);
        this.etReplace = root.findViewById(R.id.et_replace);
        this.btnReplaceone = root.findViewById(R.id.btn_replaceone);
        this.btnReplaceall = root.findViewById(R.id.btn_replaceall);
        this.btnCancelreplace = root.findViewById(R.id.btn_cancelreplace);
        this.edit = root.findViewById(R.id.edit);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.lyTip = root.findViewById(R.id.ly_tip);
        this.lySp = root.findViewById(R.id.ly_sp);
        this.icType = root.findViewById(R.id.ic_type);
        this.spType = root.findViewById(R.id.sp_type);
        this.imgArr = root.findViewById(R.id.img_arr);
        this.tvTime = root.findViewById(R.id.tv_time);
        this.tvSum = root.findViewById(R.id.tv_sum);
        this.rvHost = root.findViewById(R.id.rv_host);
        this.etTitle = root.findViewById(R.id.et_title);
        this.etContent = root.findViewById(R.id.et_content);
        this.flPreview = root.findViewById(R.id.fl_preview);
        this.preview = root.findViewById(R.id.preview);
        this.scrollViewpre = root.findViewById(R.id.scroll_viewpre);
        this.titleNo = root.findViewById(R.id.title_no);
        this.tvPreNo = root.findViewById(R.id.tv_pre_no);
        this.titlepre = root.findViewById(R.id.titlepre);
        this.textpre = root.findViewById(R.id.textpre);
        this.webview = root.findViewById(R.id.webview);
        this.lyInputMenu = root.findViewById(R.id.ly_input_menu);
        this.inputMenu = root.findViewById(R.id.input_menu);
        this.btnRevise = root.findViewById(R.id.btn_revise);
        this.navView = root.findViewById(R.id.nav_view);
        this.navView1 = root.findViewById(R.id.nav_view1);
    }

    /**
     * Shortcut for a screen's setContentView: there is no parent, so the view gets no layout
     * parameters from one and is not attached.
     */
    public static ActEditSuperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only to produce fitting layout parameters, with attachment
     * off. The view is added by hand when attachToParent is set, so parent must be non-null in
     * that case.
     */
    public static ActEditSuperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_edit_super, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActEditSuperBinding(root);
    }

    /**
     * Returns the same object as the drawer field.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
