/*
 * Declares the operations on exam_records: single inserts, full reads in newest-first order, a
 * count, two sums and clearing the table.
 */
package com.example.wzcxd2b.exam.db;

import java.util.List;

import model.ExamRecord;

/**
 * Access to the exam_records table. The sums count over every stored exam and are 0 when there is
 * none.
 */
public interface ExamRecordDao {
    void insert(ExamRecord record);

    /** Newest first. */
    List<ExamRecord> getAllRecords();

    int getRecordCount();

    /** The newest record, or null when the table is empty. */
    ExamRecord getLatestRecord();

    int getTotalWrongCount();

    int getTotalAnsweredCount();

    void deleteAll();
}
