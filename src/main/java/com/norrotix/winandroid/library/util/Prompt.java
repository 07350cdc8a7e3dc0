package com.norrotix.winandroid.library.util;

/**
 * Kind of a TSnackbar message; each kind carries the bar's background colour (ARGB).
 */
public enum Prompt {

    //成功
    SUCCESS(0xFF2DB86A),

    //失败
    ERROR(0xFFEB1C27);

    private final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
