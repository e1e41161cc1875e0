/*
 * Shows a list built from the Firestore "expertsView" collection. onCreate binds the views, titles
 * the action bar, gives the list a linear layout, shows the progress bar and starts getData.
 * getData reads the collection once and builds one FolderModel per document from its id alone,
 * without reading any fields. It then installs a new FolderAdapter over that list. The progress
 * bar is hidden whether the query succeeds or fails.
 */
package com.dalvonex.livescoreline.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.livescoreline.BaseActivity;
import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.adapter.FolderAdapter;
import com.dalvonex.livescoreline.model.FolderModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class Dream11Activity extends BaseActivity {
    private static final String TAG = Dream11Activity.class.getName();
    private FirebaseFirestore db;
    private FolderAdapter folderAdapter;
    /**
     * The adapter receives this same list; it is cleared and refilled on each successful fetch.
     */
    private ArrayList<FolderModel> folderModelArrayList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rv_dream11)
    RecyclerView rvDream11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream11);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getString(R.string.experts_view));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.db = FirebaseFirestore.getInstance();
        this.folderModelArrayList = new ArrayList<>();
        // LinearLayoutManager lays the items out vertically by default.
        this.rvDream11.setLayoutManager(new LinearLayoutManager(this));
        this.progressBar.setVisibility(View.VISIBLE);
        // Runs only after the list and its layout manager exist, because the callback writes into
        // the list and sets the adapter.
        getData();
    }

    private void getData() {
        this.db.collection("expertsView").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                // On failure the list and adapter are left as they were, and the error is only
                // logged.
                if (task.isSuccessful()) {
                    // Clearing first prevents duplicate entries if getData runs more than once.
                    Dream11Activity.this.folderModelArrayList.clear();
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        // Only the document id is used; each document yields exactly one
                        // FolderModel.
                        FolderModel folderModel = new FolderModel(document.getId());
                        Dream11Activity.this.folderModelArrayList.add(folderModel);
                    }
                    Dream11Activity.this.folderAdapter = new FolderAdapter(Dream11Activity.this, Dream11Activity.this.folderModelArrayList);
                    // The callback runs some time after the query completes, so setAdapter is
                    // skipped if the list view reference is null by then.
                    if (Dream11Activity.this.rvDream11 != null) {
                        Dream11Activity.this.rvDream11.setAdapter(Dream11Activity.this.folderAdapter);
                    }
                } else {
                    Log.e(Dream11Activity.TAG, "Error getting documents: ", task.getException());
                }
                // This runs in both branches, so the spinner does not stay on after a failed
                // query.
                Dream11Activity.this.progressBar.setVisibility(View.GONE);
            }
        });
    }
}
