/*
 * Supplies the collectDao delegate's value. Each invoke returns noteQuery() from
 * AppDataBase.DatabaseBuilder.getInstance(), and the delegate calls it only when its cache is
 * empty.
 */
package com.zallalin.now.modules.web;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.db.AppDataBase;

/**
 * 提供数据库访问对象
 */
public final class DaoProvider extends Lambda implements Function0 {
    public static final DaoProvider INSTANCE = new DaoProvider();

    public DaoProvider() {
        super(0);
    }

    /**
     * 返回数据库访问对象
     *
     * @return NoteQuery
     */
    @Override
    public final Object invoke() {
        return AppDataBase.DatabaseBuilder.getInstance().noteQuery();
    }
}
