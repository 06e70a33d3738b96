/*
 * Gives the path of the hidden .guid file in the app's private files directory; the file itself is
 * not created here.
 */
package app.storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own device id (the GUID) as a file.
 */
public final class FileLocator {
    private FileLocator() {
    }

    public static File locate(Context context) {
        return new File(context.getFilesDir(), ".guid");
    }
}
