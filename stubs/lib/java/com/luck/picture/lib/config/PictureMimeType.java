// Small stand-in for the PictureSelector library (com.luck.picture.lib), written for this project:
// only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The kind of media to pick: images (the only kind this stand-in picks). */
    public static int ofImage() {
        return 1;
    }
}
