package com.norlavik.azkarnabavee.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies assets/database.db into the app's database directory, then leaves it in place.
 */
public class DatabaseHelper {
    private static String DB_PATH;
    private static String DB_NAME = "database.db";

    public static void copyDatabase(Context context) throws IOException {
        // DB_PATH must be set before databaseExists runs, because that method reads it.
        DB_PATH = context.getDatabasePath(DB_NAME).getPath();
        // The copy runs only when the file is absent, so an existing file is never replaced, even
        // if the bundled asset differs.
        if (!databaseExists(context)) {
            // The databases folder may not exist yet on first launch.
            new File(DB_PATH).getParentFile().mkdirs();
            File tempFile = new File(DB_PATH + ".tmp");
            // The streams are closed also when the copy throws.
            try (InputStream myInput = context.getAssets().open(DB_NAME);
                 //Open a temporary file as the output stream, so a cut-off copy is never taken for the db
                 OutputStream myOutput = new FileOutputStream(tempFile)) {
                //transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            }
            // Only a whole copy takes the db's name.
            tempFile.renameTo(new File(DB_PATH));
        }
    }

    private static boolean databaseExists(Context context) {
        File dbFile = new File(DB_PATH);
        return dbFile.exists();
    }
}
