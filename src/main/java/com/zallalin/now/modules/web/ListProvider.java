/*
 * Supplies the list delegate's value. Each invoke returns a new empty ArrayList, so the list
 * starts empty at first use and again after its cache is cleared.
 */
package com.zallalin.now.modules.web;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * 笔记列表数据
 */
public final class ListProvider extends Lambda implements Function0 {
    public static final ListProvider INSTANCE = new ListProvider();

    public ListProvider() {
        super(0);
    }

    /**
     *
     * @return 新建的列表数据实例
     */
    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }
}
