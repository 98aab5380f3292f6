/*
 * Supplies a prebuilt SQLite database: createDataBase copies massage.db from assets to the app's
 * database path, and openDataBase then opens it through SQLiteOpenHelper at version 1. The copy
 * must run before the first open. If it does not, getWritableDatabase creates an empty file and
 * calls the empty onCreate, leaving no tables, and the existence check would then skip the copy
 * from then on.
 */
package mahmoud.mhd.massage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database that ships in assets, copied once to the app's database path.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "massage.db";
    private final Context context;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is never replaced, so a changed asset does not reach a database that is
        // already on the device.
        if (file.exists()) {
            return;
        }
        // The databases folder may not exist before the first open, so it is created ahead of the
        // FileOutputStream.
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.close();
        in.close();
    }

    public void openDataBase() throws java.sql.SQLException {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
