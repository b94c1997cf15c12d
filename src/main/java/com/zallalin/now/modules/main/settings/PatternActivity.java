/*
 * Shows a lock-pattern grid and, depending on the intent extras, either checks a drawn pattern
 * against one stored in AppSettings, records a new one by having it drawn twice, or checks it and
 * then switches the lock off. setupView reads the "type" extra into lockType and the presence of a
 * "box" extra into boxMode, then attaches patternListener. The listener's onPatternDetected judges
 * each finished drawing, and showStatus updates the hint text, its color and the grid's display
 * mode. boxMode chooses between the "encrptbox_pattern_lock" keys and the "finger_lock" keys. Each
 * successful path sets RESULT_OK and finishes the activity.
 */
package com.zallalin.now.modules.main.settings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.base.BaseBindingActivity;
import app.binding.LockPatternBinding;
import hashing.AppSettings;

import com.zallalin.now.R;
import com.zallalin.now.weight.lockpattern.LockPatternIndicator;
import com.zallalin.now.widget.lockpattern.LockPatternUtils;
import com.zallalin.now.widget.lockpattern.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PatternActivity extends BaseBindingActivity<LockPatternBinding> {
    /**
     * Default used when the intent carries no "type" extra.
     */
    public static final int TYPE_CREATE = 0;
    /**
     * True whenever the intent has a "box" extra, whatever its value.
     */
    public boolean boxMode;
    // 0 checks the stored pattern, 1 records a new one, 2 checks it and then turns the lock off
    public int lockType;
    /**
     * Copy of the first drawing in the record flow, which needs at least four cells. Null means no
     * first drawing has been accepted yet.
     */
    public List<? extends LockPatternView.Cell> firstPattern;
    /**
     * Runs the state machine for every stroke. It reads lockType, boxMode and firstPattern, so
     * those must be set before the listener is attached.
     */
    public final LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public final void onPatternStart() {
            // Removes any pending clearPatternTask posted on the view, so a delayed clear
            // scheduled after an error cannot wipe the stroke the user is drawing now.
            LockPatternView lockPatternView = ((LockPatternBinding) PatternActivity.this.getActBinding()).lockPatternView;
            lockPatternView.removeCallbacks(lockPatternView.clearPatternTask);
            ((LockPatternBinding) PatternActivity.this.getActBinding()).lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }

        @Override
        public final void onPatternDetected(ArrayList cells) {
            Intrinsics.checkNotNullParameter(cells, "pattern");
            if (PatternActivity.this.lockType == 0 || PatternActivity.this.lockType == 2) {
                PatternActivity patternActivityVar = PatternActivity.this;
                // Reloads both stored strings from AppSettings into LockPatternUtils' static
                // fields before the check calls below.
                AppSettings appSettings = LockPatternUtils.appSettings;
                appSettings.getClass();
                LockPatternUtils.fingerPattern = AppSettings.getString("finger_lock");
                LockPatternUtils.boxPattern = AppSettings.getString("encrptbox_pattern_lock");
                if (patternActivityVar.boxMode) {
                    // On a match, lockType 2 also clears the open flag and the stored box pattern.
                    // Both 0 and 2 then end with RESULT_OK and finish.
                    if (LockPatternUtils.checkBoxPattern(cells)) {
                        int i = PatternActivity.this.lockType;
                        if (i != 0) {
                            if (i == 2) {
                                appSettings.getClass();
                                AppSettings.putBoolean("encrptbox_pattern_lock_open", false);
                                AppSettings.putString("encrptbox_pattern_lock", "");
                            }
                        } else {
                            PatternActivity.this.setResult(Activity.RESULT_OK);
                            PatternActivity.this.finish();
                        }
                        PatternActivity.this.setResult(Activity.RESULT_OK);
                        PatternActivity.this.finish();
                        return;
                    } else {
                        // On a mismatch the activity stays open: the grid shows the error and
                        // clears later, so the user can try again.
                        showStatus(PatternStatus.CONFIRMERROR, cells);
                    }
                } else if (LockPatternUtils.checkFingerPattern(cells)) {
                    int i = PatternActivity.this.lockType;
                    if (i != 0) {
                        if (i == 2) {
                            appSettings.getClass();
                            AppSettings.putBoolean("finger_lock_open", false);
                            LockPatternUtils.savePattern("");
                        }
                    } else {
                        PatternActivity.this.setResult(Activity.RESULT_OK);
                        PatternActivity.this.finish();
                    }
                    PatternActivity.this.setResult(Activity.RESULT_OK);
                    PatternActivity.this.finish();
                } else {
                    showStatus(PatternStatus.CONFIRMERROR, cells);
                }
                return;
            }

            PatternStatus status;
            // Record flow, traced. A first drawing of 3 cells gives LESSERROR and leaves
            // firstPattern null. A drawing of 5 cells is copied and gives CORRECT. The next
            // drawing is compared with list equality, so the same cells drawn in another order
            // give CONFIRMERROR. firstPattern is kept in that case, so the user can retry or press
            // reset.
            if (firstPattern == null && cells.size() >= 4) {
                // A new list, so firstPattern does not share the listener's argument.
                firstPattern = new ArrayList<>(cells);
                status = PatternStatus.CORRECT;
            } else if (firstPattern == null) {
                status = PatternStatus.LESSERROR;
            } else if (Intrinsics.areEqual(firstPattern, cells)) {
                showStatus(PatternStatus.CONFIRMCORRECT, cells);
                PatternActivity.this.setResult(Activity.RESULT_OK);
                PatternActivity.this.finish();
                return;
            } else {
                status = PatternStatus.CONFIRMERROR;
            }
            showStatus(status, cells);
        }

        // Sets the hint's color and text from the status's resource ids first, then adjusts the
        // grid and reset button for that status.
        public final void showStatus(PatternStatus status, ArrayList pattern) {
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(pattern, "pattern");
            LockPatternBinding binding = PatternActivity.this.getActBinding();
            int color = PatternActivity.this.getResources().getColor(status.getColorId());
            binding.hintText.setTextColor(color);
            PatternActivity.this.getActBinding().hintText.setText(status.getStrId());
            switch (status) {
                case DEFAULT:
                    PatternActivity.this.getActBinding().lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                    PatternActivity.this.getActBinding().resetBtn.setVisibility(View.INVISIBLE);
                    return;
                case CORRECT:
                    // In the record flow, CORRECT shows the reset button and previews the first
                    // pattern on the indicator. It then breaks to the final DEFAULT reset, so the
                    // confirmation is drawn on a clear grid.
                    if (lockType != 0) {
                        if (lockType != 2) {
                            ((LockPatternBinding) PatternActivity.this.getActBinding()).resetBtn.setVisibility(View.VISIBLE);
                            List<? extends LockPatternView.Cell> list = firstPattern;
                            if (list != null) {
                                ((LockPatternBinding) PatternActivity.this.getActBinding()).indicator.setIndicator(list);
                            }
                            break;
                        }
                        // With lockType 2, the pattern is checked again. A mismatch shows the
                        // error and clears it later; a match clears the open flag and the stored
                        // value, then finishes.
                        if (boxMode) {
                            if (!LockPatternUtils.checkBoxPattern(pattern)) {
                                ((LockPatternBinding) PatternActivity.this.getActBinding()).lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                                ((LockPatternBinding) PatternActivity.this.getActBinding()).lockPatternView.clearPatternDelayed();
                                return;
                            }
                            AppSettings appSettings = LockPatternUtils.appSettings;
                            appSettings.getClass();
                            AppSettings.putBoolean("encrptbox_pattern_lock_open", false);
                            appSettings.getClass();
                            AppSettings.putString("encrptbox_pattern_lock", "");
                        } else {
                            if (!LockPatternUtils.checkFingerPattern(pattern)) {
                                ((LockPatternBinding) PatternActivity.this.getActBinding()).lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                                ((LockPatternBinding) PatternActivity.this.getActBinding()).lockPatternView.clearPatternDelayed();
                                return;
                            }
                            LockPatternUtils.appSettings.getClass();
                            AppSettings.putBoolean("finger_lock_open", false);
                            LockPatternUtils.savePattern("");
                        }
                    }
                    PatternActivity.this.setResult(Activity.RESULT_OK);
                    PatternActivity.this.finish();
                    return;
                // Breaks to the final grid reset. The hint already shows the too-short message.
                case LESSERROR:
                    break;
                // Error mode, then a delayed clear. A new stroke cancels that pending clear in
                // onPatternStart.
                case CONFIRMERROR:
                    ((LockPatternBinding) PatternActivity.this.getActBinding()).lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                    ((LockPatternBinding) PatternActivity.this.getActBinding()).lockPatternView.clearPatternDelayed();
                    return;
                case CONFIRMCORRECT:
                    // Only the record flow saves. The string from patternToAesString is written
                    // first, then the matching open flag is set true, then the activity finishes.
                    if (lockType == 1) {
                        String aesKeyData = LockPatternUtils.patternToAesString(pattern);
                        Intrinsics.checkNotNullExpressionValue(aesKeyData, "patternToAesString(cells)");
                        if (boxMode) {
                            LockPatternUtils.appSettings.getClass();
                            AppSettings.putString("encrptbox_pattern_lock", aesKeyData);
                        } else {
                            LockPatternUtils.savePattern(aesKeyData);
                        }
                        if (boxMode) {
                            LockPatternUtils.appSettings.getClass();
                            AppSettings.putBoolean("encrptbox_pattern_lock_open", true);
                        } else {
                            LockPatternUtils.appSettings.getClass();
                            AppSettings.putBoolean("finger_lock_open", true);
                        }
                        PatternActivity.this.setResult(Activity.RESULT_OK);
                        PatternActivity.this.finish();
                    }
                    return;
                default:
                    return;
            }
            PatternActivity.this.getActBinding().lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }
    };

    /**
     * Pairs each status with a hint string and a text color resource. Only CONFIRMERROR uses
     * text_warning.
     */
    public enum PatternStatus {
        DEFAULT(R.string.create_gesture_default, R.color.text_lightgrey),
        CORRECT(R.string.create_gesture_correct, R.color.text_lightgrey),
        LESSERROR(R.string.create_gesture_less_error, R.color.text_lightgrey),
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.text_warning),
        CONFIRMCORRECT(R.string.set_success, R.color.text_lightgrey);

        private final int colorId;
        private final int strId;

        PatternStatus(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        public final int getColorId() {
            return this.colorId;
        }

        public final int getStrId() {
            return this.strId;
        }
    }

    @Override
    public final LockPatternBinding createBinding() {
        LayoutInflater layoutInflator = getLayoutInflater();
        ViewGroup frameLayout = getBaseBinding().frameLayout;
        // Inflated with attachToRoot false and then added by hand, so inflate still refers to the
        // layout's root view, which the binding casts to RelativeLayout.
        View inflate = layoutInflator.inflate(R.layout.act_gesture, frameLayout, false);
        frameLayout.addView(inflate);

        // missingId always holds the id being looked up and advances after each view is found. The
        // exception therefore names the first absent view: if lockPatternView is missing, the
        // message names R.id.lockPatternView.
        int missingId = R.id.center;
        // The center view is only checked for presence; it is not passed to the binding.
        if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.center) != null) {
            missingId = R.id.lockPatterIndicator;
            LockPatternIndicator indicator = (LockPatternIndicator) ViewBindings.findChildViewById(inflate, R.id.lockPatterIndicator);
            if (indicator != null) {
                missingId = R.id.lockPatternView;
                LockPatternView patternView = (LockPatternView) ViewBindings.findChildViewById(inflate, R.id.lockPatternView);
                if (patternView != null) {
                    missingId = R.id.messageTv;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(inflate, R.id.messageTv);
                    if (messageView != null) {
                        missingId = R.id.resetBtn;
                        TextView resetBtn = (TextView) ViewBindings.findChildViewById(inflate, R.id.resetBtn);
                        if (resetBtn != null) {
                            return new LockPatternBinding((RelativeLayout) inflate, indicator, patternView, messageView, resetBtn);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setupView() {
        super.setupView();
        // Both extras must be read before the listener is attached below, because every stroke
        // branches on them.
        lockType = getIntent().getIntExtra("type", TYPE_CREATE);
        // Only the presence of the extra matters, not its value.
        boxMode = getIntent().hasExtra("box");
        getBaseBinding().backIcon.setVisibility(View.VISIBLE);
        getBaseBinding().subtitleText.setText(getString(R.string.pattern_lock));

        // Reset drops the first drawing, so the next one starts the create flow again.
        getActBinding().resetBtn.setOnClickListener(v -> {
            firstPattern = null;
            getActBinding().hintText.setTextColor(getResources().getColor(PatternStatus.DEFAULT.getColorId()));
            getActBinding().hintText.setText(PatternStatus.DEFAULT.getStrId());
            getActBinding().resetBtn.setVisibility(View.INVISIBLE);
            getActBinding().lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        });
        // Attached last, once lockType, boxMode and the reset handler are in place.
        getActBinding().lockPatternView.setOnPatternListener(patternListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the first drawing, so no recorded pattern outlives the activity through this
        // field.
        firstPattern = null;
    }
}
