/*
 * Builds a fixed engine configuration from a mutable ConfigBuilder. Extensions first edit the
 * builder through addExtensions. The constructor then assembles the interceptor list: the
 * builder's own interceptors, then one looked up per registered type. It picks the sink factory
 * and calls that factory once with the extension list. The builder's types and extensions lists
 * are taken by reference, not copied, so later changes to them show through here.
 */
package app.config;

import app.engine.ConfirmPanel;

import app.marker.Flag;

import app.registry.ShowCompletionRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 引擎配置，由[ConfigBuilder]构建。
 *
 * 所有字段均为final，构造后不可更改。
 */
public final class Configuration2 {

    /**
     * 拦截器链：
     * 1. 用户指定的拦截器
     * 2. 构建器中各类型对应的拦截器
     */
    public final ArrayList interceptors;

    /**
     * 事件接收端工厂。
     * 未指定时使用[DefaultSinkFactory]。
     */
    public final SinkFactory sinkFactory;

    /**
     * 构建器中注册的类型列表。
     */
    public final ArrayList types;

    /**
     * 扩展列表
     */
    public final ArrayList sources;

    /**
     * 可在构建阶段修改[ConfigBuilder]的扩展。
     */
    public interface ConfigExtension extends Flag {
        /**
         * Receives the builder itself from addExtensions and may change its public lists and
         * sinkFactory before construction.
         */
        void apply(ConfigBuilder builder);
    }

    /**
     * Configuration的构建器。
     */
    public static final class ConfigBuilder {

        /**
         * 用户指定的拦截器，按注册顺序保存。
         */
        public final ArrayList interceptors = new ArrayList();

        /**
         * 扩展列表。
         */
        public final ArrayList extensions = new ArrayList();

        /**
         * 注册的类型列表。
         */
        public final ArrayList types = new ArrayList();

        /**
         * 需要加入对应拦截器的类型集合，取自[ConfirmPanel.DEFAULT_TYPES]。
         */
        public final LinkedHashSet typeClasses = ConfirmPanel.DEFAULT_TYPES;

        /**
         * 事件接收端的可选工厂。
         * 若不设置，默认使用[DefaultSinkFactory]。
         */
        public SinkFactory sinkFactory;

        /**
         * 让实现了[ConfigExtension]的扩展配置本构建器，其余扩展被忽略。
         */
        public final void addExtensions(Set extensions) {
            // A null set throws at once; an empty set leaves the builder unchanged.
            if (extensions == null) {
                throw new NullPointerException("extensions must not be null");
            }
            // Every element must be a Flag or the loop throws ClassCastException; extensions run
            // in the set's iteration order.
            for (final Flag extension : (Set<Flag>) extensions) {
                if (extension instanceof ConfigExtension) {
                    ((ConfigExtension) extension).apply(this);
                    continue;
                }
            }
        }
    }

    /**
     * 创建Configuration实例。
     *
     * 拦截器列表按以下顺序组装：
     *   1. 用户通过构建器指定的拦截器
     *   2. 构建器类型集合中各类型对应的拦截器
     *
     * sinkFactory：若未指定，使用[DefaultSinkFactory]。
     * 构造结束时用扩展列表创建一次事件接收端。
     */
    public Configuration2(ConfigBuilder builder) {

        ArrayList xx = builder.interceptors;
        // The builder field is final and initialised to ConfirmPanel.DEFAULT_TYPES, so this is
        // always that shared set instance.
        Set typeClasses = builder.typeClasses;

        LinkedHashSet clears = ConfirmPanel.DEFAULT_TYPES;
        ArrayList interceptors = new ArrayList();

        // 用户指定的拦截器
        interceptors.addAll(xx);
        // 按类型加入对应的拦截器
        for (Object clear : typeClasses) {
            // For example, interceptors [a, b] and types {T1, T2} give [a, b, lookup(T1),
            // lookup(T2)], each lookup result added as returned.
            Object flag = ConfirmPanel.TYPE_INTERCEPTORS.get(clear);
            interceptors.add(flag);
        }

        this.interceptors = interceptors;

        // 未指定时使用默认工厂
        Object sinkFactory = builder.sinkFactory;
        if (sinkFactory == null) {
            sinkFactory = new DefaultSinkFactory();
        }

        this.sinkFactory = (SinkFactory) sinkFactory;
        this.types = builder.types;

        // 扩展
        this.sources = builder.extensions;
        // This runs last because it reads this.sources; the sink is created from the extensions
        // together with an empty map.
        ShowCompletionRunnable mm = new ShowCompletionRunnable(this.sources, Collections.emptyMap());
        this.sinkFactory.createSink(mm);
    }
}
