/*
 * Adapter showing one full-width TextView per note title and reporting clicks through
 * OnItemClickListener. setDataAndNotify copies the items into the adapter's own list, so later
 * changes to the caller's list do not show until it is called again, and a null list clears all
 * rows.
 */
package com.syvetor.drama.review.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.review.bean.NoteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记列表：每项显示笔记标题，点击选中这本笔记。
 */
public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(NoteBean noteBean);
    }

    private final List<NoteBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataAndNotify(List<NoteBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code with no layout file; the width matches the parent and the height
        // wraps the title.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NoteViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        final NoteBean note = data.get(position);
        holder.titleTv.setText(note.getTitle());
        // A new click listener is set on every bind, so a recycled row reports the note it now
        // shows; the listener field is read at click time, so calling setOnItemClickListener after
        // binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(note);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;

        NoteViewHolder(TextView itemView) {
            super(itemView);
            titleTv = itemView;
        }
    }
}
