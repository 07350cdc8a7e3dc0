/*
 * Opens a list file from the app's assets and reads it line by line as UTF-8. Each trimmed,
 * non-empty line names an asset that is copied into the external files directory under the same
 * relative path. Copying stops at the first IOException, which reaches the caller, and files
 * copied before it stay in place.
 */
package com.norrotix.winandroid.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Copies the assets named in a list file (itself an asset, one relative path per line, blank lines
 * skipped) into the app's external files dir, keeping each relative path.
 */
public class AssetCopyer {

    private final Context mContext;
    private final String mListFileName;

    public AssetCopyer(Context context, String listFileName) {
        mContext = context;
        mListFileName = listFileName;
    }

    public void copy() throws IOException {
        AssetManager assets = mContext.getAssets();
        File dir = mContext.getExternalFilesDir(null);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(mListFileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming drops surrounding spaces, so a line holding only whitespace counts as
                // blank and is skipped.
                String path = line.trim();
                if (path.isEmpty()) {
                    continue;
                }
                File file = new File(dir, path);
                // Nested paths such as a/b.txt need their folders to exist before the
                // FileOutputStream opens the file.
                file.getParentFile().mkdirs();
                try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    // read returns -1 at the end of the asset and may fill less than 8192 bytes,
                    // so only count bytes are written.
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}
