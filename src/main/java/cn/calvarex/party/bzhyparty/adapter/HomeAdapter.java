/*
 * Builds the home screen grid of modules on top of BaseQuickAdapter. Every item uses a three- or
 * four-column layout chosen from nModuleType, is sized to a third of rvHomeLeftheight, and gets 1
 * px margins that form divider lines between cells. convert fills the icon through Glide, an
 * unread badge and the title, then wires a click that passes the module's name, template, id and
 * link to jumpToNext. jumpToNext routes by nTemplate to the matching screen and checks login
 * status for some modules.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.ArticleListActivity;
import cn.calvarex.party.bzhyparty.activity.ExamListActivity;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.activity.LoginInActivity;
import cn.calvarex.party.bzhyparty.activity.OpinionListActivity;
import cn.calvarex.party.bzhyparty.activity.XListTabActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.HomeDataBean;
import cn.calvarex.party.bzhyparty.live.LiveHomeActivity;
import cn.calvarex.party.bzhyparty.vote.VoteIndexActivity;
import cn.calvarex.party.bzhyparty.wtsoft.dangwu.DangwuH5Activity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeDataBean.ObjectsBean.ModuleListBean, BaseViewHolder> {

    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    /**
     * Height of the grid area. Each cell gets a third of it, so three rows fill it.
     */
    private int rvHomeLeftheight;
    /**
     * Used both to pick the item layout and as the column count in getlayoutParams.
     */
    private int nModuleType;

    public HomeAdapter(int rvHomeLeftheight, List<HomeDataBean.ObjectsBean.ModuleListBean> mData, int nModuleType) {
        super(mData);
        this.rvHomeLeftheight = rvHomeLeftheight;
        this.nModuleType = nModuleType;

        setMultiTypeDelegate(new MultiTypeDelegate<HomeDataBean.ObjectsBean.ModuleListBean>() {
            // The item is not inspected, so every item in one adapter gets the same type.
            @Override
            protected int getItemType(HomeDataBean.ObjectsBean.ModuleListBean moduleBean) {
                if (nModuleType == 3) {   //nModuleType为3则此item为3列
                    return TYPE_THREE;
                } else {
                    return TYPE_FOUR; //否则此item为4列
                }
            }
        });

        getMultiTypeDelegate()
                .registerItemType(TYPE_THREE, R.layout.main_item_3)  //type为TYPE_THREE时使用布局R.layout.main_item_3
                .registerItemType(TYPE_FOUR, R.layout.main_item_4);  //type为TYPE_FOUR时使用布局R.layout.main_item_4
    }


    @Override
    protected void convert(final BaseViewHolder helper, final HomeDataBean.ObjectsBean.ModuleListBean moduleBean) {
        //加载图片
        helper.itemView.setLayoutParams(getlayoutParams(helper.getLayoutPosition()));
        // Glide loads the icon asynchronously into the image view, with the request bound to
        // mContext.
        Glide.with(mContext).load(moduleBean.vcIconUrl).into((ImageView) helper.getView(R.id.main_item_image));

        //设置红点中的数字未读数
        if (moduleBean.unRead < 100) {
            helper.setText(R.id.main_item_text, moduleBean.unRead + "");
        } else {
            helper.setText(R.id.main_item_text, "99+");
        }

        // The badge is hidden when unRead is 0. For example, 5 shows "5" and 150 shows "99+".
        if (moduleBean.unRead != 0) {
            helper.setVisible(R.id.main_item_text, true);
        } else {
            helper.setVisible(R.id.main_item_text, false);
        }
        //设置标题
        helper.setText(R.id.main_item_title, moduleBean.vcModule);
        // 添加点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToNext(moduleBean.vcModule, moduleBean.nTemplate, moduleBean.nId, moduleBean.vcJumpLink);
            }
        });
    }

    private RecyclerView.LayoutParams getlayoutParams(int position) {
        // Cell height is rvHomeLeftheight / 3 with integer division, so 600 gives 200 px. The
        // margins are raw 1 px values.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHomeLeftheight / 3);
        // Example with 4 columns and 10 items: the last row starts at (10-1)/4*4 = 8, so positions
        // 0-3 get only a bottom margin, 4-7 get both, and 8-9 get only a top margin. When all
        // items fit in one row, the first branch wins and every item gets only a bottom margin.
        if (position < nModuleType) { //第一行不需要上间隔height
            params.bottomMargin = 1;
        } else if (position >= (mData.size() - 1) / nModuleType * nModuleType) { //最后一行没有下间隔height
            params.topMargin = 1;
        } else {
            params.bottomMargin = 1;
            params.topMargin = 1;
        }
        // Horizontally, the first column has only a right margin, the last only a left margin, and
        // middle columns both, so neighbouring cells are separated by 2 px.
        if (position % nModuleType == 0) {
            params.rightMargin = 1;
        } else if (position % nModuleType == nModuleType - 1) {
            params.leftMargin = 1;
        } else {
            params.leftMargin = 1;
            params.rightMargin = 1;
        }
        return params;
    }

    /**
     * Values of nTemplate other than 1 to 8 match no case and do nothing.
     */
    private void jumpToNext(String vcModule, int nTemplate, int nId, String vcJumpLink) {
        Intent intent = new Intent();
        Log.d(TAG, "----nTemplate---" + nTemplate + "----vcModule---" + vcModule);
        switch (nTemplate) {
            case 1:
                // Only the module named 公示公告 is gated by login. Other template-1 modules open the
                // tab list with the module name and nId.
                if (!App.getInstance().getLoginStatus() && vcModule.equals("公示公告")) { //未登录时提示登录
                    Toast.makeText(mContext, "请登录", Toast.LENGTH_SHORT).show();
                } else {
                    intent.setClass(mContext, XListTabActivity.class);//需要跳转的页面
                    intent.putExtra("functionType", vcModule);
                    intent.putExtra("nId", nId);
                    mContext.startActivity(intent);
                }
                break;
            case 2:
                intent.setClass(mContext, ExamListActivity.class);
                intent.putExtra("functionType", vcModule);
                intent.putExtra("type",2);
                mContext.startActivity(intent);
                break;
            case 3:  //打开网页，标题为模块名
                intent.setClass(mContext, IndexImageWebActivity.class);
                intent.putExtra("url", vcJumpLink);
                intent.putExtra("icon","");
                intent.putExtra("newsTitle","");
                intent.putExtra("topTitle",vcModule);
                intent.putExtra("nShared",2);
                intent.putExtra("describe","");
                intent.putExtra("isRush",true);
                mContext.startActivity(intent);
                break;
            case 4:
                // Templates 4 and 6 need login. Without it, only a toast is shown.
                if (App.getInstance().getLoginStatus()) {
                    intent.setClass(mContext, OpinionListActivity.class);
                    mContext.startActivity(intent);
                } else {//未登录
                    Toast.makeText(mContext, "请登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                intent.setClass(mContext, ArticleListActivity.class);
                mContext.startActivity(intent);
                break;
            case 6:
                if (App.getInstance().getLoginStatus()) {
                    intent.setClass(mContext, DangwuH5Activity.class);
                    mContext.startActivity(intent);
                } else {//未登录
                    Toast.makeText(mContext, "请登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                // Both branches open VoteIndexActivity, so login status does not change the
                // result. Only a module named 投票 does anything.
                if (App.getInstance().getLoginStatus()&&vcModule.equals("投票")){
                    intent.setClass(mContext, VoteIndexActivity.class);
                    mContext.startActivity(intent);
                }else if (!App.getInstance().getLoginStatus()&&vcModule.equals("投票")){
                    intent.setClass(mContext, VoteIndexActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case 8:
                // A template-8 module with any other name does nothing.
                if (App.getInstance().getLoginStatus()&&vcModule.equals("一院视听")){  //已登录跳转视频直播
                    intent.setClass(mContext, LiveHomeActivity.class);
                    mContext.startActivity(intent);
                }else if (!App.getInstance().getLoginStatus()&&vcModule.equals("一院视听")){//未登录跳转登录界面
                    intent.setClass(mContext, LoginInActivity.class);
                    mContext.startActivity(intent);
                }
                break;
        }
    }
}
