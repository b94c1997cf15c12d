/*
 * Supplies the type DAO from the database instance returned by AppDataBase.getIntance.
 */
package com.zallalin.now.modules.main.settings

import com.zallalin.now.db.AppDataBase
import app.note.dao.TypeDao

object TypeDaoProvider : () -> TypeDao {

        override fun invoke(): TypeDao {
            return AppDataBase.getIntance().typeDao
        }
}
