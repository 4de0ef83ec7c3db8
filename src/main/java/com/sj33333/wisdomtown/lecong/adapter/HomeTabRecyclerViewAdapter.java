/*
 * Binds HomeTabBean's tab list to RecyclerView rows, each row being item_home_tab used as a
 * TextView whose selected state mirrors the tab's selection flag. Taps and long presses are passed
 * by adapter position to an optional listener. The adapter does not watch the bean, so whoever
 * changes flags or the list must notify it before rows redraw.
 */
package com.sj33333.wisdomtown.lecong.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.bean.HomeTabBean;

/**
 * One item per home tab with its name; the selected one is marked.
 */
public class HomeTabRecyclerViewAdapter extends RecyclerView.Adapter<HomeTabRecyclerViewAdapter.ViewHolder> {
    /**
     * Held by reference; its list is read again at every bind and count.
     */
    private HomeTabBean homeTabBean;
    private OnItemClickListener onItemClickListener;

    public HomeTabRecyclerViewAdapter(HomeTabBean homeTabBean) {
        this.homeTabBean = homeTabBean;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_home_tab's root view to be a TextView.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeTabBean.HomeTab homeTab = homeTabBean.getHomeTabs().get(position);
        holder.name.setText(homeTab.getName());
        // Set on every bind, so a recycled row does not keep an old mark.
        holder.name.setSelected(homeTab.isSelection());
        holder.name.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at click time rather than taken from the bound
                // position, so it follows moved items; it can be NO_POSITION (-1) while a layout
                // change is pending.
                onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
        holder.name.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onLongClick(holder.getAdapterPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no row is bound.
        return homeTabBean.getHomeTabs() == null ? 0 : homeTabBean.getHomeTabs().size();
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    /**
     * The row view itself is the TextView, so name is the item view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
