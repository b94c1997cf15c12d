/*
 * Builds a note editing screen: it inflates the act_edit layout, binds each required view into a
 * MainDrawerBinding, and throws with the resource name of the first missing view. onCreate then
 * wires an EditorState to the bound search input, reads three editor preferences, applies theme
 * colours and calls the init hooks in a fixed order. A tags list and a Markwon renderer are built
 * lazily by two caching delegates, and each delegate registers a lifecycle observer when the
 * activity is constructed. The view model comes from ViewModelProvider. Several getters throw
 * until their backing field is set, so binding, the two search bindings and editUtils must exist
 * before anything reads them, and getMarkwon must not run before onCreate has created editUtils.
 */
package com.zallalin.now.modules.edit;

import I1II.iIi1_2;

import Lu4e28i.ILu4e28u4e28l_2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.base.TransparentStatusActivity;
import app.binding.DialogBinding;
import app.binding.FormRowBinding;
import app.binding.MainDrawerBinding;
import app.common.HttpMethods;
import app.edit.EditStateListener;
import app.edit.NoteEditViewModel;
import zenvoVan.ChecklistToggleListener;
import zenvoVan.EditorActionHandler;
import zenvoVan.EditorState;
import zenvoVan.EmptyTextWatcher;
import zenvoVan.MarkdownUtils;
import app.folder.BookPickerHandler;
import app.text.ColorListener;
import app.util.ActivityScopesKt;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.widget.NotAutoNestedScrollView;
import com.zallalin.now.widget.mdpreview.EditMenuView;
import com.zallalin.now.widget.scrolbar.VerticalSeekbar;

import hashing.AppSettings;

import iLu4e28.Iu4e28iL_2;

import ilu4e28lu4e28.l1IIi1u4e28_2;

import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

/**
 * Holds the editor's view bindings, editor state and lazily built helpers. Most fields are plain
 * public fields that onCreate fills in. The non-null getters below throw instead of returning
 * null, so any code that reads them before onCreate has assigned them fails immediately rather
 * than later with a null view.
 */
public class EditActivity2 extends TransparentStatusActivity implements View.OnClickListener {
    /**
     * Has two entries, and the order is a contract with the getters: index 0 describes "tags"
     * (getTags returns ArrayList) and index 1 describes "markwon" (getMarkwon returns Markwon).
     * getTags and getMarkwon pass the matching entry to their delegate's getValue, which only
     * null-checks it. Swapping the entries would not change any result, but the names and
     * signatures would then describe the wrong property.
     */
    public static final KProperty<Object>[] propertyRefs;
    /**
     * Set once in onCreate from binding.editTopsearch, the bound top search row. Read it through
     * getTopSearchTBinding, which throws while the field is still null.
     */
    public FormRowBinding topSearchTBinding;
    public final LinkedHashMap actionMap;
    /**
     * Set in onCreate as the density truncated to an int, then multiplied by 30. For example, a
     * density of 2.75 becomes 2 and gives 60 pixels.
     */
    public int searchMargin;
    /**
     * Set to true only when the theme index is 0 or less and the night mode setting equals 2.
     * Otherwise it keeps its current value. onCreate reads it to choose black or white text for
     * the search widgets.
     */
    public boolean nightMode;
    /**
     * Holds the wrapper that the constructor builds from a function fetching NoteEditViewModel.
     * getViewModel reads it through getValue and casts the result.
     */
    public final Iu4e28iL_2 viewModelLazy;
    /**
     * Nothing in this class assigns it. onCreate calls getBean while binding the edit menu, so the
     * field must already be set by then, or that call throws UninitializedPropertyAccessException.
     */
    public NoteBean bean;
    /**
     * Set in onCreate to 40 times the display density, rounded down after the multiplication. For
     * example, a density of 2.75 gives 110 pixels.
     */
    public int toolbarHeight;
    /**
     * Built during construction. It supplies the list returned by getTags and caches it after the
     * first call.
     */
    public final TagsDelegate tagsDelegate;
    public final MarkwonDelegate markwonDelegate;
    public final LinkedHashMap stateMap;
    /**
     * Assigned in onCreate only after every required view has been found. Read it through
     * getBinding, which throws while the field is null, so no getter here can see a partly bound
     * layout.
     */
    public MainDrawerBinding binding;
    /**
     * Copied in onCreate from binding.editSearch right after binding is set. Read it through
     * getSearchBinding.
     */
    public DialogBinding searchBinding;
    /**
     * A fresh EditorState is created on each onCreate, after the bindings exist. MarkwonFactory
     * reads it through getEditUtils, which ties first access of getMarkwon to this assignment.
     */
    public EditorState editUtils;
    /**
     * Filled in onCreate from ActivityScopesKt.getStatusBarHeight for this activity.
     */
    public int statusBarHeight;
    public boolean changed;

    static {
        // Fills propertyRefs once, when the class loads, so every instance shares the same two
        // property descriptors.
        KProperty[] properties = new KProperty[2];
        properties[0] = new ILu4e28u4e28l_2(EditActivity2.class, "tags", "getTags()Ljava/util/ArrayList;");
        properties[1] = new ILu4e28u4e28l_2(EditActivity2.class, "markwon", "getMarkwon()Lio/noties/markwon/Markwon;");
        propertyRefs = properties;
    }

