/*
 * Opens the lyrics database file named by the caller through BaseDatabaseHelper, with a null
 * cursor factory and schema version 1.
 */
package app.lyrics;

import android.content.Context;

import app.lyrics.database.BaseDatabaseHelper;

public class LyricsDatabaseHelper extends BaseDatabaseHelper {

    public LyricsDatabaseHelper(Context context, String dbFileName) {
        super(context, dbFileName, null, 1);
    }
}
