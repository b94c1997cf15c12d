/*
 * Declares the abstract Dagger components Hilt builds for this app, one per scope, and how each
 * parent hands out child builders. SingletonC gives retained and service builders,
 * ActivityRetainedC gives activity builders, ActivityC gives fragment and view builders, and
 * FragmentC gives view-with-fragment builders. Each component also implements the generated
 * injector interfaces of the classes it injects, so
 * DaggerStartNowApplication_HiltComponents_SingletonC, used by Hilt_StartNowApplication, supplies
 * the concrete inject methods. A newly injected activity or fragment must be added to the matching
 * component's implements list.
 */
package com.zallalin.now.bean;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import com.common.dialog.widget.AlignTtypeDialog;
import com.common.dialog.widget.AlignTtypeDialog_GeneratedInjector;
import com.common.dialog.widget.CopyTtypeDialog;
import com.common.dialog.widget.CopyTtypeDialog_GeneratedInjector;
import com.common.dialog.widget.FontSelectDialog;
import com.common.dialog.widget.FontSelectDialog_GeneratedInjector;
import com.common.dialog.widget.HtmlBookDialog;
import com.common.dialog.widget.HtmlBookDialog_GeneratedInjector;
import com.common.dialog.widget.SelectColorDialog;
import com.common.dialog.widget.SelectColorDialog_GeneratedInjector;
import com.common.dialog.widget.SortTtypeDialog;
import com.common.dialog.widget.SortTtypeDialog_GeneratedInjector;
import com.common.dialog.widget.TimeSelectDialog;
import com.common.dialog.widget.TimeSelectDialog_GeneratedInjector;
import com.zallalin.now.modules.edit.EditActivity;
import com.zallalin.now.modules.edit.EditActivity_GeneratedInjector;
import com.zallalin.now.modules.edit.SuperEditActivity;
import com.zallalin.now.modules.edit.SuperEditActivity_GeneratedInjector;
import com.zallalin.now.modules.folder.FileActivity;
import com.zallalin.now.modules.folder.FileActivity_GeneratedInjector;
import com.zallalin.now.modules.lock.LockActivity;
import com.zallalin.now.modules.lock.LockActivity_GeneratedInjector;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.MainActivity_GeneratedInjector;
import com.zallalin.now.modules.main.MainFragment;
import com.zallalin.now.modules.main.MainFragment_GeneratedInjector;
import com.zallalin.now.modules.main.TabListFragment;
import com.zallalin.now.modules.main.TabListFragment_GeneratedInjector;
import com.zallalin.now.modules.others.DeleteActivity;
import com.zallalin.now.modules.others.DeleteActivity_GeneratedInjector;
import com.zallalin.now.modules.others.HostActivity;
import com.zallalin.now.modules.others.HostActivity_GeneratedInjector;
import com.zallalin.now.modules.others.SearchActivity;
import com.zallalin.now.modules.others.SearchActivity_GeneratedInjector;
import com.zallalin.now.modules.others.TypeTipActivity;
import com.zallalin.now.modules.others.TypeTipActivity_GeneratedInjector;
import com.zallalin.now.modules.others.WebDetailActivity;
import com.zallalin.now.modules.others.WebDetailActivity_GeneratedInjector;
import com.zallalin.now.modules.settings.CloundActivity;
import com.zallalin.now.modules.settings.CloundActivity_GeneratedInjector;
import com.zallalin.now.modules.settings.PatternActivity;
import com.zallalin.now.modules.settings.PatternActivity_GeneratedInjector;
import com.zallalin.now.modules.settings.PhotoLinkActivity;
import com.zallalin.now.modules.settings.PhotoLinkActivity_GeneratedInjector;
import com.zallalin.now.modules.settings.SettingsActivity;
import com.zallalin.now.modules.settings.SettingsActivity_GeneratedInjector;
import com.zallalin.now.modules.settings.SettingsFragment;
import com.zallalin.now.modules.settings.SettingsFragment_GeneratedInjector;
import com.zallalin.now.modules.settings.TagManagerActivity;
import com.zallalin.now.modules.settings.TagManagerActivity_GeneratedInjector;
import com.zallalin.now.modules.settings.TipsManagerActivity;
import com.zallalin.now.modules.settings.TipsManagerActivity_GeneratedInjector;
import com.zallalin.now.modules.share.ShareRecActivity;
import com.zallalin.now.modules.share.ShareRecActivity_GeneratedInjector;
import com.zallalin.now.modules.time.TimeFragment;
import com.zallalin.now.modules.time.TimeFragment_GeneratedInjector;

import e.q.b.q;
import e.t.d0;

