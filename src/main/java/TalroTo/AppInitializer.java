/*
 * Discovers and runs startup initializers. discoverAndInitialize scans a metadata Bundle for
 * class-name keys whose value equals the startup marker string, records those that implement
 * Initializer, and hands each one to initializeComponent. That method builds an instance through
 * its no-argument constructor and initializes its dependencies depth-first before calling create,
 * then caches the result per class in mInitialized. A per-pass initializing set holds the current
 * dependency chain, so a class met twice on that chain is reported as a cycle. One shared
 * instance, created on the first getInstance call, holds the application Context that every create
 * call receives.
 */
package TalroTo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallalin.now.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import tracing.TraceCompat;

/**
 * AppInitializer是一个单例的引导程序（Bootstrapper），
 * 用于使用Context初始化应用程序的各个组件，并会遵守每个initializer的依赖项。
 *
 * @see Initializer
 */
public final class AppInitializer {

    public static final Object LOCK = new Object();

    @SuppressLint("StaticFieldLeak")
    public static volatile AppInitializer sInstance;

    public final Context mContext;
    public final HashSet<Class<? extends Initializer<?>>> mDiscovered;
    public final HashMap<Class<?>, Object> mInitialized;

    public AppInitializer(@NonNull Context context) {
        // The application context is kept rather than the caller's, so this long-lived singleton
        // does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    /**
     * AppInitializer是一个单例，用于确保初始化代码只运行一次。
     *
     * @param context 应用程序上下文。
     * @return 一个单例 {@link AppInitializer}。
     */
    @NonNull
    public static AppInitializer getInstance(@NonNull Context context) {
        // Only the first caller's context is used; later calls return the existing instance and
        // ignore their argument.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 从元数据中发现并运行注册到应用程序的 Initializers。
     *
     * @param metadata 包含组件注册信息的元数据 {@link Bundle}。
     */
    public final void discoverAndInitialize(@Nullable Bundle metadata) {
        String startup = mContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                String key;
                for (Iterator<String> keys = metadata.keySet().iterator(); keys.hasNext(); ) {
                    key = keys.next();
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        @SuppressWarnings("unchecked")
                        Class<? extends Initializer<?>> clazz = (Class<? extends Initializer<?>>) Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            mDiscovered.add(clazz);
                        }
                    }
                }
                for (Class<? extends Initializer<?>> component : mDiscovered) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * 初始化给定的 {@link Initializer}。
     *
     * @param component 需要初始化的 {@link Initializer} 类。
     * @param initializing 当前正在处理的 Initializers 的 {@link HashSet}。
     * @return 正在初始化的对象的实例。
     */
    public final Object initializeComponent(@NonNull Class<?> component, @NonNull HashSet<Class<?>> initializing) {
        boolean tracingEnabled = TraceCompat.isEnabled();
        try {
            if (tracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // Example: A depends on B and B depends on A. A and B are both on the chain when B
            // asks for A, so this throws; the catch blocks in B's call and then in A's call wrap
            // it in StartupException.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            if (!mInitialized.containsKey(component)) {
                // Added before dependencies are resolved so the cycle check can see it.
                initializing.add(component);
                try {
                    Initializer<?> initializer = (Initializer<?>) component.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = initializer.getDependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz : dependencies) {
                            if (!mInitialized.containsKey(clazz)) {
                                initializeComponent(clazz, initializing);
                            }
                        }
                    }
                    // Runs only after every listed dependency has been created.
                    result = initializer.create(mContext);
                    initializing.remove(component);
                    mInitialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = mInitialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
