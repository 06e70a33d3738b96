/*
 * Connects ExamDatabase to Room. init keeps the configured callbacks, createOpenHelper routes
 * opening the SQLite file through ExamDatabaseOpenDelegate, and the invalidation tracker and the
 * DAO are built when first needed.
 */
package com.example.wzcxd2b.exam.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

import exam.db.ExamDatabaseOpenDelegate;

/**
 * ExamDatabase on the first commit's open delegate. The delegate is a class of its own, so the
 * callbacks and the open database it uses are public here; both are handed on to RoomDatabase's
 * own fields.
 */
public final class ExamDatabase_Impl extends ExamDatabase {
    public List<RoomDatabase.Callback> mCallbacks;
    public volatile SupportSQLiteDatabase mDatabase;
    private volatile ExamRecordDao examRecordDao;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        mCallbacks = configuration.callbacks;
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        // This writes RoomDatabase's own mDatabase, not the public field of the same name. It does
        // so before the base method runs, so base-class code sees the open database.
        super.mDatabase = db;
        super.internalInitInvalidationTracker(db);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper becomes the open helper's callback, so creating and opening the file go
        // through ExamDatabaseOpenDelegate.
        RoomOpenHelper callback = new RoomOpenHelper(config, new ExamDatabaseOpenDelegate(this),
                "3120fe5e7877b6d04fc29c212c451d25");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only exam_records is tracked, so Room observers of that table hear of writes made
        // through this database.
        return new InvalidationTracker(this, "exam_records");
    }

    @Override
    public void clearAllTables() {
        // exam_records is the only table, so the DAO's deleteAll, which runs in its own
        // transaction, empties the database.
        examRecordDao().deleteAll();
    }

    @Override
    public ExamRecordDao examRecordDao() {
        // This is double-checked locking. The volatile field publishes the finished DAO, and the
        // lock on this database makes every caller share one ExamRecordDao_Impl.
        if (examRecordDao == null) {
            synchronized (this) {
                if (examRecordDao == null) {
                    examRecordDao = new ExamRecordDao_Impl(this);
                }
            }
        }
        return examRecordDao;
    }
}
