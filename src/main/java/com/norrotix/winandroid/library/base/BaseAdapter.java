/*
 * RecyclerView adapter over a list of T. Subclasses supply one item layout and a holder. Each bind
 * sets the row's data and a click listener that reports the row's current position and item. A
 * null list counts as zero items.
 */
package com.norrotix.winandroid.library.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    /**
     * The list is kept by reference, so the caller's later changes to it are what getItemCount and
     * binding see.
     */
    private List<T> mInfos;

    /**
     * Optional; clicks do nothing while it is null.
     */
    OnItemClickListener<T> mItemClickListener;

    public BaseAdapter(List<T> infos) {
        this.mInfos = infos;
    }

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; viewType is only passed on to getHolder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(), parent, false);
        return getHolder(view, viewType);
    }

    protected abstract BaseHolder<T> getHolder(View itemView, int viewType);

    protected abstract int getLayoutId();

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        // The position is read at click time, so a row that a removal has moved reports its own
        // item; a row already removed reports nothing.
        holder.itemView.setOnClickListener((view) -> {
            int current = holder.getAdapterPosition();
            if (mItemClickListener != null && current != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(view, current, mInfos.get(current));
            }
        });

        if (mInfos == null) {
            holder.setData(null, position);
        } else {
            holder.setData(mInfos.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }


}