import g.a.a.b.c;
import g.a.a.b.d_2;
import g.a.a.b.e_2;
import g.a.a.b.f_2;
import g.a.a.c.b.b;
import g.a.b.a;

import java.util.Set;

public final class StartNowApplication_HiltComponents {
  /**
   * Private, so the class serves only as a namespace for the nested component types.
   */
  private StartNowApplication_HiltComponents() {
  }

  /**
   * Each builder module binds a component's Builder to the library builder interface. This one
   * lets ActivityRetainedC be created from SingletonC.retainedComponentBuilder.
   */
  public interface ActivityRetainedCBuilderModule {
    g.a.a.c.a.b bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Binds ActivityC.Builder as what ActivityRetainedC.activityComponentBuilder returns.
   */
  public interface ActivityCBuilderModule {
    g.a.a.c.a.a bind(ActivityC.Builder builder);
  }

  /**
   * Binds ViewC.Builder, handed out by ActivityC.viewComponentBuilder.
   */
  public interface ViewCBuilderModule {
    g.a.a.c.a.e_2 bind(ViewC.Builder builder);
  }

  /**
   * Binds FragmentC.Builder, handed out by ActivityC.fragmentComponentBuilder.
   */
  public interface FragmentCBuilderModule {
    g.a.a.c.a.c bind(FragmentC.Builder builder);
  }

  /**
   * Binds ViewWithFragmentC.Builder, handed out by FragmentC.viewWithFragmentComponentBuilder.
   */
  public interface ViewWithFragmentCBuilderModule {
    g.a.a.c.a.f_2 bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Binds ServiceC.Builder, handed out by SingletonC.serviceComponentBuilder.
   */
  public interface ServiceCBuilderModule {
    g.a.a.c.a.d_2 bind(ServiceC.Builder builder);
  }

  /**
   * Root component for the whole process. Through its StartNowApplication_GeneratedInjector side
   * it injects the application in Hilt_StartNowApplication.onCreate, and it is the parent of the
   * retained and service components.
   */
  public abstract static class SingletonC implements StartNowApplication_GeneratedInjector,
      g.a.a.c.c.b.b_2,
      a {
    @Override
    public abstract g.a.a.c.a.b retainedComponentBuilder();

    /**
     * Service components hang directly from the singleton, not from any activity component.
     */
    public abstract g.a.a.c.a.d_2 serviceComponentBuilder();
  }

  /**
   * Component that sits between the singleton and each activity component.
   * getActivityRetainedLifecycle exposes the lifecycle object kept for it.
   */
  public abstract static class ActivityRetainedC implements g.a.a.b.b,
      g.a.a.c.c.a.a_2,
      g.a.a.c.c.b.d_2,
      a {
    @Override
    public abstract g.a.a.c.a.a activityComponentBuilder();

    @Override
    public abstract g.a.a.a getActivityRetainedLifecycle();

    /**
     * Its build override narrows the return type to g.a.a.b.b, which ActivityRetainedC implements.
     */
    public interface Builder extends g.a.a.c.a.b {
      @Override
      g.a.a.b.b build();
    }
  }

  /**
   * Activity-scoped component that implements the 17 activity injectors listed here, so each of
   * these activities is injected through this one component. It also produces fragment and view
   * builders for children of the activity.
   */
  public abstract static class ActivityC implements EditActivity_GeneratedInjector,
      SuperEditActivity_GeneratedInjector,
      FileActivity_GeneratedInjector,
      LockActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      DeleteActivity_GeneratedInjector,
      HostActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      TypeTipActivity_GeneratedInjector,
      WebDetailActivity_GeneratedInjector,
      CloundActivity_GeneratedInjector,
      PatternActivity_GeneratedInjector,
      PhotoLinkActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      TagManagerActivity_GeneratedInjector,
      TipsManagerActivity_GeneratedInjector,
      ShareRecActivity_GeneratedInjector,
      g.a.a.b.a,
      g.a.a.c.b.a,
      g.a.a.c.c.e_2.a,
      a {
    /**
     * These abstract overrides restate the 17 inject methods the injector interfaces already
     * require, one per activity. An activity without a matching injector in the implements list
     * has no inject method here.
     */
    @Override
    public abstract void injectMainActivity(MainActivity activity);

    @Override
    public abstract void injectLockActivity(LockActivity activity);

    @Override
    public abstract void injectEditActivity(EditActivity activity);

    @Override
    public abstract void injectPatternActivity(PatternActivity activity);

    @Override
    public abstract void injectSettingsActivity(SettingsActivity activity);

    @Override
    public abstract void injectSuperEditActivity(SuperEditActivity activity);

    @Override
    public abstract void injectTagManagerActivity(TagManagerActivity activity);

    @Override
    public abstract void injectPhotoLinkActivity(PhotoLinkActivity activity);

    @Override
    public abstract void injectSearchActivity(SearchActivity activity);

    @Override
    public abstract void injectTypeTipActivity(TypeTipActivity activity);

    @Override
    public abstract void injectCloundActivity(CloundActivity activity);

    @Override
    public abstract void injectShareRecActivity(ShareRecActivity activity);

    @Override
    public abstract void injectHostActivity(HostActivity activity);

    @Override
    public abstract void injectDeleteActivity(DeleteActivity activity);

    @Override
    public abstract void injectWebDetailActivity(WebDetailActivity activity);

    @Override
    public abstract void injectTipsManagerActivity(TipsManagerActivity activity);

    @Override
    public abstract void injectFileActivity(FileActivity activity);

    @Override
    public abstract g.a.a.c.a.c fragmentComponentBuilder();

    @Override
    public abstract Set<d0.b> getActivityViewModelFactory();

    public abstract g.a.a.c.a.e_2 viewComponentBuilder();

    /**
     * activity supplies the host Activity to the component before build returns a g.a.a.b.a.
     */
    public interface Builder extends g.a.a.c.a.a {
      @Override
      g.a.a.b.a build();

      @Override
      g.a.a.c.a.a activity(Activity activity);
    }
  }

