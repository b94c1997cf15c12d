/*
 * Shows stored tags in a flexbox row list; a tap opens a name dialog whose save goes through
 * SaveTagListener, and a long press deletes the tag. reloadTags refills two lists kept in the same
 * order, tags with the beans and tagNames with their names, so one adapter position indexes both.
 * Changes to existing tags post a TAG_CODE MessBean on the default EventBus. initViews attaches
 * the adapter before the first reloadTags.
 */
package com.zallalin.now.modules.settings;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.db.AppDataBase;

import java.util.ArrayList;

import app.common.core.binding.TagManagerBinding;
import app.common.core.db.RecordDao;
import app.common.core.db.TagDao;
import app.common.core.edit.TagEvents;
import app.common.core.edit.action.CancelClickListener;
import app.common.core.edit.action.SaveClickListener;
import app.common.core.list.ItemConsumer;
import app.common.core.list.TagAdapter;
import app.common.core.settings.ui.BackClickListener;
import app.common.core.settings.ui.BaseSettingsActivity;
import app.common.core.settings.ui.ScrollRunnable;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class TagManagerActivity extends BaseSettingsActivity {

    public static final int defaultIndex = 0;
    public TagAdapter tagAdapter;

    public RecordDao recordDao = AppDataBase.getInstance().recordDao();
    public TagDao tagDao = AppDataBase.getInstance().tagDao();
    public ArrayList<String> tagNames = new ArrayList<String>();
    public ArrayList<TagBean> tags = new ArrayList<TagBean>();

    public final void showTagDialog(String targetContent, int tagId, int tagCount) {
        Intrinsics.checkNotNullParameter(targetContent, "content");
        // An empty current name means a new tag, so the title is add_tag; any other name gives
        // edit_tag, the same test SaveTagListener uses to choose insert or update.
        final String showTitle = this.getString(TextUtils.isEmpty(targetContent) ? R.string.add_tag : R.string.edit_tag);
        final SaveTagListener saveListener = new SaveTagListener(tagId, tagCount, targetContent, this);

        // edit field dialog, prefilled with the current tag name
        View fieldView = LayoutInflater.from(this).inflate(R.layout.ly_edit_field, null);
        EditText field = (EditText) fieldView.findViewById(R.id.field);
        // The current name is both the starting text and the hint, so the hint still shows it if
        // the user clears the field.
        field.setText(targetContent);
        field.setHint(targetContent);
        field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        field.requestFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(showTitle);
        builder.setView(fieldView);
        builder.setPositiveButton(getString(R.string.save), new SaveClickListener(saveListener, field));
        builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener());
        builder.show();
        ((TagManagerBinding) binding()).rvHost.postDelayed(new ScrollRunnable(this), 200L);
    }

    /**
     * Clears both lists and notifies the adapter, then refills tags from getAll and rebuilds
     * tagNames in the same order; the name list is the one handed to the adapter.
     */
    public final void reloadTags() {
        tagNames.clear();
        tags.clear();
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
        tags.addAll((ArrayList<TagBean>) tagDao.getAll());
        for (TagBean tag : tags) {
            tagNames.add(tag.getName());
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        TagManagerBinding binding = (TagManagerBinding) binding();
        baseBinding().titleBar.setVisibility(View.VISIBLE);
        baseBinding().titleText.setText(getString(R.string.tag_manager));
        baseBinding().backButton.setVisibility(View.VISIBLE);

        //tag adapter
        RecyclerView rvHost = binding.rvHost;
        // Items flow in a row starting from the start edge.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(rvHost.getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvHost.setLayoutManager(layoutManager);
        rvHost.setHasFixedSize(true);
        rvHost.setNestedScrollingEnabled(false);

        tagAdapter = new TagAdapter(this, false, this.tagNames, new ItemConsumer() {
            @Override
            public void accept(Object o) {
                // The position indexes both parallel lists; a tap at position 2 opens the dialog
                // with tagNames.get(2) and the id and count of tags.get(2).
                int index = ((Number) o).intValue();
                showTagDialog(tagNames.get(index), tags.get(index).getTagId(), tags.get(index).getCount());
                ((TagManagerBinding) binding()).rvHost.scrollToPosition(tagNames.size() - 1);
            }
        });
        tagAdapter.itemLongClickListener = new ItemConsumer() {
            @Override
            public void accept(Object o) {
                int index = ((Number) o).intValue();
                // Deletes the bean at that position, posts a TAG_CODE event, then reloads both
                // lists so positions match the stored tags again.
                tagDao.delete(tags.get(index));
                EventBus.getDefault().post(new MessBean(TagEvents.TAG_CODE, 0));
                reloadTags();
            }
        };
        binding.rvHost.setAdapter(tagAdapter);

        // BACK BUTTON
        baseBinding().backButton.setOnClickListener(new BackClickListener(this));
        // Initial load of the lists, done once the adapter and its listeners are set.
        reloadTags();
    }

    @Override
    public ViewBinding inflateViewBinding() {
        // The tag layout is attached into the base screen's contentContainer.
        return TagManagerBinding.inflate(getLayoutInflater(), baseBinding().contentContainer, true);
    }
}
