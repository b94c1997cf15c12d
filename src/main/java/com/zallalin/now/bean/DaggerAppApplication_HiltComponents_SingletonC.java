/*
 * Builds the application's dependency graph as nested components. The root owns one lazily created
 * SPUtils. Each activity-retained component owns a lifecycle object, and each activity component
 * owns its repositories and the ViewModel factory map. Control moves downward through builders:
 * root to retained, retained to activity, activity to fragment and view. Inner classes are
 * non-static, so every child reads its parent's state, such as SPUtils and
 * applicationContextModule, through the enclosing instance. Screens, a dialog and repositories
 * receive SPUtils by field assignment; ViewModels are built through a name-keyed provider map
 * wrapped in a HiltViewModelFactory.
 */
package com.zallalin.now.bean;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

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

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import com.widget.color.dialog.SelectColorDialog;
import com.zallalin.now.utils.SPUtils;
import com.zallalin.now.modules.settings.SettingsFragment;
import com.zallalin.now.modules.main.MainFragment;
import com.zallalin.now.modules.main.vm.LockRepository;
import com.zallalin.now.modules.main.vm.TabListVM_AssistedFactory;
import com.zallalin.now.modules.main.vm.LockModel_AssistedFactory;
import com.zallalin.now.modules.main.vm.MainFragVM_AssistedFactory;
import com.zallalin.now.modules.main.vm.MainFragRepository;
import com.zallalin.now.modules.main.vm.TabListRepository;
import com.zallalin.now.modules.main.TabListFragment;
import com.zallalin.now.modules.random.RandomVM_AssistedFactory;
import com.zallalin.now.modules.random.RandomFragment;
import com.zallalin.now.modules.timetree.TimeListVM_AssistedFactory;
import com.zallalin.now.modules.timetree.TimeFragment;
import com.zallalin.now.modules.edit.vm.EditViewModel_AssistedFactory;
import com.zallalin.now.modules.edit.vm.EditRepository;

/**
 * Root component: each build() produces one of these, holding a single SPUtils and the application
 * context module that both provideFactory methods read.
 */
public final class DaggerAppApplication_HiltComponents_SingletonC extends AppApplication_HiltComponents.SingletonC {

	/**
	 * Set once from the builder; read by the activity and fragment provideFactory methods to reach
	 * the Application.
	 */
	private final ApplicationContextModule applicationContextModule;

	/**
	 * Holds its own MemoizedSentinel until the first sPUtils() call, then the SPUtils instance;
	 * volatile so the unlocked first read in sPUtils() sees a fully constructed object.
	 */
	private volatile Object sPUtils = new MemoizedSentinel();

