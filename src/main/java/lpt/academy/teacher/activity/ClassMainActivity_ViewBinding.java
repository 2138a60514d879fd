/*
 * Connects ClassMainActivity's view fields to its layout and sends clicks on nine of those views
 * to onViewClicked. The constructor finds each required view by id, casts it to the field's type
 * and stores it in the activity. For each clickable view it then sets a DebouncingOnClickListener
 * that passes the clicked view on; the title bar is bound but gets no listener. Each clickable
 * view is also kept in a private field, so unbind can still reach it after the activity's fields
 * are cleared. unbind can run only once: it nulls the target, the activity's fields and every
 * listener, and a second call throws IllegalStateException.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hjq.bar.TitleBar;

import lpt.academy.teacher.R;

/**
 * ClassName: ClassMainActivity_ViewBinding
 * Description:  课程主页 butterKnife
 */
public class ClassMainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ClassMainActivity target;

    /**
     * The views that got click listeners, held here so unbind can remove those listeners.
     */
    private View classStartTvView;
    private View classSignTvView;
    private View classVideoTvView;
    private View classUploadTvView;
    private View classCommentTvView;
    private View classMateTvView;
    private View classMainBottomView;
    private View classPreviousView;
    private View classNextView;

    @UiThread
    public ClassMainActivity_ViewBinding(ClassMainActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassMainActivity_ViewBinding(final ClassMainActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the id is missing or the view is not a TitleBar.
        // This view gets no click listener.
        target.classMainTitle = Utils.findRequiredViewAsType(source, R.id.class_main_title, "field 'classMainTitle'", TitleBar.class);
        // The description names both the field and the handler, so an error for a missing view
        // reports both uses of it.
        view = Utils.findRequiredView(source, R.id.class_start_tv, "field 'classStartTv' and method 'onViewClicked'");
        target.classStartTv = Utils.castView(view, R.id.class_start_tv, "field 'classStartTv'", SuperTextView.class);
        classStartTvView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_sign_tv, "field 'classSignTv' and method 'onViewClicked'");
        target.classSignTv = Utils.castView(view, R.id.class_sign_tv, "field 'classSignTv'", SuperTextView.class);
        classSignTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_video_tv, "field 'classVideoTv' and method 'onViewClicked'");
        target.classVideoTv = Utils.castView(view, R.id.class_video_tv, "field 'classVideoTv'", SuperTextView.class);
        classVideoTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_upload_tv, "field 'classUploadTv' and method 'onViewClicked'");
        target.classUploadTv = Utils.castView(view, R.id.class_upload_tv, "field 'classUploadTv'", SuperTextView.class);
        classUploadTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_comment_tv, "field 'classCommentTv' and method 'onViewClicked'");
        target.classCommentTv = Utils.castView(view, R.id.class_comment_tv, "field 'classCommentTv'", SuperTextView.class);
        classCommentTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_mate_tv, "field 'classMateTv' and method 'onViewClicked'");
        target.classMateTv = Utils.castView(view, R.id.class_mate_tv, "field 'classMateTv'", SuperTextView.class);
        classMateTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_main_bottom, "field 'classMainBottom' and method 'onViewClicked'");
        target.classMainBottom = Utils.castView(view, R.id.class_main_bottom, "field 'classMainBottom'", SuperTextView.class);
        classMainBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_previous, "field 'classPrevious' and method 'onViewClicked'");
        // classPrevious and classNext are cast to plain TextView, unlike the SuperTextView buttons
        // above.
        target.classPrevious = Utils.castView(view, R.id.class_previous, "field 'classPrevious'", TextView.class);
        classPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_next, "field 'classNext' and method 'onViewClicked'");
        target.classNext = Utils.castView(view, R.id.class_next, "field 'classNext'", TextView.class);
        classNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassMainActivity target = this.target;
        // target is set to null just below, so a second call fails here before it touches any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding references to its views after
        // unbinding.
        target.classMainTitle = null;
        target.classStartTv = null;
        target.classSignTv = null;
        target.classVideoTv = null;
        target.classUploadTv = null;
        target.classCommentTv = null;
        target.classMateTv = null;
        target.classMainBottom = null;
        target.classPrevious = null;
        target.classNext = null;

        // Each anonymous listener refers to the activity, so it is removed from its saved view
        // before that reference is dropped.
        classStartTvView.setOnClickListener(null);
        classStartTvView = null;
        classSignTvView.setOnClickListener(null);
        classSignTvView = null;
        classVideoTvView.setOnClickListener(null);
        classVideoTvView = null;
        classUploadTvView.setOnClickListener(null);
        classUploadTvView = null;
        classCommentTvView.setOnClickListener(null);
        classCommentTvView = null;
        classMateTvView.setOnClickListener(null);
        classMateTvView = null;
        classMainBottomView.setOnClickListener(null);
        classMainBottomView = null;
        classPreviousView.setOnClickListener(null);
        classPreviousView = null;
        classNextView.setOnClickListener(null);
        classNextView = null;
    }
}
