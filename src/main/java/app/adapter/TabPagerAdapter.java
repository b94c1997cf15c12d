/*
 * Backs a tab ViewPager with a fixed list of fragments and a parallel list of tab titles. The page
 * count comes from the fragment list alone, so the two lists are matched by index. clearFragments
 * removes every held fragment from the FragmentManager in one transaction that runs immediately.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<String> titles;
    public final List<Fragment> fragments;
    public final FragmentManager fragmentManager;
    public FragmentTransaction transaction;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList fragments, ArrayList titles) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragments, "fragments");
        Intrinsics.checkNotNullParameter(titles, "titles");
        this.fragmentManager = fragmentManager;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        List<String> list = this.titles;
        // An empty title list gives every page a null title. A non-empty list shorter than the
        // fragment list throws IndexOutOfBoundsException for pages past its end.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(i);
    }

    @Override
    public final Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    /** Removes the pages' fragments before the tabs are rebuilt with new ones. */
    public final void clearFragments(android.view.ViewGroup container) {
        FragmentTransaction t = this.fragmentManager.beginTransaction();
        // All fragments are removed in one transaction, so they leave together.
        for (Fragment f : this.fragments) {
            t.remove(f);
        }
        // commitNowAllowingStateLoss runs the removal synchronously and does not throw after the
        // state has been saved. The fragments list still holds the removed fragments afterwards.
        t.commitNowAllowingStateLoss();
    }
}
