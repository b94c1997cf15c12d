/*
 * Declares a nested set of dependency-injection components, each an abstract class or interface
 * that a concrete implementation must complete. Control flows downward through builders: the
 * singleton level creates the activity-retained and service levels, the retained level creates
 * activity components, and the activity level creates fragment and view components. The fragment
 * level in turn creates view-with-fragment components. Every builder except the retained one must
 * be given its Android owner (service, activity, fragment or view) before build is called. The
 * trailing BuilderModule interfaces tie each concrete Builder to the general builder type it
 * extends.
 */
package com.zallalin.now.bean;

import ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.lu4e28Li1LL.lu4e28Li1LL;
import ILu4e28u4e28l.IL1Iii.IL1Iii.lu4e28Li1LL.Iu4e28iL_2;
import ILu4e28u4e28l.IL1Iii.IL1Iii.lu4e28Li1LL.Llu4e281_2;
import ILu4e28u4e28l.IL1Iii.IL1Iii.lu4e28Li1LL.Lu4e281u4e281u4e28I_2;
import ILu4e28u4e28l.IL1Iii.IL1Iii.lu4e28Li1LL.iIu4e28LLL1;
import ILu4e28u4e28l.IL1Iii.lu4e28Li1LL.IL1Iii;

import Lu4e281u4e281u4e28I.LL1IL.iIu4e28LLL1.I11li1;
import Lu4e281u4e281u4e28I.l1IIi1u4e28.iI1iu4e28I;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import com.zallalin.now.modules.edit.EditActivity;
import com.zallalin.now.modules.edit.SuperEditActivity;
import com.zallalin.now.modules.insert.FileActivity;
import com.zallalin.now.modules.lock.LockActivity;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.others.DeleteActivity;
import com.zallalin.now.modules.others.HostActivity;
import com.zallalin.now.modules.others.SearchActivity;
import com.zallalin.now.modules.others.TypeTipActivity;
import com.zallalin.now.modules.others.WebDetailActivity;
import com.zallalin.now.modules.settings.CloundActivity;
import com.zallalin.now.modules.settings.PatternActivity;
import com.zallalin.now.modules.settings.PhotoLinkActivity;
import com.zallalin.now.modules.settings.SelectThemeActivity;
import com.zallalin.now.modules.settings.SettingsActivity;
import com.zallalin.now.modules.settings.TagManagerActivity;
import com.zallalin.now.modules.settings.TipsManagerActivity;
import com.zallalin.now.modules.settings.TipsTreeManagerActivity;
import com.zallalin.now.modules.share.ShareRecActivity;

import java.util.Set;

import app.widget.color.dialog.SelectColorDialogComponent;
import app.widget.color.dialog.SelectColorDialog;
import app.start.now.modules.settings.SettingsFragment_GeneratedInjector;
import app.start.now.modules.settings.SelectThemeActivity_GeneratedInjector;
import app.start.now.modules.settings.SettingsFragment;
import app.start.now.modules.settings.SettingsActivity_GeneratedInjector;
import app.start.now.modules.settings.TipsTreeManagerActivity_GeneratedInjector;
import app.start.now.modules.settings.CloundActivity_GeneratedInjector;
import app.start.now.modules.settings.PhotoLinkActivity_GeneratedInjector;
import app.start.now.modules.settings.PatternActivity_GeneratedInjector;
import app.start.now.modules.settings.TipsManagerActivity_GeneratedInjector;
import app.start.now.modules.settings.TagManagerActivity_GeneratedInjector;
import app.start.now.modules.lock.ErrorTask;
import app.start.now.modules.others.DeleteActivity_GeneratedInjector;
import app.start.now.modules.others.SearchActivity_GeneratedInjector;
import app.start.now.modules.others.HostActivity_GeneratedInjector;
import app.start.now.modules.others.TypeTipActivity_GeneratedInjector;
import app.start.now.modules.others.WebDetailActivity_GeneratedInjector;
import app.start.now.modules.main.MainFragment_GeneratedInjector;
import app.start.now.modules.main.MainActivity_GeneratedInjector;
import app.start.now.modules.main.MainFragment;
import app.start.now.modules.main.TabListFragment_GeneratedInjector;
import app.start.now.modules.main.TabListFragment;
import app.start.now.modules.insert.FileActivity_GeneratedInjector;
import app.start.now.modules.random.RandomFragment_GeneratedInjector;
import app.start.now.modules.random.RandomFragment;
import app.start.now.modules.time.TimeFragment_GeneratedInjector;
import app.start.now.modules.time.ResultTask;
import app.start.now.modules.edit.SuperEditActivity_GeneratedInjector;
import app.start.now.modules.edit.EditActivity_GeneratedInjector;
import app.start.now.modules.share.ShareRecActivity_GeneratedInjector;

public final class AppApplication_HiltComponents {
  /**
   * The private constructor keeps this outer class from being instantiated, so it acts only as a
   * namespace for the nested component types.
   */
  private AppApplication_HiltComponents() {
  }

