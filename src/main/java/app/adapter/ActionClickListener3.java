/*
 * Routes a click to one of fourteen numbered behaviours or a default one, chosen by the action
 * code fixed at construction, and casts owner and obj to the types that branch expects. Most
 * branches hand the clicked item to a callback stored on an adapter, open a menu or input dialog
 * whose result goes to a listener object, or toggle tree or selection state and redraw. The
 * default crop branch keeps a counter in the shared IntRef across clicks. The same button
 * therefore first builds a blur preview, then writes the image and finishes the activity.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.WebDavConfig;

import app.chat.AiChatDialog;
import app.chat.FormatMenuDialog;

import app.dialog.DialogUtils;

import callback.Callback2;

import app.settings.handlers.AiFormatCallback;

import androidx.core.graphics.drawable.DrawableKt;

import blur.BlurSeekBarListener;

import com.zallalin.now.R;
import com.zallalin.now.bean.HeadBean;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.OpenResBean;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.modules.main.settings.AiSettingActivity;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.main.tags.TagsFragment;
import com.zallalin.now.modules.main.settings.MenuSelectListener;
import com.zallalin.now.modules.main.settings.WebdavUrlListener;
import app.binding.SettingsBinding2;
import com.zallalin.now.library.crop.CropActivity;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Click handler shared by several screens; {@code action} selects what a click does.
 */
