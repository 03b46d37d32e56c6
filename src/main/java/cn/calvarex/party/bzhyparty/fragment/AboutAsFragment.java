/*
 * Shows the committee article page in a child WebFragment, using a URL built from
 * HttpConstants.GET_ARTICLE plus App.nCommitteeId. The id in use is kept in idPos, and when the
 * fragment is shown again the page reloads only if App.nCommitteeId has changed. ButterKnife binds
 * title and statusBarHeight in onCreateView and unbinds them in onDestroyView.
 */
package cn.calvarex.party.bzhyparty.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.service.HttpConstants;

public class AboutAsFragment extends BaseFragment {
    TextView title;
    View statusBarHeight;
    Unbinder unbinder;
    private int idPos;
    private View view;
    private WebFragment webFragment;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.about_us, container, false);
        unbinder = ButterKnife.bind(this, view);
        initImmersionBar(statusBarHeight);
        // Expects App.nCommitteeId to be an integer string here; otherwise Integer.valueOf throws
        // NumberFormatException.
        idPos = Integer.valueOf(App.nCommitteeId);
        url = HttpConstants.GET_ARTICLE + App.nCommitteeId;
        title.setText("关于我们");
        title.setVisibility(View.VISIBLE);
        webFragment = (WebFragment) getChildFragmentManager().findFragmentById(R.id.about_us_webview);
        webFragment.loadUrl(url);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Skips empty ids. Comparing the int idPos with the Integer unboxes it, so ids compare by
        // value. Example: idPos 5 and id "7" loads GET_ARTICLE + "7" and sets idPos to 7.
        if (!(hidden) && !TextUtils.isEmpty(App.nCommitteeId) && idPos != Integer.valueOf(App.nCommitteeId)) {
            url = HttpConstants.GET_ARTICLE + App.nCommitteeId;
            webFragment.loadUrl(url);
            idPos = Integer.valueOf(App.nCommitteeId);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 加载页面方法
     */
    public void reload() {
        // Any failure, such as a null webFragment before onCreateView, is printed and swallowed.
        try {
            webFragment.loadUrl(url);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
