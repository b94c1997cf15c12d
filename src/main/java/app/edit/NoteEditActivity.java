/*
 * Switches the note editor between an edit view, where mainFrame and the edit menu are visible,
 * and a preview, where contentFrame shows the content of searchInput rendered. initMenu is the
 * toggle: it calls initEditor to enter the preview and showEditPanel to return to editing, then
 * resets the right drawer's lock. The app bar icon and the listeners that need the preview before
 * exporting both use it. shareCapture builds on it, retrying until the preview is up before it
 * exports a picture.
 */
package app.edit;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import app.clicks.ClickDispatcher;
import app.cloud.backup.DispatchRunnable;
import app.dialog.SwitchClickListener;
import app.util.crypto.HttpMethods;
import util.ToastUtils;

import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.modules.edit.BaseEditActivity;
import com.zallalin.now.widget.TtsService;

import zenvoVan.ScrollViewExporter;

import hashing.AppSettings;

import java.util.ArrayList;

public class NoteEditActivity extends BaseEditActivity {
    public static final int INITIAL_MODE = 0;

    /** Set while a "share as picture" waits for the preview to be laid out. */
    public boolean pendingCapture;

    /** Shares the note's preview as a picture; while editing, the preview is shown first. */
    public final void shareCapture() {
        // While editing, this switches to the preview and calls itself again after 300 ms; the
        // second call finds mainFrame hidden and exports.
        if (getBinding().mainFrame.getVisibility() == View.VISIBLE) {
            initMenu();
            getBinding().contentFrame.postDelayed(this::shareCapture, 300L);
            return;
        }
        pendingCapture = false;
        new ScrollViewExporter(getBinding().replaceInput.getText().toString(), this, getBinding().scrollContainer,
                getNote().getAction(), getBinding().searchInput.getText().toString(), "txt").onResult(new int[]{2, 0});
    }

    @Override
    public final void initMenu() {
        if (getBinding().mainFrame.getVisibility() == View.VISIBLE) {
            initToolbar();
            ((android.widget.ImageView) getBinding().appBarView).setImageResource(com.zallalin.now.R.drawable.edit);
            // The soft keyboard is hidden only if the edit menu was showing.
            if (getBinding().editMenu.getVisibility() == View.VISIBLE) {
                ToastUtils.hideSoftInput(this);
            }
            initEditor();
        } else {
            showEditPanel();
        }
        // The lock mode is 1 XOR the editing flag. Editing gives 1 ^ 1 = 0, DrawerLayout's
        // unlocked mode; the preview gives 1, locked closed, for the right nav drawer.
        int shouldShowMenu = getBinding().mainFrame.getVisibility() == View.VISIBLE ? 1 : 0;
        getBinding().menuDrawer.setDrawerLockMode(shouldShowMenu ^ 1, this.getBinding().rightNav);
    }


    public final void showEditPanel() {
        initTopSearch();
        // Puts the cursor at the start of the content.
        getBinding().searchInput.setSelection(0);
        getBinding().mainFrame.setVisibility(View.VISIBLE);
        ((android.widget.ImageView) getBinding().appBarView).setImageResource(com.zallalin.now.R.drawable.ok);
        getBinding().contentFrame.setVisibility(View.GONE);
        getBinding().editMenu.setVisibility(View.VISIBLE);

        // Runs once while the flag is set and the "txt_edit_down" setting is on
        if (txtEditHintPending) {
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            // If the setting is off, the flag stays set, so the check runs again on the next
            // switch to editing.
            if (HttpMethods.getBoolean(AppSettings.instance, "txt_edit_down", false)) {
                txtEditHintPending = false; // Reset the flag
                View targetView = getBinding().scrollContainer;

                // Post with a short delay
                targetView.postDelayed(new DispatchRunnable(targetView, this, 1), 500);
            }
        }
    }



    @Override
    public void onDestroy() {
        // The text-to-speech service is stopped before the base class tears down, so reading aloud
        // does not outlive the activity.
        TextToSpeech speak = TtsService.speech;
        Intent intent = new Intent(this, TtsService.class);
        stopService(intent);
        super.onDestroy();
    }

    /**
     * Appends the children of treeNode depth first, each before its own subtree. nodeId is dest's
     * size at that moment, so it equals the node's index in dest. For a root with children A
     * (which has child C) and B, at level 0 with parent -1: A is id 0, C is id 1 at level 1 with
     * parent 0, and B is id 2 with parent -1.
     */
    public static void flattenTree(ArrayList dest, TreeNode treeNode, int level, int parentId) {
        for (TreeNode child : (Iterable<TreeNode>) treeNode.childrens) {
            OutLineNode outLineNode = new OutLineNode();
            outLineNode.state = 1;
            outLineNode.title = child.title;
            outLineNode.level = level;
            outLineNode.nodeId = dest.size();
            outLineNode.parentId = parentId;

            dest.add(outLineNode);
            flattenTree(dest, child, level + 1, outLineNode.nodeId); // Recursive call
        }
    }

    @Override
    public final void initEditor() {
        getBinding().mainFrame.setVisibility(View.GONE);
        getBinding().contentFrame.setVisibility(View.VISIBLE);
        // The edit menu writes into the text, so the preview shows none.
        getBinding().editMenu.setVisibility(View.GONE);
        String content = getBinding().searchInput.getText().toString();
        // Action 0 shows the plain text; every other action is rendered as Markdown.
        if (getNote().getAction() == 0) {
            getBinding().countText.setText(content);
        } else {
            getMarkwon2().setMarkdown(getBinding().countText, content);
        }
        getBinding().contentFrame.setVisibility(View.VISIBLE);
    }




    @Override
    public final void initStatusBar() {
        getBinding().actionFab.setOnClickListener(new ClickDispatcher(5,this));
        getBinding().addButton.setOnClickListener(new SwitchClickListener(4,this));
        // In the preview the icon is edit, offering a way back to editing; in the editor it is ok.
        int resId = getBinding().contentFrame.getVisibility() == View.VISIBLE ? com.zallalin.now.R.drawable.edit : com.zallalin.now.R.drawable.ok;
        ((android.widget.ImageView) getBinding().appBarView).setImageResource(resId);
        // Tapping the icon toggles between the two modes through initMenu.
        getBinding().appBarView.setOnClickListener(v -> initMenu());
    }
}
