// Small stand-in for the PictureSelector library (com.luck.picture.lib), written for this project:
// only the members this app calls. The stand-in neither crops nor compresses: a picked file is
// reported as both the cropped and the compressed result, so each holds the picked file's path.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String mPath;

    public LocalMedia(String path) {
        mPath = path;
    }

    public boolean isCut() {
        return true;
    }

    public String getCutPath() {
        return mPath;
    }

    public boolean isCompressed() {
        return true;
    }

    public String getCompressPath() {
        return mPath;
    }
}
