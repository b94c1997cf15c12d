/*
 * A Fragment base that passes the framework's view-created callback to two hooks a page can
 * override. It also gives each page a ViewModel scoped to the fragment.
 */
package base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the random and calendar pages: the view is set up in initView/onViewCreated(view) and
 * the page's view model comes from obtainViewModel.
 */
public abstract class BaseFragment extends Fragment {

    /** Sets up the page once its view exists. */
    public void initView(View view) {
    }

    /** Same moment as initView, for pages that use this name. */
    public void onViewCreated(View view) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView always runs before the one-argument onViewCreated. Both do nothing unless
        // overridden.
        initView(view);
        onViewCreated(view);
    }

    /** The page's own view model, kept while the fragment lives. */
    public final <T extends ViewModel> T obtainViewModel(Class<T> clazz) {
        // Repeated calls with the same class return the same instance for this fragment. That
        // instance is cleared when the fragment is destroyed for good.
        return new ViewModelProvider(this).get(clazz);
    }
}
