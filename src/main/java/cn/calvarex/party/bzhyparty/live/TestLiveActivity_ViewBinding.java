/*
 * Connects TestLiveActivity's package-private view fields to the views in its layout and routes
 * clicks to its onClick. The constructor looks up each required view by id under a root view and
 * assigns it into the activity. The four quality labels are both stored and given click listeners,
 * while the back and test buttons only get listeners. Every listener is a
 * DebouncingOnClickListener that forwards the clicked view to activity.onClick. unbind reverses
 * all of this once: it clears the fields, detaches the listeners and then refuses a second call.
 */
package cn.calvarex.party.bzhyparty.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunVodPlayerView;

public class TestLiveActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind and checked there, so a second unbind is detected.
     */
    private TestLiveActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners later.
     */
    private View tv1080PClick;

    private View tv720PClick;

    private View tv480PClick;

    private View tv360PClick;

    private View ivBackClick;

    private View btnTestClick;

    public TestLiveActivity_ViewBinding(TestLiveActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public TestLiveActivity_ViewBinding(final TestLiveActivity activity, View source) {
        this.target = activity;

        View view;
        // The lookup fails if the id is missing or the view has the wrong type; the quoted
        // description goes into that error message.
        activity.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", AliyunVodPlayerView.class);
        activity.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tvLiveTitle, "field 'tvLiveTitle'", TextView.class);
        activity.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tvOnlineNum, "field 'tvOnlineNum'", TextView.class);
        activity.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        activity.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
        activity.tvFlowerNum = Utils.findRequiredViewAsType(source, R.id.tvFlowerNum, "field 'tvFlowerNum'", TextView.class);
        activity.llQuaityDisplay = Utils.findRequiredViewAsType(source, R.id.llQuaityDisplay, "field 'llQuaityDisplay'", LinearLayout.class);
        // Looked up once as a plain view, cast to TextView for the field, and also given a click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv1080P, "field 'tv1080P' and method 'onClick'");
        activity.tv1080P = Utils.castView(view, R.id.tv1080P, "field 'tv1080P'", TextView.class);
        tv1080PClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv720P, "field 'tv720P' and method 'onClick'");
        activity.tv720P = Utils.castView(view, R.id.tv720P, "field 'tv720P'", TextView.class);
        tv720PClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv480P, "field 'tv480P' and method 'onClick'");
        activity.tv480P = Utils.castView(view, R.id.tv480P, "field 'tv480P'", TextView.class);
        tv480PClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv360P, "field 'tv360P' and method 'onClick'");
        activity.tv360P = Utils.castView(view, R.id.tv360P, "field 'tv360P'", TextView.class);
        tv360PClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // The back and test buttons are wired for clicks only; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTest, "method 'onClick'");
        btnTestClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TestLiveActivity target = this.target;
        if (target == null) {
            // Calling unbind twice throws instead of silently clearing fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.videoView = null;
        target.tvLiveTitle = null;
        target.tvOnlineNum = null;
        target.rlTitle = null;
        target.tvLikeNum = null;
        target.tvFlowerNum = null;
        target.llQuaityDisplay = null;
        target.tv1080P = null;
        target.tv720P = null;
        target.tv480P = null;
        target.tv360P = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes.
        tv1080PClick.setOnClickListener(null);
        tv1080PClick = null;
        tv720PClick.setOnClickListener(null);
        tv720PClick = null;
        tv480PClick.setOnClickListener(null);
        tv480PClick = null;
        tv360PClick.setOnClickListener(null);
        tv360PClick = null;
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        btnTestClick.setOnClickListener(null);
        btnTestClick = null;
    }
}
