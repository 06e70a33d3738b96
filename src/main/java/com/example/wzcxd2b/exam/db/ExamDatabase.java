/*
 * Gives the process one Room database for exam records. It is built on the first getInstance call
 * and reused after that, and the DAO is reached through examRecordDao on that instance.
 */
package com.example.wzcxd2b.exam.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The exam records database. Its implementation is ExamDatabase_Impl, written by hand on
 * ExamDatabaseOpenDelegate; Room.databaseBuilder finds it by that name.
 */
public abstract class ExamDatabase extends RoomDatabase {
    private static volatile ExamDatabase instance;

    public abstract ExamRecordDao examRecordDao();

    public static ExamDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ExamDatabase.class) {
                if (instance == null) {
                    // Building from the application context keeps the singleton from holding an
                    // activity. The inner null check, made under the class lock, stops two threads
                    // that both passed the first check from building two databases on
                    // "exam_database".
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ExamDatabase.class, "exam_database").build();
                }
            }
        }
        return instance;
    }
}