    /**
     * Runs before onCreate, so nothing here may touch views or editUtils. The view model is only
     * wrapped here, and the tags list and Markwon renderer are only described by their factories.
     * Each one is created on first access, not in the constructor.
     */
    public EditActivity2() {
        this.viewModelLazy = iIi1_2.LI丨丨l丨l(new Function0() {
            @Override
            public final Object invoke() {
                // Uses this activity as the ViewModelStoreOwner. ViewModelProvider returns the
                // instance already stored for NoteEditViewModel when one exists, so repeated
                // invocations within the same store yield one shared view model.
                return (NoteEditViewModel) new ViewModelProvider(EditActivity2.this).get(NoteEditViewModel.class);
            }
        });
        this.stateMap = new LinkedHashMap();
        this.actionMap = new LinkedHashMap();
        // The shared ArrayListFactory singleton is safe to reuse across activities because each
        // invoke creates a new list. Each delegate then caches its own list.
        this.tagsDelegate = new TagsDelegate(this, ArrayListFactory.INSTANCE);
        // The factory captures this activity so that, on first getMarkwon, it can read the
        // activity's editUtils and theme at that moment rather than at construction time.
        this.markwonDelegate = new MarkwonDelegate(this, new MarkwonFactory(this));
    }

    /**
     * A zero-argument function object used as the tags initializer. Its super(0) call declares an
     * arity of zero.
     */
    public static final class ArrayListFactory extends Lambda implements Function0 {
        public static final ArrayListFactory INSTANCE = new ArrayListFactory();

