package com.zallalin.now.modules.web;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

/**
 * AutoDownWebActivity 列表数据委托，首次访问时创建列表并缓存，由生命周期观察者清空
 */
public final class AutoDownWebActivity$2 {
    /**
     * 列表数据初始化提供者
     */
    public final Function0 provider;
    /**
     * 缓存的列表实例
     * 初始为 null，第一次调用 getValue 时创建并缓存
     */
    public Object cachedValue;

    /**
     * 构造函数，初始化代理对象并注册生命周期观察者
     *
     * @param owner 拥有该代理的对象（即 AutoDownWebActivity 实例）
     * @param provider 列表数据初始化提供者
     */
    public AutoDownWebActivity$2(LifecycleOwner owner, ListProvider provider) {
        this.provider = provider;
        // The observer clears the cache later, so the next getValue builds a fresh list.
        owner.getLifecycle().addObserver(new AutoDownWebActivity$special$$inlined$autoCleans$2$1(owner, this));
    }

    /**
     * 获取列表数据实例
     *
     * @param thisRef 拥有该代理的对象（即 AutoDownWebActivity 实例）
     * @param property 属性信息（此处为 list 属性）
     * @return 列表实例
     */
    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter((LifecycleOwner) thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");

        Object cached = cachedValue;
        Object result;
        // A provider result of null would be requested again on every call, but the check below
        // throws first.
        if (cached == null) {
            // 第一次调用时初始化列表实例
            result = provider.invoke();
            cachedValue = result;
            Intrinsics.checkNotNull(cachedValue);
        } else {
            // 非第一次调用时直接返回缓存的列表实例
            result = cached;
        }
        return result;
    }

    @Override
    public final void finalize() {
    }
}
