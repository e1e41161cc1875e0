/*
 * Shows one experts folder and its comment thread, all read from Firestore under the folder name
 * passed in the intent. onCreate starts three independent loads at once: the folder document fills
 * the header views and the two team texts, the "comments" subcollection fills commentsList, and
 * the web view loads the intent's URL. commentsList is owned here and shared by reference with
 * CommentsAdapter, so every change to it is followed by a notify call. A sent comment is written
 * first and appended to the list only once the write succeeds.
 */
package com.dalvonex.livescoreline.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.livescoreline.BaseActivity;
import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.adapter.CommentsAdapter;
import com.dalvonex.livescoreline.model.Comments;
import com.dalvonex.livescoreline.util.Constant;
import com.dalvonex.livescoreline.util.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One experts folder: its title, subtitle, tips and team texts, its web page and its comments,
 * to which the user can add one.
 */
public class CommentsActivity extends BaseActivity {
    /**
     * Name of the subcollection under each folder document that holds that folder's comments.
     */
    private static final String COMMENTS = "comments";

    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.commentsView)
    WebView mWebViewComments;
    @BindView(R.id.webview_frame)
    FrameLayout mContainer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    /**
     * Used both as the toolbar title and as the document id under Constant.EXPERTS_VIEW.
     */
    private String folder;
    private String url;
    /**
     * Null until the folder document arrives, or for good if it never does; showTeam turns null
     * into an empty message.
     */
    private String team1;
    private String team2;
    /**
     * Must be set before loadComments runs and before any send, since both read it.
     */
    private CollectionReference commentsRef;
    /**
     * The adapter holds this same list object, so entries are only ever changed in place here and
     * then announced to the adapter.
     */
    private final List<Comments> commentsList = new ArrayList<>();
    private CommentsAdapter commentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ButterKnife.bind(this);
        this.folder = getIntent().getStringExtra(Constant.FOLDER_NAME);
        this.url = getIntent().getStringExtra(Constant.FB_URL);

        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle(this.folder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The read is asynchronous and has only a success listener, so on failure the header stays
        // empty and the team texts stay null.
        db.collection(Constant.EXPERTS_VIEW).document(this.folder).get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot document) {
                        showDocument(document);
                    }
                });
        // Same path as the document read above, one level deeper.
        this.commentsRef = db.collection(Constant.EXPERTS_VIEW).document(this.folder).collection(COMMENTS);

        this.commentsAdapter = new CommentsAdapter(this.commentsList);
        this.rvComments.setLayoutManager(new LinearLayoutManager(this));
        this.rvComments.setAdapter(this.commentsAdapter);

        // The page and the comment list load in parallel and neither waits for the folder
        // document.
        setUpWebView();
        loadComments();
    }

    private void showDocument(DocumentSnapshot document) {
        // A missing document leaves every header view as laid out, with no error shown.
        if (!document.exists()) {
            return;
        }
        this.tvTitle.setText(orEmpty(document.getString("title")));
        this.tvSubtitle.setText(orEmpty(document.getString("subtitle")));
        // The tips field may carry HTML markup, so it is rendered through Utils.fromHtml rather
        // than shown as raw text.
        this.tvTips.setText(Utils.fromHtml(orEmpty(document.getString(Constant.TIPS))));
        this.team1 = document.getString(Constant.TEAM1);
        this.team2 = document.getString(Constant.TEAM2);
    }

    private void setUpWebView() {
        // Shown before loading starts; onPageFinished below is what hides it again.
        this.progressBar.setVisibility(View.VISIBLE);
        this.mWebViewComments.getSettings().setJavaScriptEnabled(true);
        this.mWebViewComments.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CommentsActivity.this.progressBar.setVisibility(View.GONE);
            }
        });
        this.mWebViewComments.loadUrl(this.url);
    }

    private void loadComments() {
        this.commentsRef.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                // On a failed query the list and the screen keep whatever they showed before.
                if (!task.isSuccessful()) {
                    return;
                }
                // Cleared before refilling, so a repeated load replaces the rows instead of
                // duplicating them.
                CommentsActivity.this.commentsList.clear();
                for (QueryDocumentSnapshot document : task.getResult()) {
                    Comments comment = new Comments();
                    comment.time = document.getDate("time");
                    comment.text = document.getString("text");
                    CommentsActivity.this.commentsList.add(comment);
                }
                // Oldest first, whatever order the document ids have.
                Collections.sort(CommentsActivity.this.commentsList, new Comparator<Comments>() {
                    @Override
                    public int compare(Comments a, Comments b) {
                        // A comment without a time counts as 0 and sorts first; for example, times
                        // null, 5000 and 2000 come out as null, 2000, 5000.
                        return Long.compare(a.time == null ? 0 : a.time.getTime(), b.time == null ? 0 : b.time.getTime());
                    }
                });
                // The whole list may have changed order, so a full refresh is used rather than
                // item-level notifies.
                CommentsActivity.this.commentsAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.btn_send, R.id.btn_team1, R.id.btn_team2})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            sendComment();
        } else if (id == R.id.btn_team1) {
            // The dialog's title is the button's own label; its body is the matching team text
            // from the folder document.
            showTeam(((TextView) view).getText(), this.team1);
        } else if (id == R.id.btn_team2) {
            showTeam(((TextView) view).getText(), this.team2);
        }
    }

    private void showTeam(CharSequence title, String text) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(Utils.fromHtml(orEmpty(text)))
                .setPositiveButton("Ok", null)
                .show();
    }

    private void sendComment() {
        String text = this.etComment.getText().toString().trim();
        // The text is trimmed first, so a comment made only of spaces is refused as empty.
        if (text.isEmpty()) {
            Toast.makeText(this, "Please enter a comment", Toast.LENGTH_SHORT).show();
            return;
        }
        final Comments comment = new Comments();
        // Stamped with the device clock; the same Date is both stored and shown locally, so the
        // new row matches what a later reload will read.
        comment.time = new Date();
        comment.text = text;
        Map<String, Object> data = new HashMap<>();
        data.put("time", comment.time);
        data.put("text", comment.text);

        // The field is cleared and the keyboard hidden before the write completes, whatever its
        // outcome.
        this.etComment.setText("");
        Utils.hideSoftKeyboard(this);
        this.commentsRef.add(data).addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
            @Override
            public void onComplete(Task<DocumentReference> task) {
                if (task.isSuccessful()) {
                    // Appended at the end, which matches the oldest-first order as long as the
                    // device time is later than the stored ones.
                    CommentsActivity.this.commentsList.add(comment);
                    int position = CommentsActivity.this.commentsList.size() - 1;
                    CommentsActivity.this.commentsAdapter.notifyItemInserted(position);
                    CommentsActivity.this.rvComments.scrollToPosition(position);
                } else {
                    Toast.makeText(CommentsActivity.this, "Could not send comment", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Keeps null Firestore fields out of setText and Utils.fromHtml by showing them as empty text.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
