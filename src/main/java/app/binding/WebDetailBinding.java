/*
 * inflate builds the reader screen from act_webdetail with no parent. The private constructor
 * resolves every view through find, which throws with the resource name if one is absent. Several
 * views are stored under two or three names by chained assignment, so each alias is the very same
 * object as its partner. The root must be a DrawerLayout, and getRoot returns it as that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zallalin.now.R;
import com.zallalin.now.weight.scrolbar.VerticalSeekbar;
import com.zallalin.now.widget.ReadWebView;

/**
 * View binding of act_webdetail (WebDetailActivity). The reader's helpers reach some views under
 * other names; those are the second fields: drawerLayout, webView, markdownView, findInput,
 * findCount, findBar, forwardButton, progressBar, savingView, emptyView, switchView.
 */
public final class WebDetailBinding implements ViewBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawer;
    public final DrawerLayout drawerLayout;
    public final View topview;
    public final LinearLayout lyMenu;
    public final TextView btnBack;
    public final TextView btnSearch;
    public final ImageView btnForword;
    public final ImageView forwardButton;
    public final TextView btnPencel;
    public final View cloudPoint;
    public final View emptyView;
    public final TextView btnEdit;
    public final TextView btnOffline;
    public final TextView savingView;
    public final TextView btnTop;
    public final TextView btnMenu;
    public final LinearLayout findBar;
    public final EditText etKeyword;
    public final EditText findInput;
    public final TextView tvInfo;
    public final TextView findCount;
    public final TextView btnLast;
    public final TextView btnNext;
    public final TextView btnCancel;
    public final ProgressBar wvprogressbar;
    public final ProgressBar progressBar;
    public final CheckBox switchView;
    public final ReadWebView updatewv;
    public final ReadWebView webView;
    public final ReadWebView wv;
    public final ReadWebView markdownView;
    public final VerticalSeekbar editSeekbar;
    public final NavigationView navView1;

    private WebDetailBinding(View v) {
        // The chained assignment gives root, drawer and drawerLayout the one DrawerLayout cast
        // from v.
        root = drawer = drawerLayout = (DrawerLayout) v;
        topview = find(v, R.id.topview);
        lyMenu = find(v, R.id.ly_menu);
        btnBack = find(v, R.id.btn_back);
        btnSearch = find(v, R.id.btn_search);
        // Each chain assigns right to left, so find runs once and both fields get its result; here
        // btnForword and forwardButton hold the same ImageView.
        btnForword = forwardButton = find(v, R.id.btn_forword);
        btnPencel = find(v, R.id.btn_pencel);
        cloudPoint = emptyView = find(v, R.id.cloud_point);
        btnEdit = find(v, R.id.btn_edit);
        btnOffline = savingView = find(v, R.id.btn_offline);
        btnTop = find(v, R.id.btn_top);
        btnMenu = find(v, R.id.btn_menu);
        findBar = find(v, R.id.ly_find);
        etKeyword = findInput = find(v, R.id.et_keyword);
        tvInfo = findCount = find(v, R.id.tv_info);
        btnLast = find(v, R.id.btn_last);
        btnNext = find(v, R.id.btn_next);
        btnCancel = find(v, R.id.btn_cancel);
        wvprogressbar = progressBar = find(v, R.id.wvprogressbar);
        switchView = find(v, R.id.cb_switch);
        // updatewv and wv are two distinct ReadWebViews; webView aliases the first and
        // markdownView the second.
        updatewv = webView = find(v, R.id.updatewv);
        wv = markdownView = find(v, R.id.wv);
        editSeekbar = find(v, R.id.edit_seekbar);
        navView1 = find(v, R.id.nav_view1);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // Only views below root are searched, so root itself can't be found by id here.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    public static WebDetailBinding inflate(LayoutInflater inflater) {
        // No parent is given, so root's layout_ attributes aren't applied here; any missing id
        // fails during this call rather than when the view is first used.
        return new WebDetailBinding(inflater.inflate(R.layout.act_webdetail, null, false));
    }

    @Override
    public DrawerLayout getRoot() {
        return root;
    }
}