  /**
   * Root of the hierarchy. Because it implements AppApplication_GeneratedInjector,
   * Hilt_AppApplication can cast its generated component to that interface in onCreate; dropping
   * that interface would make the cast there fail at runtime.
   */
  public abstract static class SingletonC implements AppApplication_GeneratedInjector,
      ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.iIu4e28LLL1.lu4e28Li1LL.lu4e28Li1LL_2, IL1Iii {
    /**
     * Returns a new builder for the activity-retained level, which is the only route by which
     * activity components, and everything below them, are reached.
     */
    @Override
    public abstract ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.lu4e28Li1LL retainedComponentBuilder(
        );

    /**
     * Service components hang directly off the singleton level and have no child builders, so a
     * service sees no activity or fragment bindings.
     */
    public abstract ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Iu4e28iL_2 serviceComponentBuilder(
        );
  }

  /**
   * Middle level between the singleton and activity components; besides building activity
   * components it exposes its own lifecycle object for code that must outlive a single activity
   * component.
   */
  public abstract static class ActivityRetainedC implements ILu4e28u4e28l.IL1Iii.IL1Iii.lu4e28Li1LL.lu4e28Li1LL,
      ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.iIu4e28LLL1.IL1Iii.IL1Iii_2,
      ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.iIu4e28LLL1.lu4e28Li1LL.Iu4e28iL_2, IL1Iii {
    @Override
    public abstract ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.IL1Iii activityComponentBuilder(
        );

    @Override
    public abstract ILu4e28u4e28l.IL1Iii.IL1Iii.IL1Iii getActivityRetainedLifecycle(
        );

    /**
     * This builder takes no owner argument, so build can be called directly on it.
     */
    public interface Builder extends ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.lu4e28Li1LL {
      @Override
      ILu4e28u4e28l.IL1Iii.IL1Iii.lu4e28Li1LL.lu4e28Li1LL build();
    }
  }

  /**
   * Adds no injection methods of its own; it only marks the service level in the hierarchy.
   */
  public abstract static class ServiceC implements Iu4e28iL_2, IL1Iii {
    public interface Builder extends ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Iu4e28iL_2 {
      Iu4e28iL_2 build();

      /**
       * The service passed here must be set before build; the method returns the builder type so
       * calls can be chained.
       */
      ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Iu4e28iL_2 service(Service service);
    }
  }

  /**
   * Implements one injector interface per activity, so each inject method below is reached by
   * casting this component to the matching interface. Supporting a new activity means adding both
   * its interface here and its inject method.
   */
  public abstract static class ActivityC implements EditActivity_GeneratedInjector, SuperEditActivity_GeneratedInjector,
      FileActivity_GeneratedInjector, ErrorTask, MainActivity_GeneratedInjector, DeleteActivity_GeneratedInjector, HostActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector, TypeTipActivity_GeneratedInjector,
      WebDetailActivity_GeneratedInjector, CloundActivity_GeneratedInjector,
      PatternActivity_GeneratedInjector, PhotoLinkActivity_GeneratedInjector, SelectThemeActivity_GeneratedInjector, SettingsActivity_GeneratedInjector,
      TagManagerActivity_GeneratedInjector, TipsManagerActivity_GeneratedInjector, TipsTreeManagerActivity_GeneratedInjector,
      ShareRecActivity_GeneratedInjector, ILu4e28u4e28l.IL1Iii.IL1Iii.lu4e28Li1LL.IL1Iii, ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.lu4e28Li1LL.IL1Iii, ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.iIu4e28LLL1.Lu4e281u4e281u4e28I_2.IL1Iii, IL1Iii {
    /**
     * Every fragment component is created from an activity component, which lets fragments resolve
     * activity-level bindings as well as their own.
     */
    @Override
    public abstract ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.iIu4e28LLL1 fragmentComponentBuilder(
        );

    /**
     * The view-model entries come back as a Set rather than one value, so callers must iterate it
     * instead of expecting a single factory.
     */
    @Override
    public abstract Set<iI1iu4e28I.lu4e28Li1LL> getActivityViewModelFactory();

    /**
     * Each inject method writes this component's bindings into the members of the instance passed
     * in, so it runs after the activity object already exists.
     */
    @Override
    public abstract void injectCloundActivity(CloundActivity activity);

    @Override
    public abstract void injectDeleteActivity(DeleteActivity activity);

    @Override
    public abstract void injectEditActivity(EditActivity activity);

    @Override
    public abstract void injectFileActivity(FileActivity activity);

    @Override
    public abstract void injectHostActivity(HostActivity activity);

    @Override
    public abstract void injectLockActivity(LockActivity activity);

    @Override
    public abstract void injectMainActivity(MainActivity activity);

    @Override
    public abstract void injectPatternActivity(PatternActivity activity);

    @Override
    public abstract void injectPhotoLinkActivity(PhotoLinkActivity activity);

    @Override
    public abstract void injectSearchActivity(SearchActivity activity);

    @Override
    public abstract void injectSelectThemeActivity(SelectThemeActivity activity);

    @Override
    public abstract void injectSettingsActivity(SettingsActivity activity);

    @Override
    public abstract void injectShareRecActivity(ShareRecActivity activity);

    @Override
    public abstract void injectSuperEditActivity(SuperEditActivity activity);

    @Override
    public abstract void injectTagManagerActivity(TagManagerActivity activity);

    @Override
    public abstract void injectTipsManagerActivity(TipsManagerActivity activity);

    @Override
    public abstract void injectTipsTreeManagerActivity(TipsTreeManagerActivity activity);

    @Override
    public abstract void injectTypeTipActivity(TypeTipActivity activity);

    @Override
    public abstract void injectWebDetailActivity(WebDetailActivity activity);

    /**
     * Builds components for views attached straight to an activity, as opposed to views hosted
     * inside a fragment, which go through FragmentC.
     */
    public abstract ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Lu4e281u4e281u4e28I_2 viewComponentBuilder(
        );

    /**
     * activity(Activity) must be called before build; it returns the builder so the two calls can
     * be chained.
     */
    public interface Builder extends ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.IL1Iii {
      @Override
      ILu4e28u4e28l.IL1Iii.IL1Iii.lu4e28Li1LL.IL1Iii build();

      @Override
      ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.IL1Iii activity(Activity activity);
    }
  }

