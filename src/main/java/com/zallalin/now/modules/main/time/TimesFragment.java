/*
 * Shows a month calendar above a paged list of notes for the chosen day or month, and runs bulk
 * actions on the notes selected in that list. Calendar selection becomes a start/end time window
 * on TimeListViewModel followed by loadNotes, and the view model's notes LiveData reaches
 * CalendarCollectApapter through CalendarDataCallback. The adapter and layout manager come from
 * lazy delegates, and the view model comes from a Kotlin Lazy. EventBus events drive refreshes,
 * tagging, pinning, moving, deleting and merging of the adapter's selected notes. The binding
 * exists only after onCreateView, so initView and every handler need that call to have happened
 * first.
 */
package com.zallalin.now.modules.main.time;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;
import app.base.BaseViewModel;

import app.binding.CalendarBinding;

import ui.calendar.LoadMoreScrollListener;
import ui.calendar.LoadCalendarSchemesKt;
import ui.calendar.TimeItemClickListener;
import ui.calendar.CalendarDataCallback;
import ui.calendar.TimeHeaderCallback;
import ui.calendar.TimeListViewModel;

import callback.Callback2;


import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.widget.calendarview.CalendarCollectApapter;
import com.zallalin.now.widget.calendarview.GroupItemDecoration;
import com.zallalin.now.widget.calendarview.GroupRecyclerView;
import com.zallalin.now.widget.calendarview.base.Calendar;
import com.zallalin.now.widget.calendarview.base.CalendarLayout;
import com.zallalin.now.widget.calendarview.base.CalendarView;

import app.common.DateUtils;

import kotlinx.coroutines.BuildersKt;

import kotlin.LazyKt;

import hashing.MessageDialog;


import zenvoVan.MediaPicker;

