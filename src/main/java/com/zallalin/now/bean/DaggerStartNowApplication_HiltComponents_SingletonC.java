/*
 * Builds a tree of dependency containers and uses it to fill fields on activities, fragments and
 * dialogs. The outer component keeps one SPUtils for its lifetime. It hands out builders for
 * retained and service components, and the retained component builds one ActivityCImpl per
 * activity. Each ActivityCImpl keeps its own repositories. It maps view-model class names to
 * factory providers, and both the activity and its fragments combine that map with the Application
 * and a Bundle into a view-model factory. Fragment and view components are built from the activity
 * component, so they reach its state and the outer SPUtils through their enclosing instances.
 */
package com.zallalin.now.bean;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.zallalin.now.modules.edit.EditActivity;
import com.zallalin.now.modules.edit.SuperEditActivity;
import com.zallalin.now.modules.folder.FileActivity;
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
import com.zallalin.now.modules.settings.SettingsActivity;
import com.zallalin.now.modules.settings.TagManagerActivity;
import com.zallalin.now.modules.settings.TipsManagerActivity;
import com.zallalin.now.modules.share.ShareRecActivity;

import e.q.b.q;
import e.t.b0;
import e.t.c0;

import com.zallalin.now.modules.edit.vm.EditRepository;
import com.zallalin.now.modules.edit.vm.EditViewModelFactory;
import com.zallalin.now.modules.main.MainFragment;
import com.zallalin.now.modules.main.TabListFragment;
import com.zallalin.now.modules.main.vm.LockModelFactory;
import com.zallalin.now.modules.main.vm.LockRepository;
import com.zallalin.now.modules.main.vm.MainFragRepository;
import com.zallalin.now.modules.main.vm.MainFragVMFactory;
import com.zallalin.now.modules.main.vm.TabListRepository;
import com.zallalin.now.modules.main.vm.TabListVMFactory;
import com.zallalin.now.modules.settings.SettingsFragment;
import com.zallalin.now.modules.settings.vm.SettingRepository;
import com.zallalin.now.modules.settings.vm.SettingViewModelFactory;
import com.zallalin.now.modules.timetree.TimeListVMFactory;
import com.zallalin.now.modules.timetree.TimeFragment;
import com.zallalin.now.utils.SPUtils;
import com.zallalin.now.dialog.TimeSelectDialog;
import com.zallalin.now.dialog.FontSelectDialog;
import com.zallalin.now.dialog.HtmlBookDialog;
import com.zallalin.now.dialog.SelectColorDialog;
import com.zallalin.now.dialog.AlignTypeDialog;
import com.zallalin.now.dialog.SortTypeDialog;
import com.zallalin.now.dialog.CopyTypeDialog;

import g.a.a.c.a.b;
import g.a.a.c.a.d_2;
import g.a.a.c.d.a;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The root of the container tree; every nested builder and component below reaches its spUtils()
 * and applicationContextModule through the enclosing instance.
 */
public final class DaggerStartNowApplication_HiltComponents_SingletonC extends StartNowApplication_HiltComponents.SingletonC {
    /**
     * Declared as Object so it can hold either the g.b.c placeholder it starts with or the SPUtils
     * that replaces it; volatile so a thread reading outside the lock sees the fully built SPUtils
     * once it has been stored.
     */
    private volatile Object spUtils = new g.b.c();
    /**
     * Its field a supplies getApplicationContext() for the view-model factories of both activity
     * and fragment components; it is set once by the constructor and never replaced.
     */
    private final a applicationContextModule;

