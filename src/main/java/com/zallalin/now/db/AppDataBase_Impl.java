/*
 * Implements the app's Room database over six SQLite tables: typedb, collectdb, ideadb, bookdb,
 * backupdb and tagdb. RoomDatabase calls createOpenHelper during setup, and the delegate passed to
 * RoomOpenHelper creates, validates or drops those tables and turns on foreign keys each time the
 * file opens. clearAllTables empties every table in one transaction, and createInvalidationTracker
 * lists the same six tables for change tracking. The nine accessor methods each create one DAO
 * object on first use, store it in a volatile field and return that same instance on every later
 * call.
 */
package com.zallalin.now.db;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.note.dao.BookRepository;
import app.note.dao.BookDaoImpl;
import app.note.dao.IdeaDao;
import app.note.dao.IdeaDao2;
import app.note.dao.IdeaFilterDao;
import app.note.dao.IdeaRangeDao;
import app.note.dao.NoteDao;
import app.note.dao.NoteDao2;
import app.note.dao.NoteQuery;
import app.note.dao.NoteQueryDao;
import app.note.dao.NoteRepository;
import app.note.dao.NoteSearchDao;
import app.note.dao.SearchDao;
import app.note.dao.TagDao;
import app.note.dao.TagDaoImpl;
import app.note.dao.TypeDao;
import app.note.dao.TypeDaoImpl;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.note.db.NoteCollectDao;

/**
 * Supplies the concrete schema, tracker and DAO accessors that AppDataBase declares; every DAO is
 * built with this instance, so they all share its open helper and invalidation tracker.
 */
public final class AppDataBase_Impl extends com.zallalin.now.db.AppDataBase {
    /**
     * Each of these volatile fields stays null until its accessor first runs; volatile lets the
     * unlocked first read in that accessor see a fully built DAO published by another thread.
     */
    public volatile TagDaoImpl noteDao;
    public volatile TypeDaoImpl typeshareDao;
    public volatile NoteSearchDao noteSearchDao;
    public volatile BookDaoImpl warningshareDao;
    public volatile NoteCollectDao searchDao;
    public volatile NoteDao2 notebookDao;
    public volatile IdeaDao normalsettingsDao;
    public volatile NoteDao typeDao;
    public volatile NoteQueryDao warningDao;

