/*
 * Runs each exam_records operation directly against the given RoomDatabase. Writes run in a
 * transaction that commits only when the step returns. Every read goes through query, which builds
 * a zero-argument RoomSQLiteQuery. The read then either maps cursor rows into ExamRecord objects
 * by column name or takes a single int. Each cursor is closed in a finally block, so an exception
 * during mapping still releases it.
 */
package com.example.wzcxd2b.exam.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import exam.db.ExamRecordClearer;
import exam.db.ExamRecordInserter;

import model.ExamRecord;

/**
 * ExamRecordDao on Room: inserts go through ExamRecordInserter, deleting through
 * ExamRecordClearer, reads through pooled RoomSQLiteQuery objects.
 */
public final class ExamRecordDao_Impl implements ExamRecordDao {
    private final RoomDatabase db;
    private final ExamRecordInserter inserter;
    private final ExamRecordClearer clearer;

    public ExamRecordDao_Impl(RoomDatabase db) {
        this.db = db;
        this.inserter = new ExamRecordInserter(db);
        this.clearer = new ExamRecordClearer(db);
    }

    @Override
    public void insert(ExamRecord record) {
        // Room throws here when a blocking call is made inside a suspending transaction on this
        // thread.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // An exception from the inserter skips setTransactionSuccessful, so endTransaction rolls
        // the row back.
        try {
            inserter.insert(record);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction and released in the outer finally. It
        // therefore goes back to the clearer even when beginning or ending the transaction throws.
        SupportSQLiteStatement statement = clearer.acquire();
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            clearer.release(statement);
        }
    }

    @Override
    public List<ExamRecord> getAllRecords() {
        List<ExamRecord> records = new ArrayList<>();
        // Highest id comes first, which the interface calls newest first.
        Cursor cursor = query("SELECT * FROM exam_records ORDER BY id DESC");
        try {
            while (cursor.moveToNext()) {
                records.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    @Override
    public ExamRecord getLatestRecord() {
        Cursor cursor = query("SELECT * FROM exam_records ORDER BY id DESC LIMIT 1");
        try {
            // moveToFirst is false only on an empty table, and that case gives null.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public int getRecordCount() {
        return queryInt("SELECT COUNT(*) FROM exam_records");
    }

    @Override
    public int getTotalWrongCount() {
        return queryInt("SELECT SUM(wrongCount) FROM exam_records");
    }

    @Override
    public int getTotalAnsweredCount() {
        return queryInt("SELECT SUM(totalQuestions) FROM exam_records");
    }

    /** The first column of the first row; an empty table's SUM is NULL, read as 0. */
    private int queryInt(String sql) {
        Cursor cursor = query(sql);
        try {
            // COUNT and SUM without GROUP BY always yield exactly one row, so the 0 branch is
            // reached only by a cursor with no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Runs a query without arguments; the pooled query object is released once it has run. */
    private Cursor query(String sql) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        try {
            // With false and null, the cursor comes back as the query produced it, with no
            // cancellation signal.
            return DBUtil.query(db, statement, false, null);
        } finally {
            statement.release();
        }
    }

    private static ExamRecord read(Cursor cursor) {
        ExamRecord record = new ExamRecord();
        // Columns are found by name, so the column order of SELECT * does not matter. A missing
        // column throws IllegalArgumentException.
        record.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        record.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        record.totalQuestions = cursor.getInt(cursor.getColumnIndexOrThrow("totalQuestions"));
        record.correctCount = cursor.getInt(cursor.getColumnIndexOrThrow("correctCount"));
        record.wrongCount = cursor.getInt(cursor.getColumnIndexOrThrow("wrongCount"));
        record.score = cursor.getInt(cursor.getColumnIndexOrThrow("score"));
        record.examTime = cursor.getLong(cursor.getColumnIndexOrThrow("examTime"));
        record.examDate = cursor.getString(cursor.getColumnIndexOrThrow("examDate"));
        return record;
    }
}
