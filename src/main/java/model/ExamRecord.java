/*
 * Serializable plain data with public fields and no checks between them.
 */
package model;

import java.io.Serializable;

/**
 * One finished exam, a row of the exam_records table. The field names are the table's columns;
 * examTime is the time taken in milliseconds and examDate the day it was taken.
 */
public class ExamRecord implements Serializable {
    public long id;
    public String type;
    public int totalQuestions;
    public int correctCount;
    public int wrongCount;
    public int score;
    public long examTime;
    /**
     * Held as text, so its format is whatever the writer stored.
     */
    public String examDate;
}
