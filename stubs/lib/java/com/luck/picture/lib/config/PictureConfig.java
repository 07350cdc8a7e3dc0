// Small stand-in for the PictureSelector library (com.luck.picture.lib), written for this project:
// only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Selection mode: one item. */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
