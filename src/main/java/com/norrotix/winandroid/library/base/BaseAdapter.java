package com.norrotix.winandroid.library.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list held by reference, not copied, so a null list shows zero items. All view
 * types inflate the same layout, and viewType only reaches getHolder.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    private List<T> mInfos;

    OnItemClickListener<T> mItemClickListener;

    public BaseAdapter(List<T> mInfos) {
        this.mInfos = mInfos;
    }

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
        // position is captured at bind time, while the list is read at click time. If the list
        // changes without a rebind, the click reports whatever item is now at that index.
        holder.itemView.setOnClickListener((view) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position, mInfos.get(position));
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
