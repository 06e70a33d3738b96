/*
 * Holds the one Room database of stored questions, in the file "question_bank.db". It is built on
 * the first getInstance call and shared after that, and QuestionDao is reached through
 * questionDao.
 */
package com.example.wzcxd2b.study.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.example.wzcxd2b.study.model.Question;

/**
 * The question bank's local store: one "questions" table, one instance per process.
 */
@Database(entities = {Question.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public abstract QuestionDao questionDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The inner check, made under the class lock, stops two racing threads from
                    // building two instances. The application context keeps the singleton from
                    // holding an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "question_bank.db").build();
                }
            }
        }
        return instance;
    }
}