    /**
     * Private, so the only way in is Builder.build(), which checks the module before calling this.
     */
    private DaggerStartNowApplication_HiltComponents_SingletonC(a applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    /**
     * Returns a fresh Builder each time; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Creates the shared SPUtils once, using double-checked locking on the sentinel.
    private SPUtils spUtils() {
        Object ins;
        Object obj = this.spUtils;
        // Fast path: once the field holds an SPUtils, the instanceof test fails and the cached
        // object is returned without taking any lock.
        if (obj instanceof g.b.c) {
            // Locks on the placeholder object itself, so every thread that saw the placeholder
            // waits on the same monitor.
            synchronized (obj) {
                ins = this.spUtils;
                // Checked again inside the lock because another thread may have stored an SPUtils
                // while this one waited; without the second check two SPUtils objects could be
                // handed to different screens.
                if (ins instanceof g.b.c) {
                    ins = new SPUtils();
                    g.b.a.a(this.spUtils, ins);
                    // The volatile write comes after construction, so lock-free readers on the
                    // fast path never see a half-built object.
                    this.spUtils = ins;
                }
            }
            // ins now holds the SPUtils, either created here or stored earlier by another thread,
            // and replaces the stale placeholder reference.
            obj = ins;
        }
        return (SPUtils) obj;
    }

    /**
     * The application itself gets no fields set here.
     */
    @Override
    public void injectStartNowApplication(StartNowApplication instance) {
    }

    /**
     * Each call yields a new builder, and each of its build() calls a new ActivityRetainedCImpl,
     * so retained components share no lifecycle object with each other.
     */
    @Override
    public b retainedComponentBuilder() {
        return new ActivityRetainedCBuilder();
    }

    /**
     * Returns a new ServiceCBuilder per call; service() must be given a non-null Service before
     * build().
     */
    @Override
    public d_2 serviceComponentBuilder() {
        return new ServiceCBuilder();
    }

    /**
     * Collects the Service for a ServiceCImpl; service() throws NullPointerException on null, so a
     * null never reaches build() that way.
     */
    public final class ServiceCBuilder implements StartNowApplication_HiltComponents.ServiceC.Builder {
        private Service service;

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Objects.requireNonNull(service);
            return this;
        }

        private ServiceCBuilder() {
        }

        @Override
        public StartNowApplication_HiltComponents.ServiceC build() {
            // Called with the stored service and its expected class before the component is
            // created.
            f.d.a.b.v.d_2.D(this.service, Service.class);
            return new ServiceCImpl(this.service);
        }
    }

    /**
     * Keeps no state: the constructor discards the Service and this type declares no injection
     * methods.
     */
    public final class ServiceCImpl extends StartNowApplication_HiltComponents.ServiceC {
        private ServiceCImpl(Service service) {
        }
    }

    /**
     * Needs no input; build() can be called straight away.
     */
    public final class ActivityRetainedCBuilder implements StartNowApplication_HiltComponents.ActivityRetainedC.Builder {
        private ActivityRetainedCBuilder() {
        }

        @Override
        public StartNowApplication_HiltComponents.ActivityRetainedC build() {
            return new ActivityRetainedCImpl();
        }
    }

    /**
     * Parent of the activity components returned by activityComponentBuilder(); it holds only the
     * lazily created lifecycle object.
     */
    public final class ActivityRetainedCImpl extends StartNowApplication_HiltComponents.ActivityRetainedC {
        /**
         * Same placeholder-then-replace scheme as the outer spUtils field, filled by lifecycle().
         */
        private volatile Object lifecycle = new g.b.c();

        private ActivityRetainedCImpl() {
        }

        /**
         * One instance per activity. Repositories cached here are single within one activity but
         * separate across activities, while SPUtils comes from the outer component and is shared
         * by all.
         */
        public final class ActivityCImpl extends StartNowApplication_HiltComponents.ActivityC {
            /**
             * The five Object repository fields start as g.b.c placeholders and are replaced once
             * by their accessor methods.
             */
            private volatile Object editRepository = new g.b.c();
            /**
             * The provider fields stay null until first requested; they are filled without a lock,
             * so two threads may each create a SwitchingProvider with the same id, and both route
             * to the same accessor method.
             */
            private volatile i.a.a<EditRepository> editRepositoryProvider;
            private volatile i.a.a<EditViewModelFactory> editViewModel_AssistedFactoryProvider;
            private volatile Object lockRepository = new g.b.c();
            private volatile i.a.a<LockModelFactory> lockModel_AssistedFactoryProvider;
            private volatile i.a.a<LockRepository> lockRepositoryProvider;
            private volatile Object mainFragRepository = new g.b.c();
            private volatile i.a.a<MainFragRepository> mainFragRepositoryProvider;
            private volatile i.a.a<MainFragVMFactory> mainFragVM_AssistedFactoryProvider;
            private volatile Object settingRepository = new g.b.c();
            private volatile i.a.a<SettingRepository> settingRepositoryProvider;
            private volatile i.a.a<SettingViewModelFactory> settingViewModel_AssistedFactoryProvider;
            private volatile Object tabListRepository = new g.b.c();
            private volatile i.a.a<TabListRepository> tabListRepositoryProvider;
            private volatile i.a.a<TabListVMFactory> tabListVM_AssistedFactoryProvider;
            private volatile i.a.a<TimeListVMFactory> timeListVM_AssistedFactoryProvider;
            /**
             * Cast to ComponentActivity in provideFactory(), so an activity that is not a
             * ComponentActivity fails there with ClassCastException.
             */
            private final Activity activity;

            /**
             * Builds a new factory on every call and hands it the repository provider rather than
             * the repository, so the EditRepository is not created until something asks that
             * provider for it.
             */
            private EditViewModelFactory editViewModel_AssistedFactory() {
                return new EditViewModelFactory(editRepositoryProvider());
            }

