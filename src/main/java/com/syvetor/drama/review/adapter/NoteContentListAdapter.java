/*
 * Adapter that shows a note's excerpts plus one optional pending excerpt as rows of text, time and
 * a marker. setDataAndNotify rebuilds the whole list and remembers the pending item, and
 * onBindViewHolder compares each row against it by reference to decide whether the marker shows.
 */
package com.syvetor.drama.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 一本笔记中的摘录列表；待加入的新摘录排在最后，带“新”标记。
 */
public class NoteContentListAdapter extends RecyclerView.Adapter<NoteContentViewHolder> {

    private final List<NoteContentBean> data = new ArrayList<>();
    private NoteContentBean selectedContent;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public void setDataAndNotify(List<NoteContentBean> contents, NoteContentBean selected) {
        data.clear();
        if (contents != null) {
            data.addAll(contents);
        }
        // The pending item is appended after the contents, so three contents plus a selected item
        // give four rows with the selected one at position 3; a null contents list still leaves
        // room for it alone.
        selectedContent = selected;
        if (selected != null) {
            data.add(selected);
        }
        notifyDataSetChanged();
    }

    @Override
    public NoteContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_note_content_item, parent, false);
        return new NoteContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoteContentViewHolder holder, int position) {
        NoteContentBean content = data.get(position);
        holder.noteContentTv.setText(content.getText());
        // getTime is read as epoch milliseconds; one formatter per adapter is reused for every
        // row.
        holder.timeTv.setText(timeFormat.format(new Date(content.getTime())));
        // Reference comparison: an equal but distinct object inside contents does not get the
        // marker.
        holder.newIconTv.setVisibility(content == selectedContent ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
