/*
 * Screen contract for a shared toolbar layout: getLayout wraps the implementer's content layout
 * inside the common base layout, and the other methods set the title, icons and click listeners.
 */
package com.norrotix.winandroid.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.winandroid.library.R;

public interface IView {

    int setLayoutId();

    default View getLayout(Context context){
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_base,null);
        // Passing root with attachToRoot false gives the content view layout params without
        // attaching it; the view is then inserted at index 0 of the content container.
        View view = LayoutInflater.from(context).inflate(setLayoutId(),root,false);
        ((ViewGroup)root.findViewById(R.id.content)).addView(view,0);
        return root;
    }

    void setToolbarTitle(int title);

    void setToolbarTitle(String title);

    void setTitleLeftClickLisenter(View.OnClickListener onClickLisenter);

    void setTitleRightClickLisenter(View.OnClickListener onClickLisenter);

    void setLeftIcon(int leftIcon);

    void setRightIcon(int rightIcon);


}