        public ArrayListFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Returns a new empty list on every call, never null, so the delegate's final null
            // check always passes for tags.
            return new ArrayList();
        }
    }

    /**
     * A zero-argument function that builds the editor's Markwon renderer from the owning
     * activity's editor state. Invoking it before onCreate has assigned editUtils throws.
     */
    public static final class MarkwonFactory extends Lambda implements Function0 {
        public final EditActivity2 activity;

        public MarkwonFactory(EditActivity2 activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            EditActivity2 editActivity2 = this.activity;
            // getEditUtils throws UninitializedPropertyAccessException when editUtils is still
            // null. This is why the first getMarkwon call must come after onCreate has created the
            // EditorState.
            EditorState editUtils = editActivity2.getEditUtils();
            // The theme index is read only on the first getMarkwon call. The delegate caches the
            // renderer afterwards, so a later change to AppConfig.themeIndex does not rebuild it
            // during this activity's life.
            int i = AppConfig.themeIndex;
            // The renderer is built with the editor state's activity, the theme index captured
            // above and the flag true. It also gets a ChecklistToggleListener that holds the same
            // EditorState and a DavUrls made from this activity.
            return MarkdownUtils.createEditorRenderer(editUtils.getActivity(), i, true, new ChecklistToggleListener(editUtils, new DavUrls(editActivity2)));
        }
    }

    /** Caches the value created by its initializer on first access. */
    public static final class TagsDelegate {
        /**
         * Null means the value has not been created yet, or that the last creation attempt
         * returned null. getValue uses only this null test to decide whether to call the
         * initializer.
         */
        public Object cachedValue;
        public final Function0 initializer;

        /**
         * Returns the cached value, creating it on the first call. The value persists for the life
         * of this delegate unless something outside getValue resets cachedValue. For example, the
         * first getTags call creates a list, and every later call returns that same list.
         */
        public final Object getValue(Object obj, KProperty kProperty) {
            // The cast requires the receiver to be a LifecycleOwner and throws ClassCastException
            // otherwise. It then rejects a null receiver. getTags always passes this activity,
            // which satisfies both checks.
            Intrinsics.checkNotNullParameter((LifecycleOwner) obj, "thisRef");
            Intrinsics.checkNotNullParameter(kProperty, "property");
            Object value = this.cachedValue;
            if (value != null) {
                return value;
            }
            // The result is stored before the null check. If an initializer returned null, null
            // would be stored, checkNotNull would throw, and the next call would run the
            // initializer again, because the cache still reads as empty.
            Object invoke = this.initializer.invoke();
            this.cachedValue = invoke;
            Intrinsics.checkNotNull(invoke);
            return invoke;
        }

        /**
         * Takes the owner only to register an observer. The owner is not stored in a field of this
         * delegate.
         */
        public TagsDelegate(LifecycleOwner owner, ArrayListFactory factory) {
            this.initializer = factory;
            // Registers the observer during the activity's field initialisation, while the
            // lifecycle is still in its initial state. The registry therefore replays every later
            // event, starting with ON_CREATE, to this observer. The observer receives both the
            // owner and this delegate.
            owner.getLifecycle().addObserver(new BaseEditActivity$special$$inlined$autoCleans$1$1(owner, this));
        }

        @Override
        public final void finalize() {
        }
    }

    /** Caches the value created by its initializer on first access. */
    public static final class MarkwonDelegate {
        public Object cachedValue;
        public final Function0 initializer;

        /**
         * Uses the same lookup as TagsDelegate.getValue, but the initializer here reads editUtils.
         * A first call made before onCreate throws from getEditUtils, and nothing is cached in
         * that case.
         */
        public final Object getValue(Object obj, KProperty kProperty) {
            Intrinsics.checkNotNullParameter((LifecycleOwner) obj, "thisRef");
            Intrinsics.checkNotNullParameter(kProperty, "property");
            Object value = this.cachedValue;
            if (value != null) {
                return value;
            }
            // On a successful first call the new Markwon instance is stored. Every later
            // getMarkwon call returns that same renderer, configured with the theme index and
            // editor state that were current at creation.
            Object invoke = this.initializer.invoke();
            this.cachedValue = invoke;
            Intrinsics.checkNotNull(invoke);
            return invoke;
        }

        public MarkwonDelegate(LifecycleOwner owner, MarkwonFactory factory) {
            this.initializer = factory;
            // Registers the observer at construction time, just as TagsDelegate does, and hands it
            // this delegate together with the owner activity.
            owner.getLifecycle().addObserver(new BaseEditActivity$special$$inlined$autoCleans$2$1(owner, this));
        }

        @Override
        public final void finalize() {
        }
    }

    /**
     * The first call creates an empty ArrayList, and later calls return the same list. Strings
     * added through one call are therefore visible through every later call on this activity.
     */
    public final ArrayList<String> getTags() {
        KProperty<Object> kProperty = propertyRefs[0];
        return (ArrayList) this.tagsDelegate.getValue(this, kProperty);
    }

    public void initTopSearch() {
    }

    public void initMenu() {
    }

    public void initPreview() {
    }

    /**
     * Builds the renderer on first use through MarkwonFactory, so editUtils must already exist
     * when this is first called. Later calls return the cached renderer.
     */
    public final Markwon getMarkwon() {
        KProperty<Object> kProperty = propertyRefs[1];
        return (Markwon) this.markwonDelegate.getValue(this, kProperty);
    }

    public void initEditor() {
    }

    /**
     * Casts whatever viewModelLazy.getValue returns. The first call in onCreate is the one that
     * triggers loadTypesAndBooks.
     */
    public final NoteEditViewModel getViewModel() {
        return (NoteEditViewModel) this.viewModelLazy.getValue();
    }

    public void initToolbar() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initDrawer() {
    }

    public void initSearch() {
    }

    public void initListeners() {
    }

    @Override
    public void onClick(View view) {
    }

    public void initStatusBar() {
    }

    /**
     * Returns editUtils, or throws UninitializedPropertyAccessException naming "editUtils" while
     * the field is still null.
     */
    public final EditorState getEditUtils() {
        EditorState editorState = this.editUtils;
        if (editorState != null) {
            return editorState;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editUtils");
        // The Intrinsics call always throws. This statement is never reached, and it only lets the
        // method compile without a return value on that path.
        throw null;
    }

    /**
     * Returns binding, or throws naming "binding". The field is only set after every required view
     * has been found, so a successful return means the whole layout is bound.
     */
    public final MainDrawerBinding getBinding() {
        MainDrawerBinding mainDrawerBinding = this.binding;
        if (mainDrawerBinding != null) {
            return mainDrawerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Returns searchBinding, or throws naming "searchBinding" if it is read before onCreate has
     * copied it from binding.
     */
    public final DialogBinding getSearchBinding() {
        DialogBinding dialogBinding = this.searchBinding;
        if (dialogBinding != null) {
            return dialogBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchBinding");
        throw null;
    }

    /**
     * Returns topSearchTBinding, or throws naming "topSearchTBinding" while it is unset.
     */
    public final FormRowBinding getTopSearchTBinding() {
        FormRowBinding formRowBinding = this.topSearchTBinding;
        if (formRowBinding != null) {
            return formRowBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("topSearchTBinding");
        throw null;
    }

    /**
     * Returns bean, or throws naming "bean". Because onCreate calls this while binding the edit
     * menu, bean must be assigned before that step.
     */
    public final NoteBean getBean() {
        NoteBean noteBean = this.bean;
        if (noteBean != null) {
            return noteBean;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bean");
        throw null;
    }

    /**
     * The order of steps matters. Views are bound first, then the search bindings and editUtils
     * are set, then preferences are read, the view model loads data, theme colours are applied,
     * and finally the init hooks run. Each later step reads fields set by an earlier one through
     * getters that throw when a field is null.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The multiplication happens before truncation, so a density of 2.75 gives (int) 110.0,
        // which is 110 pixels.
        this.toolbarHeight = (int) (getResources().getDisplayMetrics().density * 40.0f);
        float density = getResources().getDisplayMetrics().density;
        // Inflates act_edit with no parent and without attaching it. The root is attached later by
        // setContentView, after every lookup below has succeeded.
        View inflate = getLayoutInflater().inflate(R.layout.act_edit, null, false);
        // Binds the views of act_edit; a missing view throws with its resource name.
        int i2 = R.id.blank;
        // Before each root-level lookup, i2 is set to the ID being looked up. When a lookup
        // returns null, control skips every deeper if and reaches the throw after this block while
        // i2 still names the missing view.
        View blankView = ActivityScopesKt.findChildViewById(inflate, R.id.blank);
        // Every failure in the root-level chain leaves this labelled block and falls through to
        // the final throw. This covers failures reported directly, and those passed out of the
        // nested block by break rootLookup.
        rootLookup:
        {
            if (blankView != null) {
                i2 = R.id.blank2;
                View blank2View = ActivityScopesKt.findChildViewById(inflate, R.id.blank2);
                if (blank2View != null) {
                    i2 = R.id.btn_back;
                    FloatingActionButton floatingActionButton = (FloatingActionButton) ActivityScopesKt.findChildViewById(inflate, R.id.btn_back);
                    if (floatingActionButton != null) {
                        i2 = R.id.btn_edit;
                        FloatingActionButton floatingActionButton2 = (FloatingActionButton) ActivityScopesKt.findChildViewById(inflate, R.id.btn_edit);
                        if (floatingActionButton2 != null) {
                            i2 = R.id.btn_menu;
                            FloatingActionButton floatingActionButton3 = (FloatingActionButton) ActivityScopesKt.findChildViewById(inflate, R.id.btn_menu);
                            if (floatingActionButton3 != null) {
                                // The inflated root must itself be a DrawerLayout, or this cast
                                // throws ClassCastException. The same object is later passed to
                                // MainDrawerBinding twice, once as the root and once as a named
                                // field.
                                DrawerLayout drawerLayout = (DrawerLayout) inflate;
                                i2 = R.id.edit_search;
                                // The edit_search view is a container. Its children are looked up
                                // inside it rather than inside the root, and failures are tracked
                                // in i3 so the error names the missing child.
                                View editSearchView = ActivityScopesKt.findChildViewById(inflate, R.id.edit_search);
                                if (editSearchView != null) {
                                    // i3 follows the same rule as i2. It is set to the child ID
                                    // before each lookup, so a null result leaves it naming the
                                    // child that the throw after this subtree reports.
                                    int i3 = R.id.btn_cancal_replace;
                                    TextView textView = (TextView) ActivityScopesKt.findChildViewById(editSearchView, R.id.btn_cancal_replace);
                                    if (textView != null) {
                                        i3 = R.id.btn_cancel_search;
                                        TextView textView2 = (TextView) ActivityScopesKt.findChildViewById(editSearchView, R.id.btn_cancel_search);
                                        if (textView2 != null) {
                                            i3 = R.id.btn_last;
                                            TextView textView3 = (TextView) ActivityScopesKt.findChildViewById(editSearchView, R.id.btn_last);
                                            if (textView3 != null) {
                                                i3 = R.id.btn_next;
                                                TextView textView4 = (TextView) ActivityScopesKt.findChildViewById(editSearchView, R.id.btn_next);
                                                if (textView4 != null) {
                                                    i3 = R.id.btn_replaceall;
                                                    TextView textView5 = (TextView) ActivityScopesKt.findChildViewById(editSearchView, R.id.btn_replaceall);
                                                    if (textView5 != null) {
                                                        i3 = R.id.btn_replaceone;
                                                        TextView textView6 = (TextView) ActivityScopesKt.findChildViewById(editSearchView, R.id.btn_replaceone);
                                                        if (textView6 != null) {
                                                            i3 = R.id.et_replace;
                                                            EditText editText = (EditText) ActivityScopesKt.findChildViewById(editSearchView, R.id.et_replace);
                                                            if (editText != null) {
                                                                i3 = R.id.et_search;
                                                                EditText editText2 = (EditText) ActivityScopesKt.findChildViewById(editSearchView, R.id.et_search);
                                                                if (editText2 != null) {
                                                                    i3 = R.id.ly_replace;
                                                                    LinearLayout linearLayout = (LinearLayout) ActivityScopesKt.findChildViewById(editSearchView, R.id.ly_replace);
                                                                    if (linearLayout != null) {
                                                                        i3 = R.id.ly_search;
                                                                        LinearLayout linearLayout2 = (LinearLayout) ActivityScopesKt.findChildViewById(editSearchView, R.id.ly_search);
                                                                        if (linearLayout2 != null) {
                                                                            i3 = R.id.tv_info;
                                                                            TextView textView7 = (TextView) ActivityScopesKt.findChildViewById(editSearchView, R.id.tv_info);
                                                                            if (textView7 != null) {
                                                                                // Builds the search binding only after all eleven
                                                                                // children exist. The edit_search container must be
                                                                                // a LinearLayout, or this cast throws
                                                                                // ClassCastException.
                                                                                DialogBinding dialogBinding = new DialogBinding((LinearLayout) editSearchView, textView, textView2, textView3, textView4, textView5, textView6, editText, editText2, linearLayout, linearLayout2, textView7);
                                                                                i2 = R.id.edit_topsearch;
                                                                                View editTopsearchView = ActivityScopesKt.findChildViewById(inflate, R.id.edit_topsearch);
                                                                                // Exits this block when any later root-level view is
                                                                                // missing. Control then hits break rootLookup, so
                                                                                // the error is reported from i2, not from i4.
                                                                                topSearchLookup:
                                                                                {
                                                                                    if (editTopsearchView != null) {
                                                                                        // i4 tracks the top search row's children the same
                                                                                        // way i3 tracks the search panel's.
                                                                                        int i4 = R.id.btn_cancel_topsearch;
                                                                                        TextView textView8 = (TextView) ActivityScopesKt.findChildViewById(editTopsearchView, R.id.btn_cancel_topsearch);
                                                                                        if (textView8 != null) {
                                                                                            i4 = R.id.et_topsearch;
                                                                                            EditText editText3 = (EditText) ActivityScopesKt.findChildViewById(editTopsearchView, R.id.et_topsearch);
                                                                                            if (editText3 != null) {
                                                                                                // The edit_topsearch container must be a
                                                                                                // LinearLayout for this cast to succeed.
                                                                                                LinearLayout linearLayout3 = (LinearLayout) editTopsearchView;
                                                                                                // This lookup does not set i4 first. The tv__topinfo
                                                                                                // ID is assigned to i4 only on the failure path,
                                                                                                // just before the throw.
                                                                                                TextView textView9 = (TextView) ActivityScopesKt.findChildViewById(editTopsearchView, R.id.tv__topinfo);
                                                                                                if (textView9 != null) {
                                                                                                    FormRowBinding formRowBinding = new FormRowBinding(linearLayout3, textView8, editText3, textView9);
                                                                                                    // Once the top search row is fully bound, lookups
                                                                                                    // return to root-level IDs, so i2 again names what
                                                                                                    // is being looked up.
                                                                                                    i2 = R.id.et_content;
                                                                                                    EditText editText4 = (EditText) ActivityScopesKt.findChildViewById(inflate, R.id.et_content);
                                                                                                    if (editText4 != null) {
                                                                                                        i2 = R.id.et_title;
                                                                                                        EditText editText5 = (EditText) ActivityScopesKt.findChildViewById(inflate, R.id.et_title);
                                                                                                        if (editText5 != null) {
                                                                                                            i2 = R.id.et_translate;
                                                                                                            TextView textView10 = (TextView) ActivityScopesKt.findChildViewById(inflate, R.id.et_translate);
                                                                                                            if (textView10 != null) {
                                                                                                                i2 = R.id.fl_edit;
                                                                                                                FrameLayout frameLayout2 = (FrameLayout) ActivityScopesKt.findChildViewById(inflate, R.id.fl_edit);
                                                                                                                if (frameLayout2 != null) {
                                                                                                                    i2 = R.id.fl_preview;
                                                                                                                    FrameLayout frameLayout3 = (FrameLayout) ActivityScopesKt.findChildViewById(inflate, R.id.fl_preview);
                                                                                                                    if (frameLayout3 != null) {
                                                                                                                        i2 = R.id.ic_type;
                                                                                                                        ImageView imageView = (ImageView) ActivityScopesKt.findChildViewById(inflate, R.id.ic_type);
                                                                                                                        if (imageView != null) {
                                                                                                                            i2 = R.id.img_arr;
                                                                                                                            ImageView imageView2 = (ImageView) ActivityScopesKt.findChildViewById(inflate, R.id.img_arr);
                                                                                                                            if (imageView2 != null) {
                                                                                                                                i2 = R.id.input_menu;
                                                                                                                                EditMenuView editMenuView = (EditMenuView) ActivityScopesKt.findChildViewById(inflate, R.id.input_menu);
                                                                                                                                if (editMenuView != null) {
                                                                                                                                    i2 = R.id.ly_menu;
                                                                                                                                    LinearLayout linearLayout4 = (LinearLayout) ActivityScopesKt.findChildViewById(inflate, R.id.ly_menu);
                                                                                                                                    if (linearLayout4 != null) {
                                                                                                                                        i2 = R.id.ly_menus;
                                                                                                                                        LinearLayout linearLayout5 = (LinearLayout) ActivityScopesKt.findChildViewById(inflate, R.id.ly_menus);
                                                                                                                                        if (linearLayout5 != null) {
                                                                                                                                            i2 = R.id.ly_sp;
                                                                                                                                            LinearLayout linearLayout6 = (LinearLayout) ActivityScopesKt.findChildViewById(inflate, R.id.ly_sp);
                                                                                                                                            if (linearLayout6 != null) {
                                                                                                                                                i2 = R.id.ly_tip;
                                                                                                                                                RelativeLayout relativeLayout = (RelativeLayout) ActivityScopesKt.findChildViewById(inflate, R.id.ly_tip);
                                                                                                                                                if (relativeLayout != null) {
                                                                                                                                                    i2 = R.id.nav_view;
                                                                                                                                                    NavigationView navigationView = (NavigationView) ActivityScopesKt.findChildViewById(inflate, R.id.nav_view);
                                                                                                                                                    if (navigationView != null) {
                                                                                                                                                        i2 = R.id.nav_view1;
                                                                                                                                                        NavigationView navigationView2 = (NavigationView) ActivityScopesKt.findChildViewById(inflate, R.id.nav_view1);
                                                                                                                                                        if (navigationView2 != null) {
                                                                                                                                                            i2 = R.id.rv_host;
                                                                                                                                                            RecyclerView recyclerView = (RecyclerView) ActivityScopesKt.findChildViewById(inflate, R.id.rv_host);
                                                                                                                                                            if (recyclerView != null) {
                                                                                                                                                                i2 = R.id.scrollview;
                                                                                                                                                                NotAutoNestedScrollView notAutoNestedScrollView = (NotAutoNestedScrollView) ActivityScopesKt.findChildViewById(inflate, R.id.scrollview);
                                                                                                                                                                if (notAutoNestedScrollView != null) {
                                                                                                                                                                    i2 = R.id.seekbar;
                                                                                                                                                                    VerticalSeekbar verticalSeekbar = (VerticalSeekbar) ActivityScopesKt.findChildViewById(inflate, R.id.seekbar);
                                                                                                                                                                    if (verticalSeekbar != null) {
                                                                                                                                                                        i2 = R.id.sp_type;
                                                                                                                                                                        TextView textView11 = (TextView) ActivityScopesKt.findChildViewById(inflate, R.id.sp_type);
                                                                                                                                                                        if (textView11 != null) {
                                                                                                                                                                            i2 = R.id.textpre;
                                                                                                                                                                            TextView textView12 = (TextView) ActivityScopesKt.findChildViewById(inflate, R.id.textpre);
                                                                                                                                                                            if (textView12 != null) {
                                                                                                                                                                                i2 = R.id.translate;
                                                                                                                                                                                TextView textView13 = (TextView) ActivityScopesKt.findChildViewById(inflate, R.id.translate);
                                                                                                                                                                                if (textView13 != null) {
                                                                                                                                                                                    i2 = R.id.tv_time;
                                                                                                                                                                                    TextView textView14 = (TextView) ActivityScopesKt.findChildViewById(inflate, R.id.tv_time);
                                                                                                                                                                                    if (textView14 != null) {
                                                                                                                                                                                        // The arguments must follow MainDrawerBinding's
                                                                                                                                                                                        // field order exactly. drawerLayout appears as both
                                                                                                                                                                                        // the root and a field, and the two nested bindings
                                                                                                                                                                                        // come right after the three buttons. The field is
                                                                                                                                                                                        // assigned only here, after every required view was
                                                                                                                                                                                        // found.
                                                                                                                                                                                        this.binding = new MainDrawerBinding(drawerLayout, blankView, blank2View, floatingActionButton, floatingActionButton2, floatingActionButton3, drawerLayout, dialogBinding, formRowBinding, editText4, editText5, textView10, frameLayout2, frameLayout3, imageView, imageView2, editMenuView, linearLayout4, linearLayout5, linearLayout6, relativeLayout, navigationView, navigationView2, recyclerView, notAutoNestedScrollView, verticalSeekbar, textView11, textView12, textView13, textView14);
                                                                                                                                                                                        // Attaches the inflated root as the content view.
                                                                                                                                                                                        // Only now do the views become part of the
                                                                                                                                                                                        // activity's window.
                                                                                                                                                                                        setContentView(getBinding().drawerRoot);
                                                                                                                                                                                        // Copies the nested search binding into its own
                                                                                                                                                                                        // field. The null check throws with the given
                                                                                                                                                                                        // expression name if the binding holds null there.
                                                                                                                                                                                        DialogBinding dialogBinding2 = getBinding().editSearch;
                                                                                                                                                                                        Intrinsics.checkNotNullExpressionValue(dialogBinding2, "binding.editSearch");
                                                                                                                                                                                        this.searchBinding = dialogBinding2;
                                                                                                                                                                                        // Copies the nested top search binding into its own
                                                                                                                                                                                        // field, with the same null check.
                                                                                                                                                                                        FormRowBinding formRowBinding2 = getBinding().editTopsearch;
                                                                                                                                                                                        Intrinsics.checkNotNullExpressionValue(formRowBinding2, "binding.editTopsearch");
                                                                                                                                                                                        this.topSearchTBinding = formRowBinding2;
                                                                                                                                                                                        // A new EditorState is created on each onCreate.
                                                                                                                                                                                        // From here on getEditUtils succeeds, and so the
                                                                                                                                                                                        // first getMarkwon call is allowed.
                                                                                                                                                                                        this.editUtils = new EditorState();
                                                                                                                                                                                        EditorState editUtils2 = getEditUtils();
                                                                                                                                                                                        MainDrawerBinding binding2 = getBinding();
                                                                                                                                                                                        getSearchBinding();
                                                                                                                                                                                        // Sets the activity and binding before the listeners
                                                                                                                                                                                        // below, which are built from binding2.searchInput.
                                                                                                                                                                                        // Later editor code reaches views through editUtils'
                                                                                                                                                                                        // binding.
                                                                                                                                                                                        editUtils2.activity = this;
                                                                                                                                                                                        editUtils2.binding = binding2;
                                                                                                                                                                                        // The ColorListener and the EmptyTextWatcher are
                                                                                                                                                                                        // both built around the same search input,
                                                                                                                                                                                        // binding2.searchInput.
                                                                                                                                                                                        ColorListener colorListener = new ColorListener(binding2.searchInput);
                                                                                                                                                                                        editUtils2.performer = colorListener;
                                                                                                                                                                                        EmptyTextWatcher emptyTextWatcher = new EmptyTextWatcher(binding2.searchInput);
                                                                                                                                                                                        editUtils2.helper = emptyTextWatcher;
                                                                                                                                                                                        // AppSettings.instance is created on demand. The
                                                                                                                                                                                        // check is repeated before each of the three reads,
                                                                                                                                                                                        // so every read finds an instance even if none
                                                                                                                                                                                        // existed before onCreate.
                                                                                                                                                                                        if (AppSettings.instance == null) {
                                                                                                                                                                                            AppSettings.instance = new AppSettings();
                                                                                                                                                                                        }
                                                                                                                                                                                        // Each of the three preference keys defaults to
                                                                                                                                                                                        // false when unset. The results fill editUtils'
                                                                                                                                                                                        // paragraph, hardBreak and indent flags before any
                                                                                                                                                                                        // init hook runs.
                                                                                                                                                                                        editUtils2.paragraph = HttpMethods.getBoolean(AppSettings.instance, "auto_shit", false);
                                                                                                                                                                                        if (AppSettings.instance == null) {
                                                                                                                                                                                            AppSettings.instance = new AppSettings();
                                                                                                                                                                                        }
                                                                                                                                                                                        editUtils2.hardBreak = HttpMethods.getBoolean(AppSettings.instance, "auto_shit_two", false);
                                                                                                                                                                                        if (AppSettings.instance == null) {
                                                                                                                                                                                            AppSettings.instance = new AppSettings();
                                                                                                                                                                                        }
                                                                                                                                                                                        editUtils2.indent = HttpMethods.getBoolean(AppSettings.instance, "auto_shit_three", false);
                                                                                                                                                                                        // The action listener is created and attached only
                                                                                                                                                                                        // when editUtils does not have one yet. Calling this
                                                                                                                                                                                        // again on the same EditorState therefore does not
                                                                                                                                                                                        // replace the listener.
                                                                                                                                                                                        if (editUtils2.editorActionListener == null) {
                                                                                                                                                                                            editUtils2.editorActionListener = new EditorActionHandler(editUtils2);
                                                                                                                                                                                            editUtils2.getBinding().searchInput.setOnEditorActionListener(editUtils2.editorActionListener);
                                                                                                                                                                                        }
                                                                                                                                                                                        // The first getViewModel call here fetches or
                                                                                                                                                                                        // creates the NoteEditViewModel through
                                                                                                                                                                                        // ViewModelProvider and starts its loadTypesAndBooks
                                                                                                                                                                                        // work.
                                                                                                                                                                                        getViewModel().loadTypesAndBooks();
                                                                                                                                                                                        initSearch();
                                                                                                                                                                                        this.statusBarHeight = ActivityScopesKt.getStatusBarHeight(this);
                                                                                                                                                                                        // The cast applies to the density alone, so the
                                                                                                                                                                                        // fraction is dropped before multiplying. A density
                                                                                                                                                                                        // of 2.75 becomes 2 and gives 60, not 82.
                                                                                                                                                                                        this.searchMargin = (int) getResources().getDisplayMetrics().density * 30;
                                                                                                                                                                                        // Registers this activity and its drawer root with
                                                                                                                                                                                        // AppConfig, passing an EditStateListener built from
                                                                                                                                                                                        // this activity.
                                                                                                                                                                                        AppConfig.Companion.register(this, getBinding().drawerRoot, new EditStateListener(this));
                                                                                                                                                                                        // Background and navigation bar colours are set only
                                                                                                                                                                                        // when the theme index is 0 or less. For higher
                                                                                                                                                                                        // indexes nightMode is left untouched, and the text
                                                                                                                                                                                        // colours below follow its current value.
                                                                                                                                                                                        if (AppConfig.themeIndex <= 0) {
                                                                                                                                                                                            View rootView;
                                                                                                                                                                                            int i;
                                                                                                                                                                                            // Night mode applies only when the setting equals 2.
                                                                                                                                                                                            // Any other value takes the light branch.
                                                                                                                                                                                            if (AppConfig.nightModeSetting == 2) {
                                                                                                                                                                                                this.nightMode = true;
                                                                                                                                                                                                rootView = getBinding().drawerRoot;
                                                                                                                                                                                                // This ARGB integer is opaque black, 0xFF000000,
                                                                                                                                                                                                // used as the root background in night mode.
                                                                                                                                                                                                i = -16777216;
                                                                                                                                                                                            } else {
                                                                                                                                                                                                this.nightMode = false;
                                                                                                                                                                                                rootView = getBinding().drawerRoot;
                                                                                                                                                                                                // This ARGB integer, -1, is opaque white,
                                                                                                                                                                                                // 0xFFFFFFFF, used as the root background outside
                                                                                                                                                                                                // night mode.
                                                                                                                                                                                                i = -1;
                                                                                                                                                                                            }
                                                                                                                                                                                            rootView.setBackgroundColor(i);
                                                                                                                                                                                            applyNavigationBarColor(R.attr.colorPrimaryContainer);
                                                                                                                                                                                        }
                                                                                                                                                                                        EditorState editUtils3 = getEditUtils();
                                                                                                                                                                                        // getBean throws here if bean has not been assigned
                                                                                                                                                                                        // before onCreate reaches this step.
                                                                                                                                                                                        int action = getBean().getAction();
                                                                                                                                                                                        boolean night = this.nightMode;
                                                                                                                                                                                        // Binds the edit menu to the note's action and to
                                                                                                                                                                                        // this activity as its click listener.
                                                                                                                                                                                        editUtils3.getBinding().editMenu.bind(action, this);
                                                                                                                                                                                        editUtils3.getBinding().searchButton.setImageResource(R.drawable.arr_down);
                                                                                                                                                                                        // Chooses the text_black colour when nightMode is
                                                                                                                                                                                        // false and white when it is true. The same colour
                                                                                                                                                                                        // goes to the replace input's text and hint, the
                                                                                                                                                                                        // search input, the count text and the hint text.
                                                                                                                                                                                        int color = editUtils3.getActivity().getResources().getColor(!night ? R.color.text_black : R.color.white);
                                                                                                                                                                                        editUtils3.getBinding().replaceInput.setTextColor(color);
                                                                                                                                                                                        editUtils3.getBinding().replaceInput.setHintTextColor(color);
                                                                                                                                                                                        editUtils3.getBinding().searchInput.setTextColor(color);
                                                                                                                                                                                        editUtils3.getBinding().countText.setTextColor(color);
                                                                                                                                                                                        editUtils3.getBinding().hintText.setTextColor(color);
                                                                                                                                                                                        // The hooks run after the bindings, the editor state
                                                                                                                                                                                        // and the colours are in place, in this order:
                                                                                                                                                                                        // editor, status bar, menu, then preview. initSearch
                                                                                                                                                                                        // already ran earlier, right after the view model
                                                                                                                                                                                        // call.
                                                                                                                                                                                        initEditor();
                                                                                                                                                                                        initStatusBar();
                                                                                                                                                                                        initMenu();
                                                                                                                                                                                        initPreview();
                                                                                                                                                                                        // A mutable flag starting at true, wrapped in a Ref.
                                                                                                                                                                                        // The BookPickerHandler holds the reference, so any
                                                                                                                                                                                        // change it makes persists across its invocations.
                                                                                                                                                                                        Ref.BooleanRef booleanRef = new Ref.BooleanRef();
                                                                                                                                                                                        booleanRef.element = true;
                                                                                                                                                                                        MainDrawerBinding binding3 = getBinding();
                                                                                                                                                                                        BookPickerHandler bookPickerHandler = new BookPickerHandler(booleanRef, this);
                                                                                                                                                                                        // Passes the drawer root and the handler to
                                                                                                                                                                                        // l1IIi1u4e28_2.Iu4e28L_2.I11li1.
                                                                                                                                                                                        l1IIi1u4e28_2.Iu4e28L_2.I11li1(binding3.drawerRoot, bookPickerHandler);
                                                                                                                                                                                        // The successful path returns here and never reaches
                                                                                                                                                                                        // the missing-view throws below.
                                                                                                                                                                                        return;
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    // Reached when any root-level view from et_content
                                                                                                    // through tv_time is missing. Breaking out lets
                                                                                                    // break rootLookup pass i2 to the final throw.
                                                                                                    break topSearchLookup;
                                                                                                }
                                                                                                // Reached only when tv__topinfo is null. It sets i4
                                                                                                // after the lookup so the throw below names that
                                                                                                // view.
                                                                                                i4 = R.id.tv__topinfo;
                                                                                            }
                                                                                        }
                                                                                        // Reports a missing top search child using i4. For
                                                                                        // example, if et_topsearch is absent, i4 still holds
                                                                                        // that ID from just before its lookup.
                                                                                        String resourceName = editTopsearchView.getResources().getResourceName(i4);
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                    }
                                                                                }
                                                                                // Reached when edit_topsearch itself is missing, or
                                                                                // when a later root-level view is missing. Either
                                                                                // way the error comes from i2 at the end of the
                                                                                // method.
                                                                                break rootLookup;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reports the first missing child of edit_search. The name is
                                    // resolved through that container's resources from i3.
                                    String resourceName = editSearchView.getResources().getResourceName(i3);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports a missing root-level view by resolving i2 to its resource name. onCreate throws
        // this NullPointerException before binding is ever set, so the getters keep throwing if
        // anything catches it.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
