/*
 * Every read filters by the type column, and reads that return rows sort by dbId. Slices taken
 * with LIMIT and OFFSET therefore line up from one call to the next.
 */
package com.example.wzcxd2b.study.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.wzcxd2b.study.model.Question;

import java.util.List;

/**
 * Queries over the stored questions of one subject (type), in the order they were stored.
 */
@Dao
public interface QuestionDao {
    /**
     * Returns the first limit questions by dbId; for example, limit 100 gives at most 100 rows.
     */
    @Query("SELECT * FROM questions WHERE type = :type ORDER BY dbId LIMIT :limit")
    List<Question> getTopQuestionsByType(String type, int limit);

    /** limit questions from offset on; ExamLoader passes Integer.MAX_VALUE, 0 for all of them. */
    @Query("SELECT * FROM questions WHERE type = :type ORDER BY dbId LIMIT :limit OFFSET :offset")
    List<Question> getQuestionsByType(String type, int limit, int offset);

    /** The highest page stored (pagenum), null when none is. */
    @Query("SELECT MAX(CAST(pagenum AS INTEGER)) FROM questions WHERE type = :type")
    Integer getMaxPageByType(String type);

    /**
     * Returns only rows whose isAnswered is 1.
     */
    @Query("SELECT * FROM questions WHERE type = :type AND isAnswered = 1 ORDER BY dbId")
    List<Question> getAnsweredQuestionsByType(String type);

    @Query("SELECT COUNT(*) FROM questions WHERE type = :type")
    int getCountByType(String type);

    @Query("SELECT COUNT(*) FROM questions WHERE type = :type AND isAnswered = 1")
    int getAnsweredCountByType(String type);

    /**
     * Room finds the row by the entity's primary key and rewrites its columns.
     */
    @Update
    void updateQuestion(Question question);

    /**
     * The whole list goes in one call, and Room's default conflict strategy aborts on a duplicate
     * key.
     */
    @Insert
    void insertQuestions(List<Question> questions);
}
