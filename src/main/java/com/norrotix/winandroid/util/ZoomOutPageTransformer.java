package com.norrotix.winandroid.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Animates ViewPager pages by their position. The centred page at 0 is full size and opaque, while
 * neighbours shrink to 85% and fade to 50% alpha. Both values bottom out once a page is 0.15 of a
 * width off centre. Pages more than one width away are hidden.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static float MIN_SCALE = 0.85f;//缩后最小比例
    private static float MIN_ALPHA = 0.5f;//透明度最小值

    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)

            // Off-screen pages become transparent, and their translation is reset so no earlier
            // offset stays on them.
            view.setAlpha(0); //改变alpha值，使其完全透明
            view.setTranslationX(0);

        } else if (position <= 1) { // [-1,1]

            // Example: position -0.1 gives scale 0.9 and alpha 0.5+(0.05/0.15)*0.5≈0.83; from
            // |position| 0.15 up to 1 the scale stays at 0.85 and the alpha at 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));//算出缩放比例，两边中间同时操作，而Math.max决定了图片的最小缩小值
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;//算出缩小后图片的上下的间距值
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;//算出缩小后图片的左右的间距值

            //横坐标跟随图片缩小而改变，移动方式是将总移动值均分给两边，解决图片重叠问题
            if (position < 0) {
                // Example: a 1000×1600 page at scale 0.85 has margins 75 and 120, so it moves
                // 75−60=15 px toward the centre.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            //缩放动画
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            //透明度随缩放比例线性变化
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            view.setAlpha(0);//改变alpha值
            view.setTranslationX(0);
        }
    }
}
