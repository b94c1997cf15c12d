/*
 * Supplies the book DAO from the database instance that AppDataBase.getIntance returns.
 */
package com.zallalin.now.modules.main.settings

import com.zallalin.now.db.AppDataBase
import com.zallalin.now.db.BookDao

object BookDaoProvider : () -> BookDao {

    override fun invoke(): BookDao {
        return AppDataBase.getIntance().bookDao
    }
}
