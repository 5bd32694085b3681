/*
 * A thin subclass that adds nothing: every argument goes straight to SQLiteAssetHelper, so copying
 * and version handling are entirely the library's.
 */
package app.lyrics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Opens a database bundled as assets/databases/&lt;name&gt;, copying it into the app's storage on
 * first use.
 */
public class BaseDatabaseHelper extends SQLiteAssetHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
