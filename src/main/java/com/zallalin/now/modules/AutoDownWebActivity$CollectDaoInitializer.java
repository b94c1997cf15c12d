/*
 * Shared zero-argument function that returns the collect DAO from the app database singleton on
 * each call; it is the initializer for the activity's lazily cached DAO.
 */
package com.zallalin.now.modules;

import com.zallalin.now.db.AppDataBase;

import functions.Function0;

import runtime.LambdaBase;

public final class AutoDownWebActivity$CollectDaoInitializer extends LambdaBase implements Function0 {
    public static final AutoDownWebActivity$CollectDaoInitializer INSTANCE = new AutoDownWebActivity$CollectDaoInitializer();

    public AutoDownWebActivity$CollectDaoInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppDataBase.Companion.getInstance().collectdbDao();
    }
}
