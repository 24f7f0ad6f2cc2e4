/*
 * A single shared SQLiteOpenHelper opens question.db by its full path under the app's databases
 * folder. Its version is 1 and its create and upgrade hooks do nothing, so the tables already in
 * the file are used as they are. The first getInstance(Context) builds it; the no-argument
 * getInstance returns null until that call.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

/**
 * Holds the helper over question.db, as MainActivity copies it into the app's databases folder.
 */
public class QaRepository {
    private static QaRepository instance;

    public final SQLiteOpenHelper helper;

    private QaRepository(Context context) {
        File db = new File(Environment.getDataDirectory() + "/data/" + context.getPackageName()
                + "/databases", "question.db");
        helper = new SQLiteOpenHelper(context, db.getPath(), null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized QaRepository getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, so the helper holds no activity that called it
            // first.
            instance = new QaRepository(context.getApplicationContext());
        }
        return instance;
    }

    public static QaRepository getInstance() {
        return instance;
    }
}
