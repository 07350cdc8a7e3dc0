/*
 * Base ViewHolder for RecyclerView rows: the constructor binds ButterKnife fields on the item
 * view, and subclasses fill in the row in setData.
 */
package com.norrotix.winandroid.library.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * <p>描述：RecyclerView 通用 Holder</p>
 */

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder{
    public BaseHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public abstract void setData(T data , int position);
}