public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 13 have their own cases, and every other value, negative
     * ones included, reaches the image crop branch.
     */
    public final int action;
    /**
     * Cast in each branch to the type that action expects, such as an adapter, dialog, activity or
     * Kotlin Ref; if it does not match the action, the click throws ClassCastException.
     */
    public final Object owner;
    /**
     * Second argument of the branch, such as the clicked item, a callback, or a Ref shared with
     * the code that built this listener, cast per branch like owner.
     */
    public final Object obj;

    public ActionClickListener3(Object owner, int action1, Object obj) {
        action = action1;
        this.owner = owner;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ChatMessageAdapter adapter = (ChatMessageAdapter) owner;
                final AiChatDialog.AiMessage message = (AiChatDialog.AiMessage) this.obj;
                Context context = adapter.context;
                // The menu dialog needs an Activity, so when the adapter's context is some other
                // Context the click does nothing.
                Activity act = context instanceof Activity ? (Activity) context : null;
                if (act != null) {
                    ArrayList<MenuBean> list = new ArrayList<>();
                    String copyToNote = context.getString(R.string.copy_chat);
                    list.add(new MenuBean(0, R.drawable.copy, copyToNote));
                    String replaceTxt = context.getString(R.string.replace_note);
                    list.add(new MenuBean(1, R.drawable.change, replaceTxt));
                    String title = context.getString(R.string.ai_chat_title);
                    // Menu ids 0 and 1 tell CopyActionCallback which entry was picked; the -1
                    // fills the slot where the settings menu below passes its current choice.
                    DialogUtils.showMenuDialog(act, title, -1, list, new CopyActionCallback(adapter, message));
                }
                break;
            case 1:
                ColorAdapter colorAdapter = (ColorAdapter) owner;
                final String bean = (String) this.obj;
                Callback2<String> listener = colorAdapter.colorCallback;
                // An adapter may have no callback set, and the click is then ignored; cases 2 and
                // 3 follow the same pattern with their own item types.
                if (listener != null) {
                    listener.onResult(bean);
                }
                break;
            case 2:
                ArticleNoteAdapter articleNoteAdapter = (ArticleNoteAdapter) owner;
                final KNoteBean bean1 = (KNoteBean) this.obj;
                Callback2<KNoteBean> listener1 = articleNoteAdapter.callback;
                if (listener1 != null) {
                    listener1.onResult(bean1);
                }
                break;
            case 3:
                TitleAdapter titleAdapter = (TitleAdapter) owner;
                final HeadBean bean2 = (HeadBean) this.obj;
                Callback2<HeadBean> listener2 = titleAdapter.callback;
                if (listener2 != null) {
                    listener2.onResult(bean2);
                }
                break;
            case 4:
                FileTreeAdapter fileTreeAdapter = (FileTreeAdapter) owner;
                final TreeFileNode node = (TreeFileNode) this.obj;
                // Expanding or collapsing is left to the adapter; cases 4 and 5 differ only in
                // which tree adapter and toggle method they call.
                fileTreeAdapter.toggleExpand(node);
                break;
            case 5:
                TreeFileAdapter treeFileAdapter = (TreeFileAdapter) owner;
                final TreeFileNode noOde = (TreeFileNode) this.obj;
                treeFileAdapter.toggleNode(noOde);
                break;
            case 6:
                Dialog dialog = (Dialog) owner;
                Callback2<String> callback = (Callback2<String>) this.obj;
                // The dialog is closed before reporting, and the callback always receives an empty
                // string.
                dialog.dismiss();
                callback.onResult("");
                break;
            case 7:
                AiChatDialog dialog1 = (AiChatDialog) owner;
                List<AiChatDialog.AiMessage> chatMessages = (List<AiChatDialog.AiMessage>) this.obj;
                // The chat adapter is read from the dialog's RecyclerView; if it is not a
                // ChatMessageAdapter the history is not cleared, but the save and scroll below
                // still run.
                RecyclerView.Adapter<?> adapter2 = dialog1.binding.recyclerView.getAdapter();
                ChatMessageAdapter messageAdapter = adapter2 instanceof ChatMessageAdapter ? (ChatMessageAdapter) adapter2 : null;
                if (messageAdapter != null) {
                    List<AiChatDialog.AiMessage> list2 = messageAdapter.getList();
                    if (list2 != null) {
                        list2.clear();
                    }
                }
                if (messageAdapter != null) {
                    List<AiChatDialog.AiMessage> list3 = messageAdapter.getList();
                    if (list3 != null) {
                        // After clearing, the visible history holds just this one fixed system
                        // greeting.
                        list3.add(new AiChatDialog.AiMessage("系统", "我是您的笔记智能助手，让我们开始对话吧。", AiChatDialog.MessageType.SYSTEM));
                    }
                }
                // Saves the list captured when this listener was built, not the list read back
                // from the adapter above.
                dialog1.saveMessages(chatMessages);
                if (messageAdapter != null) {
                    // A full refresh is needed because every row was replaced.
                    messageAdapter.notifyDataSetChanged();
                }
                dialog1.scrollToBottom();
                break;
            case 8:
                FormatMenuDialog.FormatMenuAdapter menuAdapter = (FormatMenuDialog.FormatMenuAdapter) owner;
                final FormatMenuDialog.FormatItem item = (FormatMenuDialog.FormatItem) this.obj;
                Integer order = item.itemId;
                // The menu item's id is boxed as an Integer and handed to the dialog's click
                // function.
                menuAdapter.onItemClick.invoke(order);
                break;
            case 9:
                OpenResAdapter resAdapter = (OpenResAdapter) owner;
                final TextView textView = (TextView) this.obj;
                ArrayList<String> list4 = resAdapter.selectedNames;
                // selecting again when everything is already selected clears the selection
                boolean select = list4.size() != resAdapter.getList().size();
                // Example: with 3 resources and 3 names selected, select is false and the list
                // stays empty; with 1 selected it is refilled with all 3 names.
                list4.clear();
                if (select) {
                    for (OpenResBean openResBean : resAdapter.getList()) {
                        list4.add(openResBean.getName());
                    }
                }
                resAdapter.notifyDataSetChanged();
                // The button's selected state shows whether everything is now selected.
                textView.setSelected(select);
                break;
            case 10:
                AiSettingActivity activity = (AiSettingActivity) owner;
                Ref.IntRef apiType = (Ref.IntRef) this.obj;
                ArrayList<MenuBean> list5 = new ArrayList<>();
                // Each model name becomes an entry with id 0 and a checkbox icon, so entries
                // differ only by text and position.
                for (CharSequence modelName : activity.modelNames) {
                    String name = modelName.toString();
                    list5.add(new MenuBean(0, R.drawable.checkbox, name));
                }
                String title1 = activity.getString(R.string.deepseek_api_type);
                // apiType.element is passed as the current choice, and MenuSelectListener receives
                // the same Ref and entry list.
                DialogUtils.showMenuDialog(activity, title1, apiType.element, list5, new MenuSelectListener(apiType, activity, list5));
                break;
            case 11:
                AiSettingActivity settingActivity = (AiSettingActivity) owner;
                Ref.ObjectRef<String> txt = (Ref.ObjectRef<String>) obj;
                String title2 = settingActivity.getString(R.string.content_prompt);
                // The input opens with the current prompt from txt.element, and AiFormatCallback
                // gets the same Ref together with the activity.
                DialogUtils.showInputDialog(settingActivity, title2, txt.element, new AiFormatCallback(settingActivity, txt));
                break;
            case 12:
                CloudActivity cloudActivity = (CloudActivity) owner;
                final WebDavConfig config = (WebDavConfig) obj;
                String url = ((SettingsBinding2) cloudActivity.getActBinding()).feedbackPref.getContentt();
                String title3 = cloudActivity.getString(R.string.webdavurl);
                // If the preference still shows the not-set placeholder text, the input starts
                // empty rather than showing that text; WebdavUrlListener gets the activity and
                // config.
                DialogUtils.showInputDialog(cloudActivity, title3, cloudActivity.getString(R.string.not_setting).equals(url) ? "" : url, new WebdavUrlListener(cloudActivity, config));
                break;
            case 13:
                final Ref.BooleanRef flag = (Ref.BooleanRef) owner;
                final TagsFragment fragment = (TagsFragment) obj;
                boolean add = flag.element;
                // While flag.element is true, a click only makes the search box an editable,
                // focused field and clears the flag; once it is false, each click adds a tag from
                // the search text.
                if (add) {
                    flag.element = false;
                    View editText = fragment.getBinding().etKeyword;
                    editText.setBackgroundResource(R.drawable.bg_searchbar);
                    editText.setFocusable(true);
                    editText.requestFocus();
                } else {
                    fragment.addTagFromSearch();
                }
                break;
            default:
                IntRefClick:
                {
                }
                Ref.IntRef clickCount = (Ref.IntRef) owner;
                final CropActivity cropActivity = (CropActivity) obj;
                int count = clickCount.element;
                // first click shows the blur preview, the next one saves the result
                if (count == 0) {
                    // Only the first click increments the counter, so it stays at 1 and each later
                    // click takes the save branch.
                    clickCount.element = count += 1;
                    try {
                        Bitmap bitmap0 = cropActivity.getCropImageView().cropImage();
                        // 8 is View.GONE and 0 is View.VISIBLE, so the crop view is hidden and the
                        // controls and preview are shown.
                        cropActivity.getActBinding().cropView.setVisibility(8);
                        cropActivity.getActBinding().controlsLayout.setVisibility(0);
                        cropActivity.getActBinding().imageView.setImageBitmap(bitmap0);
                        cropActivity.getActBinding().seekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(bitmap0, cropActivity));
                    } catch (Exception e) {
                        // A failed crop is reported and the activity is closed.
                        cropActivity.handleCropError(e);
                        cropActivity.finish();
                    }
                } else {
                    OutputStream outputStream = null;
                    try {
                        Drawable drawable = cropActivity.getActBinding().imageView.getDrawable();
                        // Saves what the preview ImageView currently shows, converted back to a
                        // bitmap at the drawable's intrinsic width and height.
                        Bitmap blurBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                        Uri outputUri = cropActivity.outputUri;
                        if (outputUri != null) {
                            outputStream = cropActivity.getContentResolver().openOutputStream(outputUri);
                            if (outputStream != null) {
                                // JPEG at quality 100; the bitmap is recycled right after writing
                                // and must not be touched again.
                                blurBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                blurBitmap.recycle();
                            }
                            Uri uri = cropActivity.outputUri;
                            float rate = cropActivity.getCropImageView().getTargetAspectRatio();
                            // The result Intent carries the output URI and the crop view's target
                            // aspect ratio under two fixed extra keys.
                            cropActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("com.zallalin.now.OutputUri", uri).putExtra("com.zallalin.now.CropAspectRatio", rate));
                            cropActivity.finish();
                        } else {
                            // With no output URI nothing is written and the activity is not
                            // finished here.
                            cropActivity.handleCropError(new NullPointerException("CropImageView.cropImage() returned null."));
                        }
                    } catch (Exception e) {
                        cropActivity.handleCropError(e);
                        cropActivity.finish();
                    } finally {
                        // instanceof is false for null, so closing is skipped when no stream was
                        // opened; errors on close are ignored.
                        if (outputStream instanceof Closeable) {
                            try {
                                outputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
        }
    }
}
