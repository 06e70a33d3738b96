/*
 * Inserts one ExamRecord into exam_records, binding its eight fields to the statement's
 * placeholders in column order.
 */
package exam.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.ExamRecord;

public final class ExamRecordInserter extends EntityInsertionAdapter {

    public ExamRecordInserter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ExamRecord examRecord = (ExamRecord) obj;
        // id is bound as-is; the nullif in the query turns 0 into NULL so AUTOINCREMENT assigns a
        // fresh id.
        supportSQLiteStatement.bindLong(1, examRecord.id);
        String str = examRecord.type;
        // type and examDate are the only nullable columns, so a null string is bound with bindNull
        // rather than bindString.
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        supportSQLiteStatement.bindLong(3, examRecord.totalQuestions);
        supportSQLiteStatement.bindLong(4, examRecord.correctCount);
        supportSQLiteStatement.bindLong(5, examRecord.wrongCount);
        supportSQLiteStatement.bindLong(6, examRecord.score);
        supportSQLiteStatement.bindLong(7, examRecord.examTime);
        String str2 = examRecord.examDate;
        if (str2 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, str2);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT: inserting a nonzero id that already exists, say 5, aborts the statement with a
        // constraint error.
        return "INSERT OR ABORT INTO `exam_records` (`id`,`type`,`totalQuestions`,`correctCount`,`wrongCount`,`score`,`examTime`,`examDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }
}
