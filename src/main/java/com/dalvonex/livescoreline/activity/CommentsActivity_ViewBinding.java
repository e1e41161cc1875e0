/*
 * Wires a CommentsActivity to its layout. The constructor looks up each required view by id under
 * the given root, casts it to the field's type and stores it in the activity. It routes clicks on
 * the send button and the two team buttons to the activity's onViewClicked, passing the clicked
 * view so the activity can tell the three apart. unbind reverses this exactly once: it nulls the
 * activity's view fields and detaches the three click listeners, and a second call throws.
 */
package com.dalvonex.livescoreline.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvonex.livescoreline.R;

public class CommentsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; a null value afterwards is how a repeated unbind
     * is detected.
     */
    private CommentsActivity target;
    /**
     * The three button views are kept here because unbind needs all of them to detach their
     * listeners, and only the send button also has a field in the activity.
     */
    private View sendButton;
    private View team1Button;
    private View team2Button;

    public CommentsActivity_ViewBinding(CommentsActivity target) {
        // The window's decor view is the search root, so any view in the activity's content is
        // found; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
        this.target = target;
        // findRequiredView fails if the id is not found under source, and the description string
        // names the field and method that needed it in the error.
        View sendButton = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(sendButton, R.id.btn_send, "field 'btnSend'", Button.class);
        this.sendButton = sendButton;
        // Clicks go through DebouncingOnClickListener, which drops a second tap that arrives
        // before the first has been handled, so onViewClicked runs once per burst.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.mWebViewComments = Utils.findRequiredViewAsType(source, R.id.commentsView, "field 'mWebViewComments'", WebView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.webview_frame, "field 'mContainer'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        // The team buttons have no field in the activity; only their listener is attached, and the
        // view is kept for unbind.
        View team1Button = Utils.findRequiredView(source, R.id.btn_team1, "method 'onViewClicked'");
        this.team1Button = team1Button;
        team1Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View team2Button = Utils.findRequiredView(source, R.id.btn_team2, "method 'onViewClicked'");
        this.team2Button = team2Button;
        team2Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommentsActivity target = this.target;
        // A second unbind fails here, because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnSend = null;
        target.etComment = null;
        target.rvComments = null;
        target.toolbar = null;
        target.tvTips = null;
        target.mWebViewComments = null;
        target.mContainer = null;
        target.progressBar = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        // The listeners are removed so these button views stop holding the activity through the
        // anonymous listener classes.
        this.sendButton.setOnClickListener(null);
        this.sendButton = null;
        this.team1Button.setOnClickListener(null);
        this.team1Button = null;
        this.team2Button.setOnClickListener(null);
        this.team2Button = null;
    }
}
