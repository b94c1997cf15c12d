/*
 * Binds the dialog_confirm layout. inflate looks up six required children in a fixed order and
 * passes them to the first constructor; it throws a NullPointerException that names the first
 * child it could not find. A second constructor takes the same roles from a tree the caller has
 * built, with an EditText in the title slot. The variant field records which constructor ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.now.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ConfirmDialogBinding implements ViewBinding
{

    // 1 when built by the EditText constructor, 0 when inflated from dialog_confirm
    public final int variant;

    public final LinearLayout rootView;

    public final TextView btnCancel;

    public final TextView btnConfirm;

    public final TextView btnDelete;

    public final TextView tvTitle;

    public final TextView etContent;

    /**
     * etContent and tvTitle come in a different order than their fields, with lyMenu between them;
     * inflate calls with exactly this order.
     */
    public ConfirmDialogBinding(LinearLayout rootView, TextView btnCancel, TextView btnConfirm, TextView btnDelete,
                                TextView etContent, LinearLayout lyMenu, TextView tvTitle)
    {
        this.variant = 0;
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnDelete = btnDelete;
        this.tvTitle = tvTitle;
        this.etContent = etContent;
    }

    /**
     * The third argument's type (ImageView rather than TextView) selects this overload. Because
     * tvTitle is declared as EditText, variant 1 means the tvTitle field holds an EditText or
     * null.
     */
    public ConfirmDialogBinding(LinearLayout rootView, TextView btnCancel, ImageView imageView, TextView btnConfirm,
                                TextView btnDelete, EditText tvTitle, TextView etContent)
    {
        this.variant = 1;
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnDelete = btnDelete;
        this.tvTitle = tvTitle;
        this.etContent = etContent;
    }

    @Override
    public View getRoot()
    {
        return rootView;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater)
    {
        // Inflated with a null parent, the root's XML layout params are not applied until
        // something adds it to a container.
        View rootView = inflater.inflate(R.layout.dialog_confirm, null, false);
        int id;
        // Lookups run in this order: btn_cancel, btn_confirm, btn_delete, et_content, ly_menu,
        // tv_title. For example, if the first two are found but btn_delete is missing, id becomes
        // R.id.btn_delete, the last three are never searched, and control leaves the block to
        // throw.
        missingId:
        {
            TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            if (btnCancel != null)
            {
                TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
                if (btnConfirm != null)
                {
                    TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_delete);
                    if (btnDelete != null)
                    {
                        TextView etContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.et_content);
                        if (etContent != null)
                        {
                            // ly_menu is required just like the text views; a layout without it
                            // fails here.
                            LinearLayout lyMenu = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                    R.id.ly_menu);
                            if (lyMenu != null)
                            {
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView,
                                        R.id.tv_title);
                                if (tvTitle != null)
                                {
                                    // The root is cast to LinearLayout only after all six lookups
                                    // succeed, so a missing child is reported before any cast
                                    // failure.
                                    return new ConfirmDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                                            btnDelete, etContent, lyMenu, tvTitle);
                                }
                                id = R.id.tv_title;
                            }
                            else
                            {
                                id = R.id.ly_menu;
                            }
                        }
                        else
                        {
                            id = R.id.et_content;
                        }
                    }
                    else
                    {
                        id = R.id.btn_delete;
                    }
                }
                else
                {
                    id = R.id.btn_confirm;
                }
            }
            else
            {
                id = R.id.btn_cancel;
            }
        }
        // The resource name turns the numeric ID into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
