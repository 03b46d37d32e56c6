/*
 * Shows a live room's intro text. getInstance stores the text in the fragment arguments, which
 * Android restores when it recreates the fragment. onViewCreated then reads the text back into the
 * TextView that ButterKnife binds in onCreateView.
 */
package cn.calvarex.party.bzhyparty.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;

/**
 * 直播间"视频简介"页，显示直播简介文字
 */
public class LiveRoomIntroFragment extends BaseFragment {

    public static final String ARGUMENT_LIVE_INTRO = "ArgumentLiveIntro";

    TextView tvLiveIntro;

    public static LiveRoomIntroFragment getInstance(String liveIntro) {
        final LiveRoomIntroFragment fragment = new LiveRoomIntroFragment();
        final Bundle args = new Bundle();
        args.putString(ARGUMENT_LIVE_INTRO, liveIntro);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_intro, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This needs the arguments set by getInstance; a fragment made with the bare constructor
        // has none, and getArguments() returns null here.
        tvLiveIntro.setText(getArguments().getString(ARGUMENT_LIVE_INTRO));
    }
}