            /**
             * Like the other inject methods that assign spUtils, this stores the shared SPUtils in
             * the target's field and returns the same target.
             */
            private CloundActivity injectCloundActivity2(CloundActivity cloundActivity) {
                cloundActivity.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                return cloundActivity;
            }

            private EditActivity injectEditActivity2(EditActivity editActivity) {
                editActivity.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                return editActivity;
            }

            private FileActivity injectFileActivity2(FileActivity fileActivity) {
                // Forces the shared SPUtils into existence but stores it nowhere on the activity.
                DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                // The null check runs after SPUtils creation, so a null activity throws
                // NullPointerException here while the SPUtils stays created.
                Objects.requireNonNull(fileActivity);
                return fileActivity;
            }

            /**
             * Same shape as injectFileActivity2: creates SPUtils if needed, assigns nothing,
             * rejects null.
             */
            private HostActivity injectHostActivity2(HostActivity hostActivity) {
                DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                Objects.requireNonNull(hostActivity);
                return hostActivity;
            }

            private LockActivity injectLockActivity2(LockActivity lockActivity) {
                lockActivity.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                return lockActivity;
            }

            /**
             * Called only from lockRepository(), so each activity's LockRepository gets SPUtils
             * before it is stored in the cache.
             */
            private LockRepository injectLockRepository(LockRepository lockRepository) {
                lockRepository.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                return lockRepository;
            }

            private PhotoLinkActivity injectPhotoLinkActivity2(PhotoLinkActivity photoLinkActivity) {
                photoLinkActivity.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                return photoLinkActivity;
            }

            private SearchActivity injectSearchActivity2(SearchActivity searchActivity) {
                searchActivity.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                return searchActivity;
            }

            private SettingRepository injectSettingRepository(SettingRepository settingRepository) {
                settingRepository.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                return settingRepository;
            }

            private SettingsActivity injectSettingsActivity2(SettingsActivity settingsActivity) {
                settingsActivity.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                return settingsActivity;
            }

            private SuperEditActivity injectSuperEditActivity2(SuperEditActivity superEditActivity) {
                superEditActivity.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                return superEditActivity;
            }

            /**
             * Same shape as injectFileActivity2: no field is set on the TypeTipActivity.
             */
            private TypeTipActivity injectTypeTipActivity2(TypeTipActivity typeTipActivity) {
                DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                Objects.requireNonNull(typeTipActivity);
                return typeTipActivity;
            }

            private WebDetailActivity injectWebDetailActivity2(WebDetailActivity webDetailActivity) {
                webDetailActivity.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                return webDetailActivity;
            }

            /**
             * A new LockModelFactory per call, each sharing this activity's single LockRepository
             * through the provider with id 3.
             */
            private LockModelFactory lockModel_AssistedFactory() {
                return new LockModelFactory(lockRepositoryProvider());
            }

            /**
             * Lazily creates the activity's LockRepository under the same double-checked scheme as
             * spUtils().
             */
            private LockRepository lockRepository() {
                Object repository;
                Object obj = this.lockRepository;
                if (obj instanceof g.b.c) {
                    synchronized (obj) {
                        repository = this.lockRepository;
                        if (repository instanceof g.b.c) {
                            // Injection happens before the volatile write below, so a reader on
                            // the fast path never sees a LockRepository with no spUtils set.
                            repository = injectLockRepository(new LockRepository());
                            g.b.a.a(this.lockRepository, repository);
                            this.lockRepository = repository;
                        }
                    }
                    obj = repository;
                }
                return (LockRepository) obj;
            }

            /**
             * New factory per call; its provider (id 5) always resolves to this activity's one
             * MainFragRepository.
             */
            private MainFragVMFactory mainFragVM_AssistedFactory() {
                return new MainFragVMFactory(mainFragRepositoryProvider());
            }

            // View model class names mapped to the providers of their assisted factories.
            private Map<String, i.a.a<e.r.a.b<? extends c0>>> mapOfStringAndProviderOfViewModelAssistedFactoryOf() {
                // Sized for the six entries added below.
                g.b.b mapBuilder = new g.b.b<>(6);
                // Keys are fully qualified view-model class names; a class missing from this list
                // has no assisted factory in the returned map.
                mapBuilder.a.put("com.zallalin.now.modules.edit.vm.EditViewModel", editViewModel_AssistedFactoryProvider());
                mapBuilder.a.put("com.zallalin.now.modules.main.vm.LockModel", lockModel_AssistedFactoryProvider());
                mapBuilder.a.put("com.zallalin.now.modules.main.vm.MainFragVM", mainFragVM_AssistedFactoryProvider());
                mapBuilder.a.put("com.zallalin.now.modules.settings.vm.SettingViewModel", settingViewModel_AssistedFactoryProvider());
                mapBuilder.a.put("com.zallalin.now.modules.main.vm.TabListVM", tabListVM_AssistedFactoryProvider());
                mapBuilder.a.put("com.zallalin.now.modules.timetree.TimeListVM", timeListVM_AssistedFactoryProvider());
                // With six puts above the map is never empty here, so an unmodifiable view comes
                // back and callers cannot add or remove keys. The map is rebuilt on each call, but
                // the providers in it are the cached ones.
                return mapBuilder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.a);
            }