  /**
   * Implements one injector interface per fragment, plus the color-dialog component, so the dialog
   * is injected at fragment level rather than activity level.
   */
  public abstract static class FragmentC implements MainFragment_GeneratedInjector, TabListFragment_GeneratedInjector,
      RandomFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, TimeFragment_GeneratedInjector, SelectColorDialogComponent, iIu4e28LLL1,
      lu4e28Li1LL, IL1Iii {
    /**
     * Same contract as the activity-level set, but the entries are scoped to one fragment
     * component.
     */
    @Override
    public abstract Set<iI1iu4e28I.lu4e28Li1LL> getFragmentViewModelFactory();

    @Override
    public abstract void injectMainFragment(MainFragment fragment);

    @Override
    public abstract void injectRandomFragment(RandomFragment fragment);

    /**
     * The dialog is injected through the fragment component, so it sees both fragment- and
     * activity-level bindings.
     */
    @Override
    public abstract void injectSelectColorDialog(SelectColorDialog dialog);

    @Override
    public abstract void injectSettingsFragment(SettingsFragment fragment);

    @Override
    public abstract void injectTabListFragment(TabListFragment fragment);

    @Override
    public abstract void injectTimeFragment(ResultTask fragment);

    /**
     * Views created inside a fragment get this level, which sits under the fragment component and
     * can therefore reach fragment bindings that ViewC cannot.
     */
    public abstract ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Llu4e281_2 viewWithFragmentComponentBuilder(
        );

    public interface Builder extends ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.iIu4e28LLL1 {
      @Override
      iIu4e28LLL1 build();

      /**
       * The object passed here becomes the owner bound for this component and must be set before
       * build.
       */
      @Override
      ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.iIu4e28LLL1 fragment(I11li1 fragment);
    }
  }

  /**
   * Leaf level under FragmentC with no child builders; its builder needs the view before build.
   */
  public abstract static class ViewWithFragmentC implements Llu4e281_2, IL1Iii {
    public interface Builder extends ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Llu4e281_2 {
      Llu4e281_2 build();

      ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Llu4e281_2 view(View view);
    }
  }

  /**
   * Leaf level under ActivityC; like ViewWithFragmentC it needs the view before build but sits one
   * level higher, so it cannot see fragment bindings.
   */
  public abstract static class ViewC implements Lu4e281u4e281u4e28I_2, IL1Iii {
    public interface Builder extends ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Lu4e281u4e281u4e28I_2 {
      Lu4e281u4e281u4e28I_2 build();

      ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Lu4e281u4e281u4e28I_2 view(View view);
    }
  }

  /**
   * Each bind maps a concrete Builder to the general builder type it extends, so code that asks
   * for the general type receives this level's builder.
   */
  public interface ActivityRetainedCBuilderModule {
    ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.lu4e28Li1LL bind(ActivityRetainedC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Iu4e28iL_2 bind(ServiceC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.IL1Iii bind(ActivityC.Builder builder);
  }

  /**
   * Same mapping for the fragment level; without it, a request for the general fragment builder
   * type would have no binding.
   */
  public interface FragmentCBuilderModule {
    ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.iIu4e28LLL1 bind(FragmentC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Llu4e281_2 bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Same mapping for activity-attached views, which closes the set of six builder bindings.
   */
  public interface ViewCBuilderModule {
    ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.IL1Iii.Lu4e281u4e281u4e28I_2 bind(ViewC.Builder builder);
  }
}