    /**
     * The returned helper comes from the factory chosen when the database was built, wrapped
     * around a RoomOpenHelper that decides whether to create, validate or destructively rebuild
     * the tables.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Because collectdb.type references typedb.typeId with ON DELETE CASCADE, deleting a
        // typedb row also deletes its collectdb rows, but only once onOpen has enabled foreign
        // keys. This text must match the foreign key built in onValidateSchema, or validation
        // fails.
        final String SQL_COLLECTDB = "CREATE TABLE IF NOT EXISTS `collectdb` (`collectId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `shortcut` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `editTime` INTEGER NOT NULL, `deleteTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `action` INTEGER NOT NULL, `isdelete` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `topTime` INTEGER NOT NULL, `host` TEXT NOT NULL, FOREIGN KEY(`type`) REFERENCES `typedb`(`typeId`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        // Schema version 1; the two strings after the delegate are the identity hash and the
        // legacy hash that RoomOpenHelper checks against room_master_table when it opens an
        // existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            // Creates all tables and records the schema identity hash.
            @Override
            public final void createAllTables(SupportSQLiteDatabase _CALLBACK_database) {
                // typedb.bookId is a plain integer with no foreign key, so removing a bookdb row
                // leaves its typedb rows in place.
                _CALLBACK_database.execSQL("CREATE TABLE IF NOT EXISTS `typedb` (`typeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `typeName` TEXT NOT NULL, `colorId` TEXT NOT NULL, `sum` INTEGER NOT NULL)");
                _CALLBACK_database.execSQL(SQL_COLLECTDB);
                // ideadb uses createTime as its autoincrement key, and its collectId has no
                // foreign key, so deleting a collectdb row does not remove matching ideadb rows.
                _CALLBACK_database.execSQL("CREATE TABLE IF NOT EXISTS `ideadb` (`createTime` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `collectId` INTEGER NOT NULL, `scrollY` INTEGER NOT NULL)");
                _CALLBACK_database.execSQL("CREATE TABLE IF NOT EXISTS `bookdb` (`bookId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `typeName` TEXT NOT NULL)");
                // backupdb is keyed by its time column; each backup row holds a name and its text.
                _CALLBACK_database.execSQL("CREATE TABLE IF NOT EXISTS `backupdb` (`time` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `text` TEXT NOT NULL)");
                _CALLBACK_database.execSQL("CREATE TABLE IF NOT EXISTS `tagdb` (`tagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL)");
                // room_master_table holds the hash that later opens compare against the hashes
                // passed to RoomOpenHelper.
                _CALLBACK_database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id keeps room_master_table at a single row, and INSERT OR REPLACE
                // overwrites that row instead of failing if it already exists.
                _CALLBACK_database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '822fc51f0ffd938f9af836c047b5e4be')");
            }

            // Compares each expected table layout with the one found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _CALLBACK_database) {
                // The Column arguments are name, SQL type, NOT NULL flag, position in the primary
                // key (1 for the key column, 0 for all others) and default value; each entry must
                // match the CREATE TABLE text above.
                HashMap hashMap = new HashMap(6);
                hashMap.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 1, null, 1));
                hashMap.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                hashMap.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                hashMap.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, 1));
                hashMap.put("colorId", new TableInfo.Column("colorId", "TEXT", true, 0, null, 1));
                hashMap.put("sum", new TableInfo.Column("sum", "INTEGER", true, 0, null, 1));
                // These are typedb's expected foreign keys and indices, both empty, so an index
                // added to the real table by hand would cause a mismatch.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo typedbInfo = new TableInfo("typedb", hashMap, hashSet, hashSet2);
                // TableInfo.read gets the live table's columns, foreign keys and indices from
                // SQLite, so equals compares the real layout with the expected one rather than
                // comparing SQL text.
                TableInfo typedbExisting = TableInfo.read(_CALLBACK_database, "typedb");
                // Checking stops at the first table that differs; the message names the table, the
                // entity class, and the expected and found layouts, and RoomOpenHelper raises it
                // as an error.
                if (!typedbInfo.equals(typedbExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "typedb(com.zallalin.now.bean.TypeBean).\n Expected:\n" + typedbInfo + "\n Found:\n" + typedbExisting);
                }
                HashMap hashMap2 = new HashMap(13);
                hashMap2.put("collectId", new TableInfo.Column("collectId", "INTEGER", true, 1, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap2.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                hashMap2.put("shortcut", new TableInfo.Column("shortcut", "TEXT", true, 0, null, 1));
                hashMap2.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("editTime", new TableInfo.Column("editTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("deleteTime", new TableInfo.Column("deleteTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap2.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, 1));
                hashMap2.put("isdelete", new TableInfo.Column("isdelete", "INTEGER", true, 0, null, 1));
                hashMap2.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0, null, 1));
                hashMap2.put("topTime", new TableInfo.Column("topTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(1);
                // The arguments are the referenced table, the ON DELETE action, the ON UPDATE
                // action, the local columns and the referenced columns; they mirror the clause in
                // SQL_COLLECTDB.
                hashSet3.add(new TableInfo.ForeignKey("typedb", "CASCADE", "NO ACTION", Arrays.asList("type"), Arrays.asList("typeId")));
                HashSet hashSet4 = new HashSet(0);
                TableInfo collectdbInfo = new TableInfo("collectdb", hashMap2, hashSet3, hashSet4);
                TableInfo collectdbExisting = TableInfo.read(_CALLBACK_database, "collectdb");
                if (!collectdbInfo.equals(collectdbExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "collectdb(com.zallalin.now.bean.NoteBean).\n Expected:\n" + collectdbInfo + "\n Found:\n" + collectdbExisting);
                }
                HashMap hashMap3 = new HashMap(4);
                hashMap3.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                hashMap3.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap3.put("collectId", new TableInfo.Column("collectId", "INTEGER", true, 0, null, 1));
                hashMap3.put("scrollY", new TableInfo.Column("scrollY", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo ideadbInfo = new TableInfo("ideadb", hashMap3, hashSet5, hashSet6);
                TableInfo ideadbExisting = TableInfo.read(_CALLBACK_database, "ideadb");
                if (!ideadbInfo.equals(ideadbExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "ideadb(com.zallalin.now.bean.IdeaBean).\n Expected:\n" + ideadbInfo + "\n Found:\n" + ideadbExisting);
                }
                HashMap hashMap4 = new HashMap(4);
                hashMap4.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                hashMap4.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
                hashMap4.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                hashMap4.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo bookdbInfo = new TableInfo("bookdb", hashMap4, hashSet7, hashSet8);
                TableInfo bookdbExisting = TableInfo.read(_CALLBACK_database, "bookdb");
                if (!bookdbInfo.equals(bookdbExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookdb(com.zallalin.now.bean.BookBean).\n Expected:\n" + bookdbInfo + "\n Found:\n" + bookdbExisting);
                }
                HashMap hashMap5 = new HashMap(3);
                hashMap5.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, 1));
                hashMap5.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap5.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(0);
                TableInfo backupdbInfo = new TableInfo("backupdb", hashMap5, hashSet9, hashSet10);
                TableInfo backupdbExisting = TableInfo.read(_CALLBACK_database, "backupdb");
                if (!backupdbInfo.equals(backupdbExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "backupdb(com.zallalin.now.bean.BackUpBean).\n Expected:\n" + backupdbInfo + "\n Found:\n" + backupdbExisting);
                }
                HashMap hashMap6 = new HashMap(3);
                hashMap6.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 1, null, 1));
                hashMap6.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap6.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                HashSet hashSet11 = new HashSet(0);
                HashSet hashSet12 = new HashSet(0);
                TableInfo tagdbInfo = new TableInfo("tagdb", hashMap6, hashSet11, hashSet12);
                TableInfo tagdbExisting = TableInfo.read(_CALLBACK_database, "tagdb");
                if (!tagdbInfo.equals(tagdbExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "tagdb(com.zallalin.now.bean.TagBean).\n Expected:\n" + tagdbInfo + "\n Found:\n" + tagdbExisting);
                }
                // Reached only when all six tables match, so the open continues with no error.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Runs when Room rebuilds the file destructively; any rows in the six tables are lost,
            // and registered callbacks are then told about the destructive migration.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _CALLBACK_database) {
                _CALLBACK_database.execSQL("DROP TABLE IF EXISTS `typedb`");
                _CALLBACK_database.execSQL("DROP TABLE IF EXISTS `collectdb`");
                _CALLBACK_database.execSQL("DROP TABLE IF EXISTS `ideadb`");
                _CALLBACK_database.execSQL("DROP TABLE IF EXISTS `bookdb`");
                _CALLBACK_database.execSQL("DROP TABLE IF EXISTS `backupdb`");
                _CALLBACK_database.execSQL("DROP TABLE IF EXISTS `tagdb`");
                // mCallbacks is null when no callbacks were added to the builder, so the null
                // check avoids iterating over nothing.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(_CALLBACK_database);
                    }
                }
            }

            // Runs only for a newly created file, after createAllTables, so callbacks can seed the
            // empty tables.
            @Override
            public final void onCreate(SupportSQLiteDatabase _CALLBACK_database) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(_CALLBACK_database);
                    }
                }
            }

            // Foreign keys are off by default in SQLite; the collectdb cascade needs them on.
            @Override
            public final void onOpen(SupportSQLiteDatabase _CALLBACK_database) {
                // mDatabase is stored before the tracker is set up, because the tracker and the
                // DAOs read the connection through this database.
                mDatabase = _CALLBACK_database;
                _CALLBACK_database.execSQL("PRAGMA foreign_keys = ON");
                // Installs the tracker's bookkeeping on this connection so that writes to the six
                // tables notify observers.
                internalInitInvalidationTracker(_CALLBACK_database);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(_CALLBACK_database);
                    }
                }
            }

            // Runs before any migration so that sync triggers left from an older schema do not
            // fire during table changes.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _CALLBACK_database) {
                DBUtil.dropFtsSyncTriggers(_CALLBACK_database);
            }

            // Nothing needs to happen after a migration because validation runs next and checks
            // the result.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _CALLBACK_database) {
            }
        }, "822fc51f0ffd938f9af836c047b5e4be", "822fc51f0ffd938f9af836c047b5e4be");
        // Fails fast if the configuration has no context, before any helper is built.
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The two false flags turn off the no-backup directory and data-loss recovery; a null
        // configuration.name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration build = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false);
        return configuration.sqliteOpenHelperFactory.create(build);
    }

    // Empties all six tables in one transaction; deferred foreign keys let collectdb and typedb
    // be cleared in any order.
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because the deletes and VACUUM block.
        super.assertNotMainThread();
        // The writable database is fetched before the transaction so the finally block can still
        // use _db if beginTransaction fails.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `typedb`");
            _db.execSQL("DELETE FROM `collectdb`");
            _db.execSQL("DELETE FROM `ideadb`");
            _db.execSQL("DELETE FROM `bookdb`");
            _db.execSQL("DELETE FROM `backupdb`");
            _db.execSQL("DELETE FROM `tagdb`");
            super.setTransactionSuccessful();
        } finally {
            // Running in finally closes the transaction even when a DELETE throws; in that case
            // setTransactionSuccessful was skipped, so the deletes roll back.
            super.endTransaction();
            // A full checkpoint moves write-ahead-log pages into the main file before VACUUM
            // rebuilds it, so the freed space can be returned.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty; only the six table names
        // are tracked for change notifications.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "typedb", "collectdb", "ideadb", "bookdb", "backupdb", "tagdb");
    }

    /**
     * No auto-migrations exist for schema version 1, so no migration spec classes are needed.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Returns an empty list, so any version change depends on migrations added through the
        // builder or on destructive rebuilding.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Lists each DAO type this database hands out; every list is empty because none of them needs
     * a type converter.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(BookRepository.class, Collections.emptyList());
        hashMap.put(TypeDao.class, Collections.emptyList());
        hashMap.put(IdeaDao2.class, Collections.emptyList());
        hashMap.put(TagDao.class, Collections.emptyList());
        hashMap.put(NoteQuery.class, Collections.emptyList());
        hashMap.put(NoteRepository.class, Collections.emptyList());
        hashMap.put(IdeaFilterDao.class, Collections.emptyList());
        hashMap.put(SearchDao.class, Collections.emptyList());
        hashMap.put(IdeaRangeDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked locking: the unlocked read avoids the lock once the DAO exists, and the
     * second check inside synchronized stops two racing threads from each building a BookDaoImpl.
     */
    @Override
    public final BookRepository getWikiList() {
        if (this.warningshareDao != null) {
            return this.warningshareDao;
        }
        synchronized (this) {
            if (this.warningshareDao == null) {
                this.warningshareDao = new BookDaoImpl(this);
            }
            return this.warningshareDao;
        }
    }

