/*
 * Adds the visible half of the pay-password entry to BaseNumberCodeView: a centred row of
 * CODE_LENGTH framed boxes, placed above the keypad that the base constructor built. The base
 * class calls showCode after each key and on restoreViews. The boxes are refilled from the code's
 * length alone, so no digit ever reaches the screen.
 */
package com.norrotix.winandroid.library.widget.inputpassword.normal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotix.winandroid.library.widget.inputpassword.BaseNumberCodeView;

/**
 * The pay-password entry: a row of six boxes above the keypad. A box shows a dot for each digit
 * entered, never the digit itself.
 */
public class NumberCodeView extends BaseNumberCodeView {

    /**
     * One box per digit position, filled in order by the constructor loop; showCode relies on box
     * i standing for digit i.
     */
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];

    public NumberCodeView(Context context) {
        this(context, null);
    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(18);
            box.setTextColor(0xFF333333);
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(0xFFFFFFFF);
            frame.setStroke(dp(1), 0xFFCCCCCC);
            box.setBackground(frame);
            // Each box is 44dp square with 4dp on either side, so the six boxes take 6 × 52 =
            // 312dp of width.
            LayoutParams params = new LayoutParams(dp(44), dp(44));
            params.setMargins(dp(4), 0, dp(4), 0);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(24);
        // The boxes go above the keypad the base class has already added.
        addView(boxes, 0, params);
    }

    @Override
    protected void showCode(String code) {
        for (int i = 0; i < mBoxes.length; i++) {
            // Only the length counts here: for "123", boxes 0-2 get a dot and boxes 3-5 are
            // blanked; an empty code, as restoreViews sends, blanks all six.
            mBoxes[i].setText(i < code.length() ? "●" : "");
        }
    }
}
