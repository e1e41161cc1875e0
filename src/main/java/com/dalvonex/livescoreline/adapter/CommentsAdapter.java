/*
 * Binds each Comments entry in the list it is given to one item_comment row, showing its formatted
 * time and its text. It keeps the caller's list rather than a copy, so the owner changes that list
 * and then calls the adapter's notify methods.
 */
package com.dalvonex.livescoreline.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.model.Comments;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Shows one row per comment: its time and its text.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    private final List<Comments> list;
    /**
     * Uses the device locale, without a year; in English a time shows as, for example, "18 Dec,
     * 07:30 PM".
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault());

    public CommentsAdapter(List<Comments> list) {
        // No copy is made; the row count and contents always follow the caller's list as it
        // currently stands.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Comments comment = this.list.get(position);
        // A comment without a time or a text shows an empty field instead of failing.
        holder.tvCommentTime.setText(comment.time == null ? "" : this.timeFormat.format(comment.time));
        holder.tvCommentText.setText(comment.text == null ? "" : comment.text);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvCommentTime;
        private final TextView tvCommentText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row needs no further view
            // searches.
            this.tvCommentTime = itemView.findViewById(R.id.tv_comment_time);
            this.tvCommentText = itemView.findViewById(R.id.tv_comment_text);
        }
    }
}
