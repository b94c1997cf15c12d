/*
 * Settings screen for drawing a lock pattern, working on either the main or the box pattern in
 * PatternPrefs depending on whether a "box" extra is present. The "type" extra picks the mode.
 * With 0 a drawing is checked against the stored pattern and the activity finishes with RESULT_OK
 * on a match; with 2 a match also disables the lock and stores an empty pattern. Any other value
 * asks for a pattern twice and, for type 1, saves it encoded and enables the lock.
 * createContentBinding builds the binding, initView reads the extras and attaches patternListener,
 * and each finished drawing goes through onPatternDetected, which picks a PatternStatus and hands
 * it to updateView.
 */
package com.zallalin.now.modules.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.now.R;
import com.zallalin.now.weight.lockpattern.LockPatternIndicator;
import com.zallalin.now.weight.lockpattern.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import app.core.common.databinding.CreateGestureBinding;
import app.core.common.lock.pattern.PatternPrefs;
import app.core.common.ui.settings.BaseSettingsActivity;
import app.core.common.ui.settings.ResetClickListener;

import kotlin.jvm.internal.Intrinsics;

import support.binding.BaseActivityBinding;

/**
 * Description:密码锁设置页
 */
public final class PatternActivity extends BaseSettingsActivity {
    public static final int TYPE_CREATE = 0;

    /**
     * Set from the "type" extra in initView; 0 and 2 are the verify modes, every other value is
     * the create flow.
     */
    public  int pageType = 0;
    /**
     * First drawing accepted in the create flow, held in its own ArrayList; stays null until a
     * drawing of at least four cells arrives.
     */
    public  List<? extends LockPatternView.Cell> firstPattern;
    /**
     * True when the launching intent has a "box" extra, whatever its value; it routes verify, save
     * and enable calls to the box slot of PatternPrefs.
     */
    public boolean isBoxPattern = false;

    @Override
    public BaseActivityBinding createContentBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup container = getBaseBinding().container;
        // Inflated with attachToRoot false and then added to the container by hand, so view is the
        // layout's own root, which must be a RelativeLayout for the cast below.
        View view = layoutInflater.inflate(R.layout.frm_create_gesture_activity, container, false);
        container.addView(view);
        // 当前查找的 id，缺失时用于报错
        int id = R.id.center;
        LinearLayout center = (LinearLayout) view.findViewById(R.id.center);
        if (center != null) {
            id = R.id.lockPatterIndicator;
            LockPatternIndicator lockPatterIndicator = (LockPatternIndicator) view.findViewById(R.id.lockPatterIndicator);
            if (lockPatterIndicator != null) {
                id = R.id.lockPatternView;
                LockPatternView lockPatternView = (LockPatternView) view.findViewById(R.id.lockPatternView);
                if (lockPatternView != null) {
                    id = R.id.messageTv;
                    TextView messageTv = (TextView) view.findViewById(R.id.messageTv);
                    if (messageTv != null) {
                        id = R.id.resetBtn;
                        TextView resetBtn = (TextView) view.findViewById(R.id.resetBtn);
                        if (resetBtn != null) {
                            return new CreateGestureBinding((RelativeLayout) view, center, lockPatterIndicator,
                                    lockPatternView, messageTv, resetBtn);
                        }
                    }
                }
            }
        }
        // id holds the last view looked up, so it names the first one missing: if messageTv is
        // absent, id is R.id.messageTv and the exception carries that resource's full name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        super.initView();
        // A missing "type" extra gives 0, the plain verify mode.
        pageType = getIntent().getIntExtra("type", 0);
        isBoxPattern = getIntent().hasExtra("box");

        getBaseBinding().backView.setVisibility(View.VISIBLE);
        getBaseBinding().titleView.setText(getString(R.string.pattern_lock));

