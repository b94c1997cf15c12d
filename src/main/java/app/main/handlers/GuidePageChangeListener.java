/*
 * Keeps GuideActivity's page indicators and its three labels in step with the selected ViewPager2
 * page. Each selection first refreshes the indicators, then compares the position with the last
 * index of guides. On the last page firstLabel is shown and secondLabel and thirdLabel are hidden;
 * on any other page it is the reverse. The binding is read again before each label change, and a
 * null binding raises the Kotlin uninitialized-property error for "binding", so this callback must
 * only fire after the activity has set its binding.
 */
package app.main.handlers;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.PagerBinding;

import com.zallalin.now.modules.main.GuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuidePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        int startIndex = GuideActivity.START_INDEX;
        GuideActivity guideActivity = this.activity;
        guideActivity.updateIndicators(position);
        // With three guides the last index is 2, so position 2 takes this branch and positions 0
        // and 1 take the other; an empty list gives -1, which no position matches.
        if (position == guideActivity.guides.size() - 1) {
            PagerBinding pagerBinding = guideActivity.binding;
            if (pagerBinding != null) {
                // 8 is View.GONE and 0 is View.VISIBLE, so hidden labels collapse and take up no
                // space.
                pagerBinding.thirdLabel.setVisibility(8);
                PagerBinding pagerBinding2 = guideActivity.binding;
                if (pagerBinding2 != null) {
                    pagerBinding2.secondLabel.setVisibility(8);
                    PagerBinding pagerBinding3 = guideActivity.binding;
                    if (pagerBinding3 != null) {
                        pagerBinding3.firstLabel.setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Non-final pages show the second and third labels again and hide the first, which
            // undoes the last-page layout when the user swipes back.
            PagerBinding pagerBinding4 = guideActivity.binding;
            if (pagerBinding4 != null) {
                pagerBinding4.thirdLabel.setVisibility(0);
                PagerBinding pagerBinding5 = guideActivity.binding;
                if (pagerBinding5 != null) {
                    pagerBinding5.secondLabel.setVisibility(0);
                    PagerBinding pagerBinding6 = guideActivity.binding;
                    if (pagerBinding6 != null) {
                        pagerBinding6.firstLabel.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
