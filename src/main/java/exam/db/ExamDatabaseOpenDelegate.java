/*
 * Tells Room's open helper how to create, drop, open and validate the single exam_records table at
 * schema version 1. Room calls createAllTables for a fresh file, onValidateSchema to compare the
 * stored table with the expected one, and dropAllTables during destructive migration. The
 * onCreate, onOpen and dropAllTables hooks relay the event to every callback in the database's
 * mCallbacks list and skip the relay when that list is null. onOpen also hands the opened database
 * to the ExamDatabase_Impl it shares state with.
 */
package exam.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.wzcxd2b.exam.db.ExamDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ExamDatabaseOpenDelegate extends RoomOpenHelper.Delegate {

    public final ExamDatabase_Impl databaseImpl;

    public ExamDatabaseOpenDelegate(ExamDatabase_Impl examDatabase_Impl) {
        // Passes 1 as the schema version Room compares with the version stored in the database
        // file.
        super(1);
        this.databaseImpl = examDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `exam_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `totalQuestions` INTEGER NOT NULL, `correctCount` INTEGER NOT NULL, `wrongCount` INTEGER NOT NULL, `score` INTEGER NOT NULL, `examTime` INTEGER NOT NULL, `examDate` TEXT)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into row 42 of Room's bookkeeping table, where Room reads it
        // back on later opens to check that the file matches this schema.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3120fe5e7877b6d04fc29c212c451d25')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `exam_records`");
        // The table is dropped first, so each onDestructiveMigration callback runs after
        // exam_records is gone.
        List list = this.databaseImpl.mCallbacks;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        List list = this.databaseImpl.mCallbacks;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        ExamDatabase_Impl examDatabase_Impl = this.databaseImpl;
        // The database reference and invalidation tracker are set before the loop, so both are in
        // place when each onOpen callback runs.
        examDatabase_Impl.mDatabase = supportSQLiteDatabase;
        examDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
        List list = examDatabase_Impl.mCallbacks;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes full-text-search sync triggers before a migration changes tables.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(8);
        // Each Column gives name, SQL type, not-null flag and primary-key position; only id has
        // position 1, and type and examDate are the two nullable columns, matching the CREATE
        // TABLE above.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        hashMap.put("totalQuestions", new TableInfo.Column("totalQuestions", "INTEGER", true, 0, null, 1));
        hashMap.put("correctCount", new TableInfo.Column("correctCount", "INTEGER", true, 0, null, 1));
        hashMap.put("wrongCount", new TableInfo.Column("wrongCount", "INTEGER", true, 0, null, 1));
        hashMap.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
        hashMap.put("examTime", new TableInfo.Column("examTime", "INTEGER", true, 0, null, 1));
        hashMap.put("examDate", new TableInfo.Column("examDate", "TEXT", false, 0, null, 1));
        // Empty foreign-key and index sets: the expected table has neither.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("exam_records", hashMap, hashSet, hashSet2);
        TableInfo existing = TableInfo.read(supportSQLiteDatabase, "exam_records");
        // Any mismatch with the table read from the file returns false, with a message naming the
        // entity and listing both expected and found tables.
        if (tableInfo.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "exam_records(com.example.wzcxd2b.exam.model.ExamRecord).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
    }
}