            private e.t.d0.b provideFactory() {
                // Reads the application context through the module's field a and casts it to
                // Application; a non-Application context fails with ClassCastException.
                Application application = (Application) DaggerStartNowApplication_HiltComponents_SingletonC.this.applicationContextModule.a.getApplicationContext();
                Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                Map<String, i.a.a<e.r.a.b<? extends c0>>> map = mapOfStringAndProviderOfViewModelAssistedFactoryOf();
                ComponentActivity owner = (ComponentActivity) this.activity;
                // An activity started without an intent yields null extras instead of a
                // NullPointerException; with an intent, its extras may still be null.
                Bundle extras = this.activity.getIntent() != null ? this.activity.getIntent().getExtras() : null;
                // The activity serves as owner and is passed along with its extras, a b0 made from
                // the same three values, and the class-name map.
                return new e.r.a.a(owner, extras, new b0(application, owner, extras), map);
            }

            /**
             * Per-activity SettingRepository, created and given SPUtils before it is published, as
             * in lockRepository().
             */
            private SettingRepository settingRepository() {
                Object repository;
                Object obj = this.settingRepository;
                if (obj instanceof g.b.c) {
                    synchronized (obj) {
                        repository = this.settingRepository;
                        if (repository instanceof g.b.c) {
                            repository = injectSettingRepository(new SettingRepository());
                            g.b.a.a(this.settingRepository, repository);
                            this.settingRepository = repository;
                        }
                    }
                    obj = repository;
                }
                return (SettingRepository) obj;
            }

            /**
             * New factory per call over the provider with id 7, which always returns this
             * activity's one SettingRepository.
             */
            private SettingViewModelFactory settingViewModel_AssistedFactory() {
                return new SettingViewModelFactory(settingRepositoryProvider());
            }

            /**
             * Wraps the provider with id 9, the same one timeListVM_AssistedFactory() uses.
             */
            private TabListVMFactory tabListVM_AssistedFactory() {
                return new TabListVMFactory(tabListRepositoryProvider());
            }

            private TimeListVMFactory timeListVM_AssistedFactory() {
                // Uses the TabList repository provider, so TimeListVMFactory and TabListVMFactory
                // in one activity share the same TabListRepository.
                return new TimeListVMFactory(tabListRepositoryProvider());
            }

            /**
             * Collects the q for a new FragmentCImpl; as an inner class, each fragment component
             * it builds sees this activity component's repositories and map.
             */
            public final class FragmentCBuilder implements StartNowApplication_HiltComponents.FragmentC.Builder {
                private q fragment;

                @Override
                public FragmentCBuilder fragment(q fragment) {
                    // Rejects null immediately with NullPointerException, before build() is ever
                    // reached.
                    this.fragment = Objects.requireNonNull(fragment);
                    return this;
                }

                private FragmentCBuilder() {
                }

                @Override
                public StartNowApplication_HiltComponents.FragmentC build() {
                    f.d.a.b.v.d_2.D(this.fragment, q.class);
                    return new FragmentCImpl(this.fragment);
                }
            }

            /**
             * Only ActivityCBuilder.build() creates these, one per built activity component.
             */
            private ActivityCImpl(Activity activity) {
                this.activity = activity;
            }

            /**
             * Same lazy single-instance scheme as lockRepository(), but nothing is injected into
             * EditRepository after construction.
             */
            private EditRepository editRepository() {
                Object repository;
                Object obj = this.editRepository;
                if (obj instanceof g.b.c) {
                    synchronized (obj) {
                        repository = this.editRepository;
                        if (repository instanceof g.b.c) {
                            repository = new EditRepository();
                            g.b.a.a(this.editRepository, repository);
                            this.editRepository = repository;
                        }
                    }
                    obj = repository;
                }
                return (EditRepository) obj;
            }

            /**
             * Id 1 is the number SwitchingProvider.get() switches on to reach editRepository();
             * the id here and the case label must stay in step.
             */
            private i.a.a<EditRepository> editRepositoryProvider() {
                i.a.a obj = this.editRepositoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(1);
                    this.editRepositoryProvider = obj;
                }
                return obj;
            }

