/*
 * Shows a RecyclerView list with one row per FolderModel, displaying its folder name. Tapping a
 * row opens CommentsActivity with that folder's name and a comments URL built from it. The adapter
 * keeps the context and list it was given. The context launches the activity, and the list is read
 * again when a row is tapped.
 */
package com.dalvonex.livescoreline.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.activity.CommentsActivity;
import com.dalvonex.livescoreline.model.FolderModel;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ContectHolder> {

    Context context;
    List<FolderModel> list;

    public FolderAdapter(Context context, List<FolderModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ContectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_name, parent, false));
    }

    @Override
    public void onBindViewHolder(ContectHolder holder, int position) {
        // The bind step only sets the text. The click handling is attached once per holder in its
        // constructor, not on every bind.
        holder.tvFolderName.setText(list.get(position).folderName);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ContectHolder extends RecyclerView.ViewHolder {
        private TextView tvFolderName;

        public ContectHolder(View itemView) {
            super(itemView);

            tvFolderName = itemView.findViewById(R.id.tv_foldername);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, CommentsActivity.class);
                    // getAdapterPosition reads the row's position at tap time, so the extras
                    // describe the entry the row currently shows, even after rebinding or reuse.
                    i.putExtra("foldername",list.get(getAdapterPosition()).folderName);
                    // The URL places the folder name between a fixed site prefix and a comments
                    // path. For example, folder "abc" yields the prefix followed by
                    // "abc/comments/".
                    i.putExtra("fb_url","https://www.livescores.example/"+list.get(getAdapterPosition()).folderName+"/comments/");
                    context.startActivity(i);
                }
            });
        }
    }
}
