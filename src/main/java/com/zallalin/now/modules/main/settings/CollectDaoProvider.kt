/*
 * Supplies the collect DAO from the database instance returned by AppDataBase.getIntance.
 */
package com.zallalin.now.modules.main.settings

import com.zallalin.now.db.AppDataBase
import com.zallalin.now.db.CollectdbDao

object CollectDaoProvider : () -> CollectdbDao {

    override fun invoke(): CollectdbDao {
        return AppDataBase.getIntance().collectDao
    }
}