        ((CreateGestureBinding)getBinding()).resetBtn.setOnClickListener(new ResetClickListener(this));
        ((CreateGestureBinding)getBinding()).lockPatternView.setOnPatternListener(patternListener);
    }
    /**
     * Empty override: theme changes reaching this page change nothing.
     */
    @Override
    public void applyTheme(int theme) {}
    /**
     * Each status carries the message string and text colour shown in messageTv; only CONFIRMERROR
     * uses the warning red.
     */
    public enum PatternStatus {
        DEFAULT(R.string.create_gesture_default, R.color.text_lightgrey),
        CORRECT(R.string.create_gesture_correct, R.color.text_lightgrey),
        LESSERROR(R.string.create_gesture_less_error, R.color.text_lightgrey),
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red_warning),
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.text_lightgrey);

        public final int textRes;
        public final int colorRes;
        PatternStatus(int textRes, int colorRes) { this.textRes = textRes; this.colorRes = colorRes;}
    }
    public LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternDetected(final List<? extends LockPatternView.Cell> cells) {
            PatternStatus status = PatternStatus.CONFIRMERROR;
            // Throws NullPointerException naming "pattern" if the view reports a null list.
            Intrinsics.checkNotNullParameter(cells, "pattern");
            // 验证模式(0)或关闭模式(2)，其余为创建模式
            if (pageType == 0 || pageType == 2) {
                // Verify modes: a match ends the activity with RESULT_OK (-1), while a mismatch
                // leaves status at CONFIRMERROR, which updateView shows as an error.
                PatternPrefs.resetPatternCache();
                if (isBoxPattern) {
                    if (PatternPrefs.verifyBoxPattern((List) cells)) {
                        if (pageType == 0) {
                            setResult(-1);
                            finish();
                        } else if (pageType == 2) {
                            // Disable mode turns the box lock off and stores an empty box pattern
                            // before finishing.
                            PatternPrefs.setBoxEnabled(Boolean.FALSE);
                            PatternPrefs.saveBoxPattern("");
                        }
                        setResult(-1);
                        finish();
                        return;
                    }
                } else {
                    if (PatternPrefs.verifyPattern((List) cells)) {
                        if (pageType == 0) {
                            setResult(-1);
                            finish();
                        } else if (pageType == 2) {
                            PatternPrefs.setEnabled(Boolean.FALSE);
                            PatternPrefs.savePattern("");
                        }
                        setResult(-1);
                        finish();
                        return;
                    }
                }
            } else {
                // Create flow, traced: a first drawing of 3 cells gives LESSERROR and firstPattern
                // stays null; a 5-cell drawing is stored and gives CORRECT. Drawing those same 5
                // cells again gives CONFIRMCORRECT, while any other drawing leaves CONFIRMERROR.
                if (firstPattern == null && cells.size() >= 4) {
                    firstPattern = new ArrayList<>(cells);
                    status = PatternStatus.CORRECT;
                } else {
                    if (firstPattern == null && cells.size() < 4) {
                        status = PatternStatus.LESSERROR;
                    } else {
                        List<? extends LockPatternView.Cell> last = firstPattern;
                        if (last == null) return;
                        // Compared element by element in order. After a failed confirm
                        // firstPattern is kept, so the next drawing, even one under four cells, is
                        // compared again rather than starting over.
                        if (Intrinsics.areEqual(last, cells)) {
                            status = PatternStatus.CONFIRMCORRECT;
                        }
                    }
                }
            }
            updateView(status, cells);
        }
        // Drops any pending post of the view's clearPatternRunnable and puts the view back in
        // DEFAULT display mode.
        @Override
        public void onPatternCleared() {
            ((CreateGestureBinding)getBinding()).lockPatternView.removeCallbacks(((CreateGestureBinding)getBinding()).lockPatternView.clearPatternRunnable);
            ((CreateGestureBinding)getBinding()).lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }
        // Sets messageTv from the status's text and colour first, then adjusts the pattern view
        // per status; the CORRECT and CONFIRMCORRECT cases can also write PatternPrefs and finish
        // the activity.
        public final void updateView(PatternStatus status, List<? extends LockPatternView.Cell> cells) {
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(cells, "pattern");
            TextView textView = ((CreateGestureBinding)getBinding()).messageTv;
            textView.setTextColor(getResources().getColor(status.colorRes));
            textView.setText(status.textRes);
            switch (status) {
                case DEFAULT:
                    ((CreateGestureBinding)getBinding()).lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                    ((CreateGestureBinding)getBinding()).resetBtn.setVisibility(View.INVISIBLE);
                    break;
                // Error: the drawing is shown in ERROR mode, then clearPatternDelayed(600L) is
                // asked to clear it so a new attempt can be drawn.
                case CONFIRMERROR:
                    ((CreateGestureBinding)getBinding()).lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                    ((CreateGestureBinding)getBinding()).lockPatternView.clearPatternDelayed(600L);
                    break;
                // Too short: only the message changes and the drawing returns to DEFAULT mode;
                // nothing is stored.
                case LESSERROR:
                    ((CreateGestureBinding)getBinding()).lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                    break;
                case CORRECT:
                    if (pageType == 0) {
                        setResult(-1);
                        finish();
                        return;
                    }
                    // In disable mode the drawing is checked again; a match disables the lock and
                    // clears its stored pattern, a mismatch is shown in ERROR mode and cleared
                    // after the delay.
                    if (pageType == 2) {
                        if (isBoxPattern) {
                            if (PatternPrefs.verifyBoxPattern((List) cells)) {
                                PatternPrefs.setBoxEnabled(Boolean.FALSE);
                                PatternPrefs.saveBoxPattern("");
                                setResult(-1);
                                finish();
                                return;
                            }
                        } else if (PatternPrefs.verifyPattern((List) cells)) {
                            PatternPrefs.setEnabled(Boolean.FALSE);
                            PatternPrefs.savePattern("");
                            setResult(-1);
                            finish();
                            return;
                        }
                        ((CreateGestureBinding)getBinding()).lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                        ((CreateGestureBinding)getBinding()).lockPatternView.clearPatternDelayed(600L);
                        return;
                    }
                    ((CreateGestureBinding)getBinding()).resetBtn.setVisibility(View.VISIBLE);
                    if (PatternActivity.this.firstPattern != null) {
                        ((CreateGestureBinding)getBinding()).lockPatterIndicator.setIndicator((List) PatternActivity.this.firstPattern);
                    }
                    ((CreateGestureBinding)getBinding()).lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                    break;
                case CONFIRMCORRECT:
                    // Only type 1 saves; any other create-flow type just shows the confirmation
                    // message and stays open.
                    if (pageType == 1) {
                        Intrinsics.checkNotNullParameter(cells, "cells");
                        // The drawing is stored as the string from patternToAesString in the box
                        // or main slot, and the matching enabled flag is set to true only after
                        // that save.
                        String patternString = PatternPrefs.patternToAesString((List) cells);
                        Intrinsics.checkNotNullExpressionValue(patternString, "patternToAesString(cells)");
                        // 保存密码
                        if (isBoxPattern) {
                            PatternPrefs.saveBoxPattern(patternString);
                        } else {
                            PatternPrefs.savePattern(patternString);
                        }
                        // 保存开启状态
                        if (isBoxPattern) {
                            PatternPrefs.setBoxEnabled(Boolean.TRUE);
                        } else {
                            PatternPrefs.setEnabled(Boolean.TRUE);
                        }
                        setResult(-1);
                        finish();
                    }
                    break;
            }
        }
    };
}