    @Override
    public final TypeDao getEdit() {
        if (this.typeshareDao != null) {
            return this.typeshareDao;
        }
        synchronized (this) {
            if (this.typeshareDao == null) {
                this.typeshareDao = new TypeDaoImpl(this);
            }
            return this.typeshareDao;
        }
    }

    @Override
    public final IdeaDao2 getPath() {
        if (this.normalsettingsDao != null) {
            return this.normalsettingsDao;
        }
        synchronized (this) {
            if (this.normalsettingsDao == null) {
                this.normalsettingsDao = new IdeaDao(this);
            }
            return this.normalsettingsDao;
        }
    }

    @Override
    public final TagDao getSearchList() {
        if (this.noteDao != null) {
            return this.noteDao;
        }
        synchronized (this) {
            if (this.noteDao == null) {
                this.noteDao = new TagDaoImpl(this);
            }
            return this.noteDao;
        }
    }

    @Override
    public final NoteQuery getMarkdowneditor() {
        if (this.notebookDao != null) {
            return this.notebookDao;
        }
        synchronized (this) {
            if (this.notebookDao == null) {
                this.notebookDao = new NoteDao2(this);
            }
            return this.notebookDao;
        }
    }

    @Override
    public final NoteRepository getGuide() {
        if (this.typeDao != null) {
            return this.typeDao;
        }
        synchronized (this) {
            if (this.typeDao == null) {
                this.typeDao = new NoteDao(this);
            }
            return this.typeDao;
        }
    }

    @Override
    public final IdeaFilterDao getWarning() {
        if (this.warningDao != null) {
            return this.warningDao;
        }
        synchronized (this) {
            if (this.warningDao == null) {
                this.warningDao = new NoteQueryDao(this);
            }
            return this.warningDao;
        }
    }

    @Override
    public final IdeaRangeDao getWarningshare() {
        if (this.searchDao != null) {
            return this.searchDao;
        }
        synchronized (this) {
            if (this.searchDao == null) {
                this.searchDao = new NoteCollectDao(this);
            }
            return this.searchDao;
        }
    }

    @Override
    public final SearchDao getSearch() {
        if (this.noteSearchDao != null) {
            return this.noteSearchDao;
        }
        synchronized (this) {
            if (this.noteSearchDao == null) {
                this.noteSearchDao = new NoteSearchDao(this);
            }
            return this.noteSearchDao;
        }
    }
}
