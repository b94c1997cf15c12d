package app.adapter;

import Lu4e28i.ILL_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.IL1Iii_2;
import androidx.fragment.app.llI_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over parallel fragment and title lists; the page count comes from fragments only.
 */
public final class TabPagerAdapter extends llI_2 {
    public final List<String> titles;
    public final List<Fragment> fragments;
    public final FragmentManager fragmentManager;
    public IL1Iii_2 transaction;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList fragments, ArrayList titles) {
        super(fragmentManager);
        ILL_2.Ilil(fragments, "fragments");
        ILL_2.Ilil(titles, "titles");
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
        // With no titles every page has a null title; a shorter non-empty titles list throws for
        // positions past its end.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(i);
    }
}
