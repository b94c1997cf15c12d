/*
 * Keeps the tab strip and the selected type in step with the ViewPager. On each page change it
 * moves the tab, records the selected type id on the fragment, stores the type as
 * AppConfig.currentType and in select_type_id, then posts event code 10. Scroll callbacks are
 * ignored.
 */
package app.backup2;

import androidx.viewpager.widget.ViewPager;

import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.main.home.MainFragment;

import kotlin.jvm.internal.Intrinsics;

import hashing.AppSettings;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class TypePageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainFragment fragment;
    @Override
    public final void onPageScrollStateChanged(int i)
    {}

    @Override
    public final void onPageScrolled(int i, float f, int i2)
    {}

    @Override
    public final void onPageSelected(int position) {
        this.fragment.getBinding().tabLayout.setCurrentTab(position);
        ArrayList arrayList = this.fragment.getViewModel().types;
        // With no type filter (typeId -1) and page 0 selected, the id comes from the next entry:
        // position 0 reads types[1]. This needs at least two types, or get throws.
        this.fragment.selectedTypeId = ((TypeBean) arrayList.get((this.fragment.getViewModel().typeId == -1 && position == 0) ? position + 1 : position)).getTypeId();
        // currentType and the saved id still use the raw position, so on page 0 they can differ
        // from selectedTypeId.
        Object obj = arrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "it[position]");
        AppConfig.currentType = (TypeBean) obj;
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.instance.putInt(((TypeBean) arrayList.get(position)).getTypeId(), "select_type_id");

        EventBus.getDefault().post(new MessBean(10, 0));
    }

    public TypePageChangeListener(MainFragment fragment){
        this.fragment = fragment;
    }

}