            /**
             * Id 0 in SwitchingProvider.get() calls editViewModel_AssistedFactory(), so each get()
             * yields a new factory.
             */
            private i.a.a<EditViewModelFactory> editViewModel_AssistedFactoryProvider() {
                i.a.a obj = this.editViewModel_AssistedFactoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(0);
                    this.editViewModel_AssistedFactoryProvider = obj;
                }
                return obj;
            }

            /**
             * Id 2 maps to lockModel_AssistedFactory().
             */
            private i.a.a<LockModelFactory> lockModel_AssistedFactoryProvider() {
                i.a.a obj = this.lockModel_AssistedFactoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(2);
                    this.lockModel_AssistedFactoryProvider = obj;
                }
                return obj;
            }

            /**
             * Id 3 maps to lockRepository(), so repeated get() calls return the same
             * LockRepository.
             */
            private i.a.a<LockRepository> lockRepositoryProvider() {
                i.a.a obj = this.lockRepositoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(3);
                    this.lockRepositoryProvider = obj;
                }
                return obj;
            }

            /**
             * Lazily creates this activity's single MainFragRepository; no fields are injected
             * into it.
             */
            private MainFragRepository mainFragRepository() {
                Object repository;
                Object obj = this.mainFragRepository;
                if (obj instanceof g.b.c) {
                    synchronized (obj) {
                        repository = this.mainFragRepository;
                        if (repository instanceof g.b.c) {
                            repository = new MainFragRepository();
                            g.b.a.a(this.mainFragRepository, repository);
                            this.mainFragRepository = repository;
                        }
                    }
                    obj = repository;
                }
                return (MainFragRepository) obj;
            }

            /**
             * Id 5 maps to mainFragRepository().
             */
            private i.a.a<MainFragRepository> mainFragRepositoryProvider() {
                i.a.a obj = this.mainFragRepositoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(5);
                    this.mainFragRepositoryProvider = obj;
                }
                return obj;
            }

            /**
             * Id 4 maps to mainFragVM_AssistedFactory().
             */
            private i.a.a<MainFragVMFactory> mainFragVM_AssistedFactoryProvider() {
                i.a.a obj = this.mainFragVM_AssistedFactoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(4);
                    this.mainFragVM_AssistedFactoryProvider = obj;
                }
                return obj;
            }

            /**
             * Id 7 maps to settingRepository().
             */
            private i.a.a<SettingRepository> settingRepositoryProvider() {
                i.a.a obj = this.settingRepositoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(7);
                    this.settingRepositoryProvider = obj;
                }
                return obj;
            }

            /**
             * Id 6 maps to settingViewModel_AssistedFactory().
             */
            private i.a.a<SettingViewModelFactory> settingViewModel_AssistedFactoryProvider() {
                i.a.a obj = this.settingViewModel_AssistedFactoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(6);
                    this.settingViewModel_AssistedFactoryProvider = obj;
                }
                return obj;
            }

            /**
             * One TabListRepository per activity, reached by both the TabList and TimeList
             * factories through id 9.
             */
            private TabListRepository tabListRepository() {
                Object repository;
                Object obj = this.tabListRepository;
                if (obj instanceof g.b.c) {
                    synchronized (obj) {
                        repository = this.tabListRepository;
                        if (repository instanceof g.b.c) {
                            repository = new TabListRepository();
                            g.b.a.a(this.tabListRepository, repository);
                            this.tabListRepository = repository;
                        }
                    }
                    obj = repository;
                }
                return (TabListRepository) obj;
            }

            /**
             * Id 9 maps to tabListRepository().
             */
            private i.a.a<TabListRepository> tabListRepositoryProvider() {
                i.a.a obj = this.tabListRepositoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(9);
                    this.tabListRepositoryProvider = obj;
                }
                return obj;
            }

            /**
             * Id 8 maps to tabListVM_AssistedFactory().
             */
            private i.a.a<TabListVMFactory> tabListVM_AssistedFactoryProvider() {
                i.a.a obj = this.tabListVM_AssistedFactoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(8);
                    this.tabListVM_AssistedFactoryProvider = obj;
                }
                return obj;
            }

            /**
             * Id 10 maps to timeListVM_AssistedFactory(), the highest id the switch accepts.
             */
            private i.a.a<TimeListVMFactory> timeListVM_AssistedFactoryProvider() {
                i.a.a obj = this.timeListVM_AssistedFactoryProvider;
                if (obj == null) {
                    obj = new SwitchingProvider<>(10);
                    this.timeListVM_AssistedFactoryProvider = obj;
                }
                return obj;
            }

            /**
             * Keeps nothing: the View passed to the constructor is discarded and no injection
             * methods are declared.
             */
            public final class ViewCImpl extends StartNowApplication_HiltComponents.ViewC {
                private ViewCImpl(View view) {
                }
            }

            /**
             * A non-null View must be given through view() before build(); a null throws
             * NullPointerException at once.
             */
            public final class ViewCBuilder implements StartNowApplication_HiltComponents.ViewC.Builder {
                private View view;

                @Override
                public ViewCBuilder view(View view) {
                    this.view = Objects.requireNonNull(view);
                    return this;
                }

                private ViewCBuilder() {
                }

                @Override
                public StartNowApplication_HiltComponents.ViewC build() {
                    f.d.a.b.v.d_2.D(this.view, View.class);
                    return new ViewCImpl(this.view);
                }
            }

            /**
             * Builds a new factory on every call and wraps it in an immutable one-element set.
             */
            @Override
            public Set<e.t.d0.b> getActivityViewModelFactory() {
                return Collections.singleton(provideFactory());
            }

            @Override
            public void injectCloundActivity(CloundActivity cloundActivity) {
                injectCloundActivity2(cloundActivity);
            }

            /**
             * DeleteActivity gets no fields set; the same holds for MainActivity, PatternActivity,
             * ShareRecActivity, TagManagerActivity and TipsManagerActivity below.
             */
            @Override
            public void injectDeleteActivity(DeleteActivity deleteActivity) {
            }

            @Override
            public void injectEditActivity(EditActivity editActivity) {
                injectEditActivity2(editActivity);
            }

            @Override
            public void injectFileActivity(FileActivity fileActivity) {
                injectFileActivity2(fileActivity);
            }

            @Override
            public void injectHostActivity(HostActivity hostActivity) {
                injectHostActivity2(hostActivity);
            }

            @Override
            public void injectLockActivity(LockActivity lockActivity) {
                injectLockActivity2(lockActivity);
            }

            @Override
            public void injectMainActivity(MainActivity mainActivity) {
            }

            @Override
            public void injectPatternActivity(PatternActivity patternActivity) {
            }

            @Override
            public void injectPhotoLinkActivity(PhotoLinkActivity photoLinkActivity) {
                injectPhotoLinkActivity2(photoLinkActivity);
            }

            @Override
            public void injectSearchActivity(SearchActivity searchActivity) {
                injectSearchActivity2(searchActivity);
            }

            @Override
            public void injectSettingsActivity(SettingsActivity settingsActivity) {
                injectSettingsActivity2(settingsActivity);
            }

            @Override
            public void injectShareRecActivity(ShareRecActivity shareRecActivity) {
            }

            @Override
            public void injectSuperEditActivity(SuperEditActivity superEditActivity) {
                injectSuperEditActivity2(superEditActivity);
            }

            @Override
            public void injectTagManagerActivity(TagManagerActivity tagManagerActivity) {
            }

            @Override
            public void injectTipsManagerActivity(TipsManagerActivity tipsManagerActivity) {
            }

            @Override
            public void injectTypeTipActivity(TypeTipActivity typeTipActivity) {
                injectTypeTipActivity2(typeTipActivity);
            }

            @Override
            public void injectWebDetailActivity(WebDetailActivity webDetailActivity) {
                injectWebDetailActivity2(webDetailActivity);
            }

            /**
             * Each call returns a new FragmentCBuilder bound to this activity component.
             */
            @Override
            public g.a.a.c.a.c fragmentComponentBuilder() {
                return new FragmentCBuilder();
            }

            /**
             * View components built from here carry no state of their own.
             */
            @Override
            public g.a.a.c.a.e_2 viewComponentBuilder() {
                return new ViewCBuilder();
            }

            // Each id selects the binding that this provider creates on get().
            public final class SwitchingProvider<T> implements i.a.a<T> {
                /**
                 * Fixed at construction; values outside 0 to 10 make get() throw.
                 */
                private final int id;

                public SwitchingProvider(int id) {
                    this.id = id;
                }

                @Override
                public T get() {
                    // Caching depends on the case. For example, new SwitchingProvider<>(3).get()
                    // returns the one LockRepository on every call, while id 2 returns a new
                    // LockModelFactory each time.
                    switch (id) {
                        case 0:
                            // The cast is unchecked, so a provider built with the wrong id for its
                            // type parameter fails only where the caller uses the result, with
                            // ClassCastException.
                            return (T) ActivityCImpl.this.editViewModel_AssistedFactory();
                        case 1:
                            return (T) ActivityCImpl.this.editRepository();
                        case 2:
                            return (T) ActivityCImpl.this.lockModel_AssistedFactory();
                        case 3:
                            return (T) ActivityCImpl.this.lockRepository();
                        case 4:
                            return (T) ActivityCImpl.this.mainFragVM_AssistedFactory();
                        case 5:
                            return (T) ActivityCImpl.this.mainFragRepository();
                        case 6:
                            return (T) ActivityCImpl.this.settingViewModel_AssistedFactory();
                        case 7:
                            return (T) ActivityCImpl.this.settingRepository();
                        case 8:
                            return (T) ActivityCImpl.this.tabListVM_AssistedFactory();
                        case 9:
                            return (T) ActivityCImpl.this.tabListRepository();
                        case 10:
                            return (T) ActivityCImpl.this.timeListVM_AssistedFactory();
                        default:
                            // Reached only for an id outside 0 to 10; no provider method in this
                            // class uses such an id.
                            throw new AssertionError(id);
                    }
                }
            }

            /**
             * Per-fragment component; its dialogs and fragments get SPUtils from the outer
             * component, and its view-model factory uses the enclosing activity's providers.
             */
            public final class FragmentCImpl extends StartNowApplication_HiltComponents.FragmentC {
                private final q fragment;

                /**
                 * The misspelt Ttype names match the overridden interface methods and must be kept
                 * as they are.
                 */
                private AlignTypeDialog injectAlignTtypeDialog2(AlignTypeDialog alignTypeDialog) {
                    alignTypeDialog.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                    return alignTypeDialog;
                }

                private CopyTypeDialog injectCopyTtypeDialog2(CopyTypeDialog copyTypeDialog) {
                    copyTypeDialog.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                    return copyTypeDialog;
                }

                private FontSelectDialog injectFontSelectDialog2(FontSelectDialog fontSelectDialog) {
                    fontSelectDialog.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                    return fontSelectDialog;
                }

                private SelectColorDialog injectSelectColorDialog2(SelectColorDialog selectColorDialog) {
                    selectColorDialog.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                    return selectColorDialog;
                }

                private SortTypeDialog injectSortTtypeDialog2(SortTypeDialog sortTypeDialog) {
                    sortTypeDialog.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                    return sortTypeDialog;
                }

                private TabListFragment injectTabListFragment2(TabListFragment tabListFragment) {
                    tabListFragment.spUtils = DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                    return tabListFragment;
                }

                private TimeFragment injectTimeFragment2(TimeFragment timeFragment) {
                    // Ensures SPUtils exists but assigns nothing to the TimeFragment, then rejects
                    // a null fragment.
                    DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                    Objects.requireNonNull(timeFragment);
                    return timeFragment;
                }

                private TimeSelectDialog injectTimeSelectDialog2(TimeSelectDialog timeSelectDialog) {
                    // Same as injectTimeFragment2: no field is set on the TimeSelectDialog.
                    DaggerStartNowApplication_HiltComponents_SingletonC.this.spUtils();
                    Objects.requireNonNull(timeSelectDialog);
                    return timeSelectDialog;
                }

                private e.t.d0.b provideFactory() {
                    q fragment = this.fragment;
                    Application application = (Application) DaggerStartNowApplication_HiltComponents_SingletonC.this.applicationContextModule.a.getApplicationContext();
                    // Uses the same application lookup as the activity's provideFactory(); a null
                    // context fails here with this message.
                    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                    // Taken from the enclosing activity component, so fragment and activity view
                    // models are backed by the same cached repositories.
                    Map<String, i.a.a<e.r.a.b<? extends c0>>> map = ActivityCImpl.this.mapOfStringAndProviderOfViewModelAssistedFactoryOf();
                    // The fragment's own Bundle from its l field is used in place of intent
                    // extras; it can be null.
                    Bundle arguments = fragment.l;
                    // The fragment is passed as owner, with its Bundle and a b0 made from the same
                    // values.
                    return new e.r.a.a(fragment, arguments, new b0(application, fragment, arguments), map);
                }

                private FragmentCImpl(q fragment) {
                    this.fragment = fragment;
                }

                @Override
                public Set<e.t.d0.b> getFragmentViewModelFactory() {
                    // A new factory per call, wrapped in an immutable one-element set.
                    return Collections.singleton(provideFactory());
                }

                @Override
                public void injectAlignTtypeDialog(AlignTypeDialog alignTypeDialog) {
                    injectAlignTtypeDialog2(alignTypeDialog);
                }

                @Override
                public void injectCopyTtypeDialog(CopyTypeDialog copyTypeDialog) {
                    injectCopyTtypeDialog2(copyTypeDialog);
                }

                @Override
                public void injectFontSelectDialog(FontSelectDialog fontSelectDialog) {
                    injectFontSelectDialog2(fontSelectDialog);
                }

                @Override
                public void injectHtmlBookDialog(HtmlBookDialog htmlBookDialog) {
                }

                @Override
                public void injectMainFragment(MainFragment mainFragment) {
                }

                @Override
                public void injectSelectColorDialog(SelectColorDialog selectColorDialog) {
                    injectSelectColorDialog2(selectColorDialog);
                }

                @Override
                public void injectSettingsFragment(SettingsFragment settingsFragment) {
                }

                @Override
                public void injectSortTtypeDialog(SortTypeDialog sortTypeDialog) {
                    injectSortTtypeDialog2(sortTypeDialog);
                }

                @Override
                public void injectTabListFragment(TabListFragment tabListFragment) {
                    injectTabListFragment2(tabListFragment);
                }

                @Override
                public void injectTimeFragment(TimeFragment timeFragment) {
                    // Only ensures SPUtils exists and rejects null; TimeFragment gets no field.
                    injectTimeFragment2(timeFragment);
                }

                @Override
                public void injectTimeSelectDialog(TimeSelectDialog timeSelectDialog) {
                    injectTimeSelectDialog2(timeSelectDialog);
                }

                @Override
                public g.a.a.c.a.f_2 viewWithFragmentComponentBuilder() {
                    return new ViewWithFragmentCBuilder();
                }

                /**
                 * A View must be given before build(); a null is rejected at once with
                 * NullPointerException.
                 */
                public final class ViewWithFragmentCBuilder implements StartNowApplication_HiltComponents.ViewWithFragmentC.Builder {
                    private View view;

                    @Override
                    public ViewWithFragmentCBuilder view(View view) {
                        this.view = Objects.requireNonNull(view);
                        return this;
                    }

                    private ViewWithFragmentCBuilder() {
                    }

                    @Override
                    public StartNowApplication_HiltComponents.ViewWithFragmentC build() {
                        f.d.a.b.v.d_2.D(this.view, View.class);
                        return new ViewWithFragmentCImpl(this.view);
                    }
                }

                /**
                 * Keeps no state; the View is discarded and no injection methods are declared.
                 */
                public final class ViewWithFragmentCImpl extends StartNowApplication_HiltComponents.ViewWithFragmentC {
                    private ViewWithFragmentCImpl(View view) {
                    }
                }
            }
        }

        @Override
        public g.a.a.c.a.a activityComponentBuilder() {
            return new ActivityCBuilder();
        }

        /**
         * The activity must be set before build(); activity(null) throws NullPointerException at
         * once.
         */
        public final class ActivityCBuilder implements StartNowApplication_HiltComponents.ActivityC.Builder {
            private Activity activity;

            @Override
            public ActivityCBuilder activity(Activity activity) {
                this.activity = Objects.requireNonNull(activity);
                return this;
            }

            private ActivityCBuilder() {
            }

            @Override
            public StartNowApplication_HiltComponents.ActivityC build() {
                f.d.a.b.v.d_2.D(this.activity, Activity.class);
                // Each build() creates a fresh ActivityCImpl; calling it twice gives two
                // components with separate repositories.
                return new ActivityCImpl(this.activity);
            }
        }

        /**
         * Creates the e_2 object once per retained component using the same double-checked locking
         * as spUtils(); later calls return the cached one without locking.
         */
        private Object lifecycle() {
            Object ins;
            Object obj = this.lifecycle;
            if (obj instanceof g.b.c) {
                synchronized (obj) {
                    ins = this.lifecycle;
                    if (ins instanceof g.b.c) {
                        // Created only while the field still holds its placeholder, so at most one
                        // e_2 exists per ActivityRetainedCImpl.
                        ins = new g.a.a.c.c.b.e_2();
                        g.b.a.a(this.lifecycle, ins);
                        this.lifecycle = ins;
                    }
                }
                obj = ins;
            }
            return obj;
        }

        @Override
        public g.a.a.a getActivityRetainedLifecycle() {
            // Casts the cached object to g.a.a.a on every call; the same instance is returned each
            // time.
            return (g.a.a.a) lifecycle();
        }
    }

    /**
     * Each build() creates a separate root component, so SPUtils is single only within one root,
     * not across roots.
     */
    public static final class Builder {
        private a applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(a applicationContextModule) {
            // Rejects null at once with NullPointerException; calling this again replaces the
            // stored module.
            this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
            return this;
        }

        public StartNowApplication_HiltComponents.SingletonC build() {
            // Called with the stored module before construction, which is the state a build()
            // without applicationContextModule() reaches.
            f.d.a.b.v.d_2.D(this.applicationContextModule, a.class);
            return new DaggerStartNowApplication_HiltComponents_SingletonC(this.applicationContextModule);
        }
    }
}
