/*
 * Reusable Room statement that deletes every row of exam_records, leaving the table itself in
 * place.
 */
package exam.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ExamRecordClearer extends SharedSQLiteStatement {

    public ExamRecordClearer(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM exam_records";
    }
}