  /**
   * Component for views attached directly to an activity, created from
   * ActivityC.viewComponentBuilder after view supplies the View.
   */
  public abstract static class ViewC implements e_2,
      a {
    public interface Builder extends g.a.a.c.a.e_2 {
      e_2 build();

      g.a.a.c.a.e_2 view(View view);
    }
  }

  /**
   * Fragment-scoped component that implements 11 injectors: four fragments and seven dialog
   * classes, which are injected here as fragments. It is the parent of ViewWithFragmentC.
   */
  public abstract static class FragmentC implements MainFragment_GeneratedInjector,
      TabListFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      TimeFragment_GeneratedInjector,
      AlignTtypeDialog_GeneratedInjector,
      CopyTtypeDialog_GeneratedInjector,
      FontSelectDialog_GeneratedInjector,
      HtmlBookDialog_GeneratedInjector,
      SelectColorDialog_GeneratedInjector,
      SortTtypeDialog_GeneratedInjector,
      TimeSelectDialog_GeneratedInjector,
      c,
      b,
      a {
    /**
     * One abstract inject method for each injector listed above, 11 in all.
     */
    @Override
    public abstract void injectSettingsFragment(SettingsFragment fragment);

    @Override
    public abstract void injectMainFragment(MainFragment fragment);

    @Override
    public abstract void injectTabListFragment(TabListFragment fragment);

    @Override
    public abstract void injectSelectColorDialog(SelectColorDialog dialog);

    @Override
    public abstract void injectTimeFragment(TimeFragment fragment);

    @Override
    public abstract void injectAlignTtypeDialog(AlignTtypeDialog dialog);

    @Override
    public abstract void injectTimeSelectDialog(TimeSelectDialog dialog);

    @Override
    public abstract void injectHtmlBookDialog(HtmlBookDialog dialog);

    @Override
    public abstract void injectCopyTtypeDialog(CopyTtypeDialog dialog);

    @Override
    public abstract void injectSortTtypeDialog(SortTtypeDialog dialog);

    @Override
    public abstract void injectFontSelectDialog(FontSelectDialog dialog);

    /**
     * Fragment-level counterpart of getActivityViewModelFactory.
     */
    @Override
    public abstract Set<d0.b> getFragmentViewModelFactory();

    public abstract g.a.a.c.a.f_2 viewWithFragmentComponentBuilder();

    /**
     * fragment passes in the host fragment, of type q, before build yields the component.
     */
    public interface Builder extends g.a.a.c.a.c {
      @Override
      c build();

      @Override
      g.a.a.c.a.c fragment(q fragment);
    }
  }

  /**
   * Component for views inside a fragment, built from FragmentC.viewWithFragmentComponentBuilder
   * once view supplies the View.
   */
  public abstract static class ViewWithFragmentC implements f_2,
      a {
    public interface Builder extends g.a.a.c.a.f_2 {
      f_2 build();

      g.a.a.c.a.f_2 view(View view);
    }
  }

  /**
   * Service component; service supplies the Service instance before build.
   */
  public abstract static class ServiceC implements d_2,
      a {
    public interface Builder extends g.a.a.c.a.d_2 {
      d_2 build();

      g.a.a.c.a.d_2 service(Service service);
    }
  }
}