import app.folder.TypeSelectDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import androidx.viewbinding.ViewBindings;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TimesFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    /**
     * Property references passed to the delegates' getValue: index 0 for the layout manager, index
     * 1 for the adapter; the delegates only null-check them.
     */
    public static final KProperty<Object>[] properties;
    public static final Companion Companion;
    /**
     * Year of the last selected or initial calendar day; the month label's click passes it to
     * onYearChange.
     */
    public int currentYear;
    /**
     * Set in onCreateView; read only through getBinding, which throws while this is unset.
     */
    public CalendarBinding binding;

    /**
     * Built on the first getViewModel through ViewModelLoader, so obtainViewModel is not called at
     * construction time.
     */
    public final Lazy viewModel;

    public final LayoutManagerDelegate linearLayoutManagerDelegate;

    public final RvAdapterDelegate rvAdapterDelegate;

    static {
        KProperty[] props = new KProperty[2];
        PropertyReference1Impl linearLayoutManager = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TimesFragment.class), "linearLayoutManager", "getLinearLayoutManager()Landroidx/recyclerview/widget/LinearLayoutManager;");
        props[0] = linearLayoutManager;
        props[1] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TimesFragment.class), "rvAdapter", "getRvAdapter()Lcom/zallalin/now/widget/calendarview/CalendarCollectApapter;");
        properties = props;
        Companion = new Companion();
    }

    /**
     * Only wiring happens here: each initializer keeps a reference to this fragment and runs on
     * first read, once a context exists; the delegates register their observers on the fragment's
     * own lifecycle, not on the view lifecycle.
     */
    public TimesFragment() {
        this.viewModel = LazyKt.lazy(new ViewModelLoader());
        LayoutManagerInitializer layoutManagerInitializer = new LayoutManagerInitializer(this);
        this.linearLayoutManagerDelegate = new LayoutManagerDelegate(this, layoutManagerInitializer);
        AdapterInitializer adapterInitializer = new AdapterInitializer(this);
        this.rvAdapterDelegate = new RvAdapterDelegate(this, adapterInitializer);
    }

    private final class ViewModelLoader extends Lambda implements Function0 {
        ViewModelLoader() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TimeListViewModel) TimesFragment.this.obtainViewModel(TimeListViewModel.class);
        }
    }

    public final TimeListViewModel getViewModel() {
        return (TimeListViewModel) viewModel.getValue();
    }

    /**
     * After the first call every call returns the same adapter, so the handlers below share its
     * selection and tag state.
     */
    public final CalendarCollectApapter getRvAdapter() {
        KProperty<Object> property = properties[1];
        return (CalendarCollectApapter) rvAdapterDelegate.getValue(this, property);
    }

    // 点击超出范围的日期
    @Override
    public final void onCalendarOutOfRange(Calendar calendar) {
    }

    // 选择日历
    @Override
    public final void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Checked exceptions from parsing are rethrown unchanged through sneakyThrow, so this
        // listener needs no throws clause.
        try {
            // 根据当前日历的年月显示
            getBinding().monthLabel.setText(calendar.getYear() + "-" + calendar.getMonth());
            // The labels follow the code, not their names: monthLabel received the year and month
            // joined by a dash with no zero padding, such as "Y-3" for month 3, and yearLabel gets
            // the day of the month.
            getBinding().yearLabel.setText(String.valueOf(calendar.getDay()));
            currentYear = calendar.getYear();
            calendar.getMonth();

            // A tap narrows the list to that single day; a select with isClick false reloads the
            // whole month that contains the date, through setDateRange.
            if (isClick) {
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();
                // The string is built without zero padding, so day 5 of month 3 becomes "...-3-5
                // 00:00:00", and dateTimeFormat has to accept that form or the parse throws.
                Date startDate = DateUtils.dateTimeFormat.parse(year + "-" + month + "-" + day + " 00:00:00");
                Date endDate = DateUtils.dateTimeFormat.parse(year + "-" + month + "-" + day + " 23:59:59");
                TimeListViewModel model = getViewModel();
                // pageIndex goes back to 0 before the new window is set, so loading restarts from
                // the first page for this range.
                model.pageIndex = 0;
                model.startTime = startDate.getTime();
                model.endTime = endDate.getTime();
                getViewModel().loadNotes();
            } else {
                setDateRange(calendar.getYear(), calendar.getMonth());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    //选择年份
    @Override
    public final void onYearChange(int year) {
        getBinding().monthLabel.setText(String.valueOf(year));
    }

    /**
     * EventBus matches subscribers by the erased class MessBean, so this method and onMessageEvent
     * each receive every posted MessBean and act only on their own type codes; any other code does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEventTwo(MessBean<String> event) {
        // Type 22 tags the adapter's selected notes with the event's string data, gives the
        // adapter the tag map read after addTag, reloads and leaves selection mode; the posted
        // type-16 event then reaches onMessageEvent, which calls exitSelectMode again.
        if (22 == event.getType()) {
            TimeListViewModel baseViewModel = getViewModel();
            List<KNoteBean> deleteList = getRvAdapter().getDeleteList();
            baseViewModel.addTag(event.getData(), deleteList);
            getRvAdapter().setTagsMap(getViewModel().getTagsMap());
            getViewModel().refresh();
            getRvAdapter().setState(false);
            exitSelectMode();
            EventBus.getDefault().post(new MessBean<>(16, 0));
        } else if (4 == event.getType() || 5 == event.getType()) {
            // Types 4 and 5 only resync the tag map and reload.
            getRvAdapter().setTagsMap(getViewModel().getTagsMap());
            getViewModel().refresh();
        }
    }

    /**
     * Loads the whole month: DateUtils supplies its first and last day, and formatting each with
     * dateFormat and then appending a fixed time sets the window to 00:00:00 on the first day
     * through 23:59:59 on the last, whatever time those Dates carried.
     */
    public final void setDateRange(int year, int month) {
        try {
            Date firstDayOfMonth = DateUtils.Formats.firstDayOfMonth(year, month);
            Date lastDayOfMonth = DateUtils.Formats.lastDayOfMonth(year, month);
            Date startDate = DateUtils.dateTimeFormat.parse(DateUtils.dateFormat.format(firstDayOfMonth) + " 00:00:00");
            Date endDate = DateUtils.dateTimeFormat.parse(DateUtils.dateFormat.format(lastDayOfMonth) + " 23:59:59");
            TimeListViewModel model = getViewModel();
            model.pageIndex = 0;
            model.startTime = startDate.getTime();
            model.endTime = endDate.getTime();
            getViewModel().loadNotes();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void exitSelectMode() {
        getRvAdapter().setState(false);
    }

    /**
     * Dispatch by event type: 15 runs a bulk action on the selected notes, 16 leaves selection
     * mode, 0 and 6 reload, and 3 restyles every row; any other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessBean<Integer> event) {
        if (15 != event.getType()) {
            if (16 != event.getType()) {
                if (event.getType() == 0 || 6 == event.getType()) {
                    getViewModel().refresh();
                } else {
                    if (3 == event.getType()) {
                        getRvAdapter().setNoteStyle();
                        // notifyDataSetChanged rebinds every row, so the new note style also
                        // reaches rows already on screen.
                        getRvAdapter().notifyDataSetChanged();
                    }
                }
            } else {
                exitSelectMode();
            }
        } else {
            // Bulk actions run only while the adapter is in selection mode; the event data must be
            // a Number, and its value picks the action.
            if (getRvAdapter().isSelect()) {
                switch (((Number) event.getData()).intValue()) {
                    case 1: {
                        // 置顶
                        TimeListViewModel model = getViewModel();
                        // Each selected note moves to the front in deleteList order, so the last
                        // one ends up first: selecting A then B gives B, A, then the rest. notes
                        // must hold a non-null ArrayList for these casts.
                        List<KNoteBean> deleteList = getRvAdapter().getDeleteList();
                        for (KNoteBean bean : deleteList) {
                            MutableLiveData notes = model.notes;
                            ((ArrayList) notes.getValue()).remove(bean);
                            ((ArrayList) notes.getValue()).add(0, bean);
                            bean.setTopTime(System.currentTimeMillis());
                            bean.setTop(true);
                            model.updateNote(bean);
                        }
                        // The list was changed in place, which LiveData does not notice; setting
                        // the same list again delivers it to the observers.
                        MutableLiveData notes = model.notes;
                        notes.setValue(notes.getValue());
                        break;
                    }
                    case 2: {
                        // 取消置顶
                        TimeListViewModel model = getViewModel();
                        // Unpinning resets topTime to 0 and saves each note but keeps the current
                        // list order; the set below only delivers the list again.
                        List<KNoteBean> deleteList = getRvAdapter().getDeleteList();
                        for (KNoteBean bean : deleteList) {
                            bean.setTopTime(0L);
                            bean.setTop(false);
                            model.updateNote(bean);
                        }
                        MutableLiveData notes = model.notes;
                        notes.setValue(notes.getValue());
                        break;
                    }
                    case 3: {
                        // 移动
                        FragmentActivity activity = requireActivity();
                        ArrayList<TypeBean> types = getViewModel().getTypes();
                        ArrayList<BookBean> books = getViewModel().getBooks();
                        // Runs once the dialog reports a choice: the chosen TypeBean's id becomes
                        // the target for every selected note, then the list reloads and selection
                        // mode ends.
                        Callback2 callback = new Callback2() {
                            @Override
                            public final void onResult(Object selected) {
                                TypeBean bean = (TypeBean) selected;
                                TimesFragment fragment = TimesFragment.this;
                                TimeListViewModel baseViewModel = fragment.getViewModel();
                                List<KNoteBean> deleteList = fragment.getRvAdapter().getDeleteList();
                                baseViewModel.moveNotes(bean.getTypeId(), deleteList);
                                fragment.getViewModel().refresh();
                                fragment.getRvAdapter().setState(false);
                                fragment.exitSelectMode();
                                EventBus.getDefault().post(new MessBean<>(16, 0));
                            }
                        };
                        new TypeSelectDialog(activity, types, books, 0, callback, false, 0, 0, 480).show();
                        return;
                    }
                    case 4:
                        // 删除
                        getViewModel().deleteNotes(getRvAdapter().getDeleteList());
                        break;
                    case 5:
                        // 全选
                        getRvAdapter().selectAll(true);
                        return;
                    case 6:
                        // 取消全选
                        getRvAdapter().selectAll(false);
                        return;
                    case 7: {
                        // 合并
                        List<KNoteBean> deleteList = getRvAdapter().getDeleteList();
                        // With no selection nothing happens. Otherwise the first selected note is
                        // kept and receives the text of the others, which are then deleted;
                        // removing it from deleteList leaves exactly the notes to append and
                        // delete.
                        if (deleteList.size() > 0) {
                            KNoteBean mainNote = deleteList.get(0);
                            // A merge is allowed only when every note, the kept one included, has
                            // action 0 or 1; the check ends after the whole loop, so the text is
                            // built even when the merge is refused.
                            boolean canMerge = mainNote.getAction() == 0 || mainNote.getAction() == 1;
                            deleteList.remove(0);
                            String merged = "";
                            for (KNoteBean note : deleteList) {
                                if (note.getAction() != 0 && note.getAction() != 1) {
                                    canMerge = false;
                                }
                                // The kept note's action sets the format for every appended note:
                                // action 1 adds a "### " title line and then the content, any
                                // other action adds the title, two spaces and the content. For
                                // title "T" and content "C" that gives "\n\n### T\nC" or "\n\nT
                                // C".
                                if (mainNote.getAction() == 1) {
                                    merged = new StringBuilder(merged).append("\n\n### ").append(note.getTitle()).append('\n')
                                            .append(note.getContent()).toString();
                                    continue;
                                }
                                merged = new StringBuilder(merged).append("\n\n").append(note.getTitle()).append("  ")
                                        .append(note.getContent()).toString();
                            }

                            // When refused, a message dialog is shown and no note is updated or
                            // deleted.
                            if (!canMerge) {
                                Context context = requireContext();
                                String message = getString(com.zallalin.now.R.string.merge_fail);
                                new MessageDialog(context, message).show();
                                return;
                            }

                            // For action 1, MediaPicker.renameCacheDirs gets each merged note's
                            // collect id together with the kept note's, before deleteNotes removes
                            // those notes.
                            if (mainNote.getAction() == 1) {
                                for (KNoteBean note : deleteList) {
                                    MediaPicker.renameCacheDirs(note.getCollectId(), mainNote.getCollectId());
                                }
                            }

                            // The kept note's existing content stays first, and the merged text
                            // follows it.
                            mainNote.setContent(mainNote.getContent() + merged);
                            getViewModel().updateNote(mainNote);
                            getViewModel().deleteNotes(deleteList);
                            getViewModel().refresh();
                            getRvAdapter().setState(false);
                            exitSelectMode();
                            EventBus.getDefault().post(new MessBean<>(16, 0));
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Builds the view binding by hand from frag_main_times: each required child is looked up in
     * turn, ib_calendar and tb_titlearr must exist but are not kept, and inflation ignores the
     * passed inflater and container and uses no parent.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(com.zallalin.now.R.layout.frag_main_times, (ViewGroup) null, false);
        int id = com.zallalin.now.R.id.btn_drawer;
        ImageView btnDrawer = (ImageView) ViewBindings.findChildViewById(inflate, id);
        if (btnDrawer != null) {
            id = com.zallalin.now.R.id.calendarLayout;
            CalendarLayout calendarLayout = (CalendarLayout) ViewBindings.findChildViewById(inflate, id);
            if (calendarLayout != null) {
                id = com.zallalin.now.R.id.calendarView;
                CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(inflate, id);
                if (calendarView != null) {
                    id = com.zallalin.now.R.id.fl_current;
                    FrameLayout flCurrent = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
                    if (flCurrent != null) {
                        id = com.zallalin.now.R.id.ib_calendar;
                        if ((ImageView) ViewBindings.findChildViewById(inflate, id) != null) {
                            id = com.zallalin.now.R.id.recyclerView;
                            GroupRecyclerView recyclerView = (GroupRecyclerView) ViewBindings.findChildViewById(inflate, id);
                            if (recyclerView != null) {
                                id = com.zallalin.now.R.id.rl_tool;
                                RelativeLayout rlTool = (RelativeLayout) ViewBindings.findChildViewById(inflate, id);
                                if (rlTool != null) {
                                    id = com.zallalin.now.R.id.tb_titlearr;
                                    if ((ImageView) ViewBindings.findChildViewById(inflate, id) != null) {
                                        id = com.zallalin.now.R.id.tv_current_day;
                                        TextView tvCurrentDay = (TextView) ViewBindings.findChildViewById(inflate, id);
                                        if (tvCurrentDay != null) {
                                            id = com.zallalin.now.R.id.tv_month_day;
                                            TextView tvMonthDay = (TextView) ViewBindings.findChildViewById(inflate, id);
                                            if (tvMonthDay != null) {
                                                // With every view found, binding is set and the
                                                // fragment registers with EventBus; onDestroyView
                                                // unregisters it, and EventBus throws when the same
                                                // subscriber registers twice, so the two calls must
                                                // stay paired.
                                                binding = new CalendarBinding((LinearLayout) inflate, btnDrawer, calendarLayout, calendarView, flCurrent, recyclerView, rlTool, tvCurrentDay, tvMonthDay);

                                                // 注册事件
                                                EventBus.getDefault().register(this);

                                                LinearLayout root = getBinding().rootLayout;
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                return root;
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

        // Reached only when a lookup failed; id still holds that view's id, so the message names
        // the first missing view.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView; the throw null
     * that follows is never reached, because that call always throws.
     */
    public final CalendarBinding getBinding() {
        CalendarBinding current = binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public static final class Companion {

    }

    /**
     * Styles the calendar for the current theme, wires the click and calendar listeners, shows
     * today's labels, starts scheme loading for the current month, attaches the adapter and layout
     * manager to the list, and subscribes to the notes for as long as the view lives.
     */
    @Override
    public final void initView(View view) {
        // themeMode 2 selects the first colour set and any other value the second; both read the
        // week colour from the theme attribute colorPrimaryContainer.
        if (AppConfig.themeMode == 2) {
            getBinding().calendarView.setTextColor(-3355444, -3355444, -16777216, -7829368, -16777216);
            getBinding().calendarView.setSchemeColor(-16711681, -3355444, -16777216);
            getBinding().calendarView.setSelectedColor(0, -1, -7829368);
            CalendarBinding current = getBinding();
            Context context = requireContext();
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(com.zallalin.now.R.attr.colorPrimaryContainer, value, true);
            int weekColor = value.data;
            current.calendarView.setWeeColor(weekColor, -3355444);
            getBinding().calendarView.setYearViewTextColor(-3355444, -3355444, -16776961);
        } else {
            getBinding().calendarView.setTextColor(-16777216, -16777216, -3355444, -7829368, -3355444);
            getBinding().calendarView.setSchemeColor(-3355444, -16777216, -3355444);
            getBinding().calendarView.setSelectedColor(0, -16777216, -7829368);
            CalendarBinding current = getBinding();
            Context context = requireContext();
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(com.zallalin.now.R.attr.colorPrimaryContainer, value, true);
            int weekColor = value.data;
            current.calendarView.setWeeColor(weekColor, -16777216);
            getBinding().calendarView.setYearViewTextColor(-16777216, -16777216, -16776961);
        }
        getBinding().calendarView.setBgResource(com.zallalin.now.R.drawable.bg_card_normal);

        AppConfig.Companion.register(requireActivity(), null, new TimeHeaderCallback(this));
        // The back button takes the month label's current text colour, so its tint matches the
        // label in either theme.
        int currentTextColor = getBinding().monthLabel.getCurrentTextColor();
        getBinding().backButton.setColorFilter(currentTextColor);

        // Back posts a type-2 event, which neither handler in this class acts on; clicking
        // monthLabel shows only currentYear; headerFrame scrolls the calendar back to its current
        // date.
        getBinding().backButton.setOnClickListener(v -> EventBus.getDefault().post(new MessBean<>(2, 0)));
        getBinding().monthLabel.setOnClickListener(v -> onYearChange(currentYear));
        getBinding().headerFrame.setOnClickListener(v -> getBinding().calendarView.scrollToCurrent());
        getBinding().calendarView.setOnCalendarSelectListener(this);
        getBinding().calendarView.setOnYearChangeListener(this);

        // currentYear and both labels start from the calendar's current day, in the same formats
        // that onCalendarSelect uses.
        currentYear = getBinding().calendarView.getCurYear();
        getBinding().calendarView.getCurMonth();
        getBinding().monthLabel.setText(getBinding().calendarView.getCurYear() + "-" + getBinding().calendarView.getCurMonth());
        getBinding().yearLabel.setText(String.valueOf(getBinding().calendarView.getCurDay()));

        // curYear and curMonth are held in locals so that the posted lambda at the end can capture
        // them.
        int curYear = getBinding().calendarView.getCurYear();
        int curMonth = getBinding().calendarView.getCurMonth();
        LoadCalendarSchemesKt.launchCalendarSchemes(this, curYear, curMonth);

        TimeItemClickListener clickListener = new TimeItemClickListener(this);
        // The tag map is set before the adapter is attached, so the first bind already has it.
        this.getRvAdapter().setTagsMap(this.getViewModel().getTagsMap());
        this.getRvAdapter().setOnItemClickListener(clickListener);
        // properties[0] is the layout-manager reference; this first read builds the
        // LinearLayoutManager from the context that is now available.
        getBinding().recyclerView.setLayoutManager((LinearLayoutManager) this.linearLayoutManagerDelegate.getValue(this, properties[0]));
        getBinding().recyclerView.addItemDecoration(new GroupItemDecoration());
        getBinding().recyclerView.setAdapter(this.getRvAdapter());
        getBinding().recyclerView.notifyDataSetChanged();
        getBinding().recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        // The flag lets CalendarDataCallback tell the first emission apart from later ones.
        BooleanRef isFirst = new BooleanRef();
        isFirst.element = true;
        // The observer is bound to the view lifecycle owner, so it stops with the view;
        // onDestroyView also removes it explicitly.
        LiveData notes = this.getViewModel().notes;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        CalendarDataCallback notesObserver = new CalendarDataCallback(isFirst, this);
        notes.observe(owner, new LiveDataObserver(notesObserver));
        // Initial load: the whole current month, posted so it comes once the observer is active
        // (the page is started) and is not the delivery CalendarDataCallback skips.
        getBinding().recyclerView.post(() -> setDateRange(curYear, curMonth));
    }

    /**
     * Undoes what onCreateView and initView registered, namely the notes observers for this view's
     * owner and the EventBus subscription; without the unregister, the register in the next
     * onCreateView would throw.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        getViewModel().notes.removeObservers(getViewLifecycleOwner());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes the root, title bar, calendar layout and list backgrounds transparent, then for style
     * 1 or 2 sets the calendar's week colour and card background; any other value keeps only the
     * transparent backgrounds.
     */
    public final void applyBackgroundStyle(final int styleType) {
        getBinding().rootLayout.setBackgroundResource(com.zallalin.now.R.color.transparent);
        getBinding().titleBar.setBackgroundResource(com.zallalin.now.R.color.transparent);
        getBinding().calendarLayout.setBackgroundResource(com.zallalin.now.R.color.transparent);
        getBinding().recyclerView.setBackgroundResource(com.zallalin.now.R.color.transparent);
        switch (styleType) {
            case 1:  // 样式一
                getBinding().calendarView.setWeeColor(0, -3355444);
                getBinding().calendarView.setBgResource(com.zallalin.now.R.drawable.bg_card_superblack);
                break;
            case 2:  // 样式二
                getBinding().calendarView.setWeeColor(0, -16777216);
                getBinding().calendarView.setBgResource(com.zallalin.now.R.drawable.bg_card_superwhite);
                break;
            default:
        }
    }

    // 不声明地重新抛出受检异常（如 ParseException）
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time and the original
        // Throwable escapes as it is; the RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }

}