	/**
	 * Private so that instances come only from Builder.build(), after the context module has been
	 * supplied.
	 */
	private DaggerAppApplication_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
		applicationContextModule = applicationContextModuleParam;
	}

	/**
	 * Callers must pass a context module to applicationContextModule(...) before build(), or no
	 * component is made.
	 */
	public static Builder builder() {
		return new Builder();
	}

	// Lazily creates the singleton with double-checked locking.
	private SPUtils sPUtils() {
		// Fast path: one volatile read without locking; once the field holds SPUtils, every later
		// call returns that same object.
		Object local = sPUtils;
		if (local instanceof MemoizedSentinel) {
			// Locks on the sentinel object itself, so racing threads block on the same monitor and
			// the second one re-reads the field and finds the finished instance.
			synchronized (local) {
				local = sPUtils;
				if (local instanceof MemoizedSentinel) {
					local = new SPUtils();
					// reentrantCheck throws if a recursive call during construction already stored
					// a different instance, rather than letting this write overwrite it.
					DoubleCheck.reentrantCheck(sPUtils, local);
					// Publishing only after the check means later callers take the fast path and
					// never enter the lock.
					sPUtils = local;
				}
			}
		}
		return (SPUtils) local;
	}

	/**
	 * Nothing is assigned to the application object here.
	 */
	@Override
	public void injectAppApplication(AppApplication appApplication) {
	}

	/**
	 * Each call returns a fresh builder, and so a separate retained component with its own
	 * lifecycle object.
	 */
	@Override
	public ActivityRetainedComponentBuilder retainedComponentBuilder() {
		return new ActivityRetainedCBuilder();
	}

	@Override
	public ServiceComponentBuilder serviceComponentBuilder() {
		return new ServiceCBuilder();
	}

	/**
	 * Collects the one required input, the ApplicationContextModule, before the root component can
	 * be constructed.
	 */
	public static final class Builder {
		private ApplicationContextModule applicationContextModule;

		private Builder() {
		}

		public Builder applicationContextModule(ApplicationContextModule applicationContextModuleParam) {
			// requireNonNull throws NullPointerException at once for a null module, so the failure
			// shows at setup rather than later in provideFactory.
			this.applicationContextModule = Objects.requireNonNull(applicationContextModuleParam);
			return this;
		}

		public AppApplication_HiltComponents.SingletonC build() {
			lIiu4e28I.lIu4e28lii.lu4e28Li1LL.IL1Iii.lu4e28Li1LL.L11丨丨丨1(applicationContextModule, ApplicationContextModule.class);
			// Each build() makes an independent graph; two calls give two components with two
			// separate SPUtils instances.
			return new DaggerAppApplication_HiltComponents_SingletonC(applicationContextModule);
		}
	}

	/**
	 * Builder for the service component; service(...) must be called with a non-null Service
	 * before build().
	 */
	public final class ServiceCBuilder implements AppApplication_HiltComponents.ServiceC.Builder {
		private Service service;

		private ServiceCBuilder() {
		}

		@Override
		public ServiceCBuilder service(Service serviceParam) {
			this.service = Objects.requireNonNull(serviceParam);
			return this;
		}

		@Override
		public AppApplication_HiltComponents.ServiceC build() {
			lIiu4e28I.lIu4e28lii.lu4e28Li1LL.IL1Iii.lu4e28Li1LL.L11丨丨丨1(service, Service.class);
			// ServiceCImpl keeps no reference to the service, and nothing is injected through it.
			return new ServiceCImpl(service);
		}
	}

	public final class ServiceCImpl extends AppApplication_HiltComponents.ServiceC {
		private ServiceCImpl(Service serviceParam) {

		}
	}

	/**
	 * Needs no input, so build() can be called directly on a new builder.
	 */
	public final class ActivityRetainedCBuilder implements AppApplication_HiltComponents.ActivityRetainedC.Builder {
		private ActivityRetainedCBuilder() {
		}

		@Override
		public AppApplication_HiltComponents.ActivityRetainedC build() {
			return new ActivityRetainedCImpl();
		}
	}

	public final class ActivityRetainedCImpl extends AppApplication_HiltComponents.ActivityRetainedC {
		/**
		 * Same sentinel scheme as sPUtils, scoped to this retained component: one Lifecycle per
		 * ActivityRetainedCImpl.
		 */
		private volatile Object lifecycle = new MemoizedSentinel();

		private ActivityRetainedCImpl() {

		}

		@Override
		public ActivityComponentBuilder activityComponentBuilder() {
			// Every call yields a new activity component, so repositories memoized there are not
			// shared between two activity components, even under the same retained component.
			return new ActivityCBuilder();
		}

		@Override
		public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
			// The cast is needed because lifecycle() returns Object; the stored value is always an
			// ActivityRetainedComponentManager.Lifecycle.
			return ((ActivityRetainedLifecycle) (lifecycle()));
		}

		/**
		 * Double-checked creation of the Lifecycle, locking on the sentinel as sPUtils() does;
		 * returns the same object on every call after the first.
		 */
		private Object lifecycle() {
			Object local = lifecycle;
			if (local instanceof MemoizedSentinel) {
				synchronized (local) {
					local = lifecycle;
					if (local instanceof MemoizedSentinel) {
						local = new ActivityRetainedComponentManager.Lifecycle();
						DoubleCheck.reentrantCheck(lifecycle, local);
						lifecycle = local;
					}
				}
			}
			return local;
		}

		/**
		 * Builder for an activity component; activity(...) must be called with a non-null Activity
		 * before build().
		 */
		public final class ActivityCBuilder implements AppApplication_HiltComponents.ActivityC.Builder {
			private Activity activity;

			private ActivityCBuilder() {
			}

			@Override
			public ActivityCBuilder activity(Activity activityParam) {
				this.activity = Objects.requireNonNull(activityParam);
				return this;
			}

			@Override
			public AppApplication_HiltComponents.ActivityC build() {
				lIiu4e28I.lIu4e28lii.lu4e28Li1LL.IL1Iii.lu4e28Li1LL.L11丨丨丨1(activity, Activity.class);
				// The new ActivityCImpl keeps the activity for provideFactory, which casts it to
				// ComponentActivity.
				return new ActivityCImpl(activity);
			}
		}

		public final class ActivityCImpl extends AppApplication_HiltComponents.ActivityC {
			/**
			 * These four repository fields start as distinct sentinels and are filled on first use
			 * by their accessors, giving one instance of each repository per ActivityCImpl.
			 */
			private volatile Object editRepository = new MemoizedSentinel();

			private volatile Object lockRepository = new MemoizedSentinel();

			private volatile Object mainFragRepository = new MemoizedSentinel();

			private volatile Object tabListRepository = new MemoizedSentinel();

			/**
			 * Provider fields start null and are filled without locking; a race can create two
			 * SwitchingProviders with the same id, and they behave alike because each holds only
			 * its id and forwards to this component's accessors.
			 */
			private volatile Provider<EditViewModel_AssistedFactory> editViewModel_AssistedFactoryProvider;

			private volatile Provider<EditRepository> editRepositoryProvider;

			private volatile Provider<LockModel_AssistedFactory> lockModel_AssistedFactoryProvider;

			private volatile Provider<LockRepository> lockRepositoryProvider;

			private volatile Provider<MainFragVM_AssistedFactory> mainFragVM_AssistedFactoryProvider;

			private volatile Provider<MainFragRepository> mainFragRepositoryProvider;

			private volatile Provider<RandomVM_AssistedFactory> randomVM_AssistedFactoryProvider;

			private volatile Provider<TabListRepository> tabListRepositoryProvider;

			private volatile Provider<TabListVM_AssistedFactory> tabListVM_AssistedFactoryProvider;

			private volatile Provider<TimeListVM_AssistedFactory> timeListVM_AssistedFactoryProvider;

			/**
			 * Serves provideFactory as the ViewModel store owner and as the source of intent
			 * extras.
			 */
			private final Activity activity;

			private ActivityCImpl(Activity activityParam) {
				this.activity = activityParam;
			}

			@Override
			public FragmentComponentBuilder fragmentComponentBuilder() {
				return new FragmentCBuilder();
			}

			@Override
			public ViewComponentBuilder viewComponentBuilder() {
				return new ViewCBuilder();
			}

			/**
			 * Assembles a new factory on each call from the Application, the six-entry assisted
			 * factory map, and the intent extras as default arguments.
			 */
			private ViewModelProvider.Factory provideFactory() {
				Activity activity = this.activity;
				// The context from getApplicationContext() is cast to Application; a
				// ClassCastException follows if it returns another Context type.
				Application applicationContext = (Application) DaggerAppApplication_HiltComponents_SingletonC.this.applicationContextModule.applicationContext.getApplicationContext();
				Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
				Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> assistedFactories = mapOfStringAndProviderOfViewModelAssistedFactoryOf();
				// Throws ClassCastException for an activity that does not extend
				// ComponentActivity.
				ComponentActivity componentActivity = (ComponentActivity) activity;
				// An activity with no intent gives null extras, and the factories below then have
				// no default arguments.
				Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
				SavedStateViewModelFactory delegateFactory = new SavedStateViewModelFactory(applicationContext, componentActivity, extras);
				// HiltViewModelFactory looks up the requested ViewModel's class name in
				// assistedFactories and hands names not found there to delegateFactory.
				return new HiltViewModelFactory(componentActivity, extras, delegateFactory, assistedFactories);
			}

			/**
			 * Builds a new map on every call. Keys are fully qualified ViewModel class names and
			 * must match the names the factory looks up; values are providers, so no assisted
			 * factory is created until one is requested.
			 */
			private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> mapOfStringAndProviderOfViewModelAssistedFactoryOf() {
				// Initial capacity 6 matches the six puts that follow.
				MapBuilder mapBuilder = new MapBuilder<>(6);
				mapBuilder.contributions.put("com.zallalin.now.modules.edit.vm.EditViewModel", editViewModel_AssistedFactoryProvider());
				mapBuilder.contributions.put("com.zallalin.now.modules.main.vm.LockModel", lockModel_AssistedFactoryProvider());
				mapBuilder.contributions.put("com.zallalin.now.modules.main.vm.MainFragVM", mainFragVM_AssistedFactoryProvider());
				mapBuilder.contributions.put("com.zallalin.now.modules.random.RandomVM", randomVM_AssistedFactoryProvider());
				mapBuilder.contributions.put("com.zallalin.now.modules.main.vm.TabListVM", tabListVM_AssistedFactoryProvider());
				mapBuilder.contributions.put("com.zallalin.now.modules.timetree.TimeListVM", timeListVM_AssistedFactoryProvider());
				// With six entries the map is never empty here, so the unmodifiable branch is the
				// one taken.
				return mapBuilder.contributions.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.contributions);
			}

			@Override
			public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
				// Returns a one-element set; each call builds a new factory and a new map.
				return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
			}

			/**
			 * Not memoized: each call creates a new factory. It wraps the provider for
			 * EditRepository (id 1), so every factory in this activity component shares one
			 * repository.
			 */
			private EditViewModel_AssistedFactory editViewModel_AssistedFactory() {
				return new EditViewModel_AssistedFactory(editRepositoryProvider());
			}

			/**
			 * Same double-checked scheme as sPUtils, per activity component; EditRepository gets
			 * no fields set.
			 */
			private EditRepository editRepository() {
				Object local = editRepository;
				if (local instanceof MemoizedSentinel) {
					synchronized (local) {
						local = editRepository;
						if (local instanceof MemoizedSentinel) {
							local = new EditRepository();
							DoubleCheck.reentrantCheck(editRepository, local);
							editRepository = local;
						}
					}
				}
				return (EditRepository) local;
			}

			private LockModel_AssistedFactory lockModel_AssistedFactory() {
				return new LockModel_AssistedFactory(lockRepositoryProvider());
			}

			/**
			 * Like editRepository(), but the new instance passes through injectLockRepository, so
			 * spUtils is set before the object is published to other threads.
			 */
			private LockRepository lockRepository() {
				Object local = lockRepository;
				if (local instanceof MemoizedSentinel) {
					synchronized (local) {
						local = lockRepository;
						if (local instanceof MemoizedSentinel) {
							// While this lock is held, injectLockRepository calls sPUtils(), which
							// locks the root's own sentinel, a different object.
							local = injectLockRepository(new LockRepository());
							DoubleCheck.reentrantCheck(lockRepository, local);
							lockRepository = local;
						}
					}
				}
				return (LockRepository) local;
			}

			/**
			 * Creates a new factory per call around the provider for the memoized
			 * MainFragRepository (id 5).
			 */
			private MainFragVM_AssistedFactory mainFragVM_AssistedFactory() {
				return new MainFragVM_AssistedFactory(mainFragRepositoryProvider());
			}

			/**
			 * Memoized per activity component; spUtils is assigned before the field is written.
			 */
			private MainFragRepository mainFragRepository() {
				Object local = mainFragRepository;
				if (local instanceof MemoizedSentinel) {
					synchronized (local) {
						local = mainFragRepository;
						if (local instanceof MemoizedSentinel) {
							local = injectMainFragRepository(new MainFragRepository());
							DoubleCheck.reentrantCheck(mainFragRepository, local);
							mainFragRepository = local;
						}
					}
				}
				return (MainFragRepository) local;
			}

			/**
			 * RandomVM, TabListVM and TimeListVM factories all take the TabListRepository provider
			 * (id 7), so in one activity component the three ViewModels share one
			 * TabListRepository.
			 */
			private RandomVM_AssistedFactory randomVM_AssistedFactory() {
				return new RandomVM_AssistedFactory(tabListRepositoryProvider());
			}

			private TabListVM_AssistedFactory tabListVM_AssistedFactory() {
				return new TabListVM_AssistedFactory(tabListRepositoryProvider());
			}

			/**
			 * Memoized like the others; the single instance is what ids 6, 8 and 9 reach through
			 * their factories.
			 */
			private TabListRepository tabListRepository() {
				Object local = tabListRepository;
				if (local instanceof MemoizedSentinel) {
					synchronized (local) {
						local = tabListRepository;
						if (local instanceof MemoizedSentinel) {
							local = injectTabListRepository(new TabListRepository());
							DoubleCheck.reentrantCheck(tabListRepository, local);
							tabListRepository = local;
						}
					}
				}
				return (TabListRepository) local;
			}

			private TimeListVM_AssistedFactory timeListVM_AssistedFactory() {
				return new TimeListVM_AssistedFactory(tabListRepositoryProvider());
			}

			/**
			 * The id passed here must match the case in SwitchingProvider.get() that returns this
			 * type; otherwise the unchecked cast there hands back an object of the wrong type.
			 */
			private Provider<EditViewModel_AssistedFactory> editViewModel_AssistedFactoryProvider() {
				Provider<EditViewModel_AssistedFactory> provider = editViewModel_AssistedFactoryProvider;
				if (provider == null) {
					provider = new SwitchingProvider<EditViewModel_AssistedFactory>(0);
					editViewModel_AssistedFactoryProvider = provider;
				}
				return provider;
			}

			private Provider<EditRepository> editRepositoryProvider() {
				Provider<EditRepository> provider = editRepositoryProvider;
				if (provider == null) {
					// Id 1 maps to editRepository(), which returns the memoized instance, so every
					// get() on this provider gives the same EditRepository.
					provider = new SwitchingProvider<EditRepository>(1);
					editRepositoryProvider = provider;
				}
				return provider;
			}

			private Provider<LockModel_AssistedFactory> lockModel_AssistedFactoryProvider() {
				Provider<LockModel_AssistedFactory> provider = lockModel_AssistedFactoryProvider;
				if (provider == null) {
					provider = new SwitchingProvider<LockModel_AssistedFactory>(2);
					lockModel_AssistedFactoryProvider = provider;
				}
				return provider;
			}

			private Provider<LockRepository> lockRepositoryProvider() {
				Provider<LockRepository> provider = lockRepositoryProvider;
				if (provider == null) {
					provider = new SwitchingProvider<LockRepository>(3);
					lockRepositoryProvider = provider;
				}
				return provider;
			}

			private Provider<MainFragVM_AssistedFactory> mainFragVM_AssistedFactoryProvider() {
				Provider<MainFragVM_AssistedFactory> provider = mainFragVM_AssistedFactoryProvider;
				if (provider == null) {
					provider = new SwitchingProvider<MainFragVM_AssistedFactory>(4);
					mainFragVM_AssistedFactoryProvider = provider;
				}
				return provider;
			}

			private Provider<MainFragRepository> mainFragRepositoryProvider() {
				Provider<MainFragRepository> provider = mainFragRepositoryProvider;
				if (provider == null) {
					provider = new SwitchingProvider<MainFragRepository>(5);
					mainFragRepositoryProvider = provider;
				}
				return provider;
			}

			private Provider<RandomVM_AssistedFactory> randomVM_AssistedFactoryProvider() {
				Provider<RandomVM_AssistedFactory> provider = randomVM_AssistedFactoryProvider;
				if (provider == null) {
					provider = new SwitchingProvider<RandomVM_AssistedFactory>(6);
					randomVM_AssistedFactoryProvider = provider;
				}
				return provider;
			}

			private Provider<TabListVM_AssistedFactory> tabListVM_AssistedFactoryProvider() {
				Provider<TabListVM_AssistedFactory> provider = tabListVM_AssistedFactoryProvider;
				if (provider == null) {
					// Ids are not in declaration order: 8 and 9 are the TabList and TimeList
					// factories, while 7 is tabListRepositoryProvider further down.
					provider = new SwitchingProvider<TabListVM_AssistedFactory>(8);
					tabListVM_AssistedFactoryProvider = provider;
				}
				return provider;
			}

			private Provider<TimeListVM_AssistedFactory> timeListVM_AssistedFactoryProvider() {
				Provider<TimeListVM_AssistedFactory> provider = timeListVM_AssistedFactoryProvider;
				if (provider == null) {
					provider = new SwitchingProvider<TimeListVM_AssistedFactory>(9);
					timeListVM_AssistedFactoryProvider = provider;
				}
				return provider;
			}

			private Provider<TabListRepository> tabListRepositoryProvider() {
				Provider<TabListRepository> provider = tabListRepositoryProvider;
				if (provider == null) {
					// Id 7 maps to tabListRepository(); three factories share this provider.
					provider = new SwitchingProvider<TabListRepository>(7);
					tabListRepositoryProvider = provider;
				}
				return provider;
			}

			@Override
			public void injectHostActivity(HostActivity activity) {
				injectHostActivity2(activity);
			}

			@Override
			public void injectLockActivity(LockActivity activity) {
				injectLockActivity2(activity);
			}

			@Override
			public void injectMainActivity(MainActivity activity) {
			}

			@Override
			public void injectDeleteActivity(DeleteActivity activity) {
			}

			@Override
			public void injectEditActivity(EditActivity activity) {
				injectEditActivity2(activity);
			}

			@Override
			public void injectSuperEditActivity(SuperEditActivity activity) {
				injectSuperEditActivity2(activity);
			}

			@Override
			public void injectFileActivity(FileActivity activity) {
				injectFileActivity2(activity);
			}

			@Override
			public void injectSearchActivity(SearchActivity activity) {
				injectSearchActivity2(activity);
			}

			@Override
			public void injectShareRecActivity(ShareRecActivity activity) {
			}

			@Override
			public void injectWebDetailActivity(WebDetailActivity activity) {
				injectWebDetailActivity2(activity);
			}

			@Override
			public void injectTypeTipActivity(TypeTipActivity activity) {
				injectTypeTipActivity2(activity);
			}

			@Override
			public void injectPatternActivity(PatternActivity activity) {
			}

			@Override
			public void injectCloundActivity(CloundActivity activity) {
				injectCloundActivity2(activity);
			}

			@Override
			public void injectPhotoLinkActivity(PhotoLinkActivity activity) {
				injectPhotoLinkActivity2(activity);
			}

			@Override
			public void injectSettingsActivity(SettingsActivity activity) {
				injectSettingsActivity2(activity);
			}

			@Override
			public void injectSelectThemeActivity(SelectThemeActivity activity) {
				injectSelectThemeActivity2(activity);
			}

			@Override
			public void injectTipsManagerActivity(TipsManagerActivity activity) {
			}

			@Override
			public void injectTipsTreeManagerActivity(TipsTreeManagerActivity activity) {
			}

			@Override
			public void injectTagManagerActivity(TagManagerActivity activity) {
			}

			private CloundActivity injectCloundActivity2(CloundActivity instance) {
				// Each helper of this form assigns the root's single SPUtils to the instance's
				// spUtils field, creating it on first use, so all receivers in every activity
				// component get the same object.
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private HostActivity injectHostActivity2(HostActivity instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private LockActivity injectLockActivity2(LockActivity instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private EditActivity injectEditActivity2(EditActivity instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private SuperEditActivity injectSuperEditActivity2(SuperEditActivity instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private FileActivity injectFileActivity2(FileActivity instance) {
				// Calls sPUtils() so the SPUtils is created if needed, but stores nothing on the
				// activity; requireNonNull throws NullPointerException for a null instance.
				DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				Objects.requireNonNull(instance);
				return instance;
			}

			private SearchActivity injectSearchActivity2(SearchActivity instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private WebDetailActivity injectWebDetailActivity2(WebDetailActivity instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private TypeTipActivity injectTypeTipActivity2(TypeTipActivity instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private PhotoLinkActivity injectPhotoLinkActivity2(PhotoLinkActivity instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private SelectThemeActivity injectSelectThemeActivity2(SelectThemeActivity instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private LockRepository injectLockRepository(LockRepository instance) {
				// Called from lockRepository() before publication, so every LockRepository seen
				// through this component already has spUtils set.
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private MainFragRepository injectMainFragRepository(MainFragRepository instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			private TabListRepository injectTabListRepository(TabListRepository instance) {
				instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
				return instance;
			}

			// Dispatches to the binding selected by id.
			public final class SwitchingProvider<T> implements Provider<T> {
				/**
				 * Fixed at construction; get() handles 0 to 9.
				 */
				private final int id;

				public SwitchingProvider(int id) {
					this.id = id;
				}

				@Override
				@SuppressWarnings("unchecked")
				public T get() {
					// Each case returns the accessor result for its id. Repository ids 1, 3, 5 and
					// 7 return memoized instances, and factory ids 0, 2, 4, 6, 8 and 9 return new
					// factories. Example: a provider built with id 7 returns tabListRepository(),
					// the same object on every call.
					switch (id) {
						case 0:  {
							return (T) ActivityCImpl.this.editViewModel_AssistedFactory();
						}
						case 1:  {
							return (T) ActivityCImpl.this.editRepository();
						}
						case 2:  {
							return (T) ActivityCImpl.this.lockModel_AssistedFactory();
						}
						case 3:  {
							return (T) ActivityCImpl.this.lockRepository();
						}
						case 4:  {
							return (T) ActivityCImpl.this.mainFragVM_AssistedFactory();
						}
						case 5:  {
							return (T) ActivityCImpl.this.mainFragRepository();
						}
						case 6:  {
							return (T) ActivityCImpl.this.randomVM_AssistedFactory();
						}
						case 7:  {
							return (T) ActivityCImpl.this.tabListRepository();
						}
						case 8:  {
							return (T) ActivityCImpl.this.tabListVM_AssistedFactory();
						}
						case 9:  {
							return (T) ActivityCImpl.this.timeListVM_AssistedFactory();
						}
						default:  {
							// An id outside 0 to 9 throws AssertionError carrying that id.
							throw new AssertionError(id);
						}
					}
				}
			}

			/**
			 * Builder for a fragment component; fragment(...) must be called with a non-null
			 * Fragment before build().
			 */
			public final class FragmentCBuilder implements AppApplication_HiltComponents.FragmentC.Builder {
				private Fragment fragment;

				private FragmentCBuilder() {
				}

				@Override
				public FragmentCBuilder fragment(Fragment fragmentParam) {
					this.fragment = Objects.requireNonNull(fragmentParam);
					return this;
				}

				@Override
				public AppApplication_HiltComponents.FragmentC build() {
					lIiu4e28I.lIu4e28lii.lu4e28Li1LL.IL1Iii.lu4e28Li1LL.L11丨丨丨1(fragment, Fragment.class);
					return new FragmentCImpl(fragment);
				}
			}

			/**
			 * Child of ActivityCImpl, so its ViewModel factory reuses the activity component's
			 * providers and repositories.
			 */
			public final class FragmentCImpl extends AppApplication_HiltComponents.FragmentC {
				private final Fragment fragment;

				private FragmentCImpl(Fragment fragmentParam) {
					this.fragment = fragmentParam;
				}

				@Override
				public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
					return new ViewWithFragmentCBuilder();
				}

				@Override
				public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
					// Calls this class's own provideFactory, which uses the fragment as owner, not
					// the activity version.
					return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
				}

				@Override
				public void injectMainFragment(MainFragment fragment) {
				}

				@Override
				public void injectTabListFragment(TabListFragment fragment) {
					injectTabListFragment2(fragment);
				}

				@Override
				public void injectTimeFragment(TimeFragment fragment) {
					injectTimeFragment2(fragment);
				}

				@Override
				public void injectRandomFragment(RandomFragment fragment) {
					injectRandomFragment2(fragment);
				}

				@Override
				public void injectSelectColorDialog(SelectColorDialog dialog) {
					injectSelectColorDialog2(dialog);
				}

				@Override
				public void injectSettingsFragment(SettingsFragment fragment) {
				}

				private TimeFragment injectTimeFragment2(TimeFragment instance) {
					instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
					return instance;
				}

				private TabListFragment injectTabListFragment2(TabListFragment instance) {
					instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
					return instance;
				}

				private RandomFragment injectRandomFragment2(RandomFragment instance) {
					instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
					return instance;
				}

				private SelectColorDialog injectSelectColorDialog2(SelectColorDialog instance) {
					instance.spUtils = DaggerAppApplication_HiltComponents_SingletonC.this.sPUtils();
					return instance;
				}

				/**
				 * Mirrors the activity version, but uses the fragment as owner and its arguments
				 * as defaults. The assisted factory map comes from the enclosing ActivityCImpl, so
				 * fragment ViewModels use the same TabListRepository and other repositories as the
				 * activity component.
				 */
				private ViewModelProvider.Factory provideFactory() {
					Fragment fragment = this.fragment;
					Application applicationContext = (Application) DaggerAppApplication_HiltComponents_SingletonC.this.applicationContextModule.applicationContext.getApplicationContext();
					Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
					Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> assistedFactories = ActivityCImpl.this.mapOfStringAndProviderOfViewModelAssistedFactoryOf();
					// Reads the fragment's arguments field directly; null when no arguments were
					// set.
					Bundle arguments = fragment.mArguments;
					SavedStateViewModelFactory delegateFactory = new SavedStateViewModelFactory(applicationContext, fragment, arguments);
					return new HiltViewModelFactory(fragment, arguments, delegateFactory, assistedFactories);
				}

				/**
				 * Builder for a view component tied to a fragment; view(...) must be called with a
				 * non-null View before build().
				 */
				public final class ViewWithFragmentCBuilder implements AppApplication_HiltComponents.ViewWithFragmentC.Builder {
					private View view;

					private ViewWithFragmentCBuilder() {
					}

					@Override
					public ViewWithFragmentCBuilder view(View viewParam) {
						this.view = Objects.requireNonNull(viewParam);
						return this;
					}

					@Override
					public AppApplication_HiltComponents.ViewWithFragmentC build() {
						lIiu4e28I.lIu4e28lii.lu4e28Li1LL.IL1Iii.lu4e28Li1LL.L11丨丨丨1(view, View.class);
						return new ViewWithFragmentCImpl(view);
					}
				}

				public final class ViewWithFragmentCImpl extends AppApplication_HiltComponents.ViewWithFragmentC {
					/**
					 * Keeps no state; the view is not stored.
					 */
					private ViewWithFragmentCImpl(View viewParam) {

					}
				}
			}

			/**
			 * Builder for a view component attached to the activity component; the view must be
			 * non-null.
			 */
			public final class ViewCBuilder implements AppApplication_HiltComponents.ViewC.Builder {
				private View view;

				private ViewCBuilder() {
				}

				@Override
				public ViewCBuilder view(View viewParam) {
					this.view = Objects.requireNonNull(viewParam);
					return this;
				}

				@Override
				public AppApplication_HiltComponents.ViewC build() {
					lIiu4e28I.lIu4e28lii.lu4e28Li1LL.IL1Iii.lu4e28Li1LL.L11丨丨丨1(view, View.class);
					return new ViewCImpl(view);
				}
			}

			/**
			 * Holds no fields and provides nothing.
			 */
			public final class ViewCImpl extends AppApplication_HiltComponents.ViewC {
				private ViewCImpl(View viewParam) {

				}
			}
		}
	}
}
