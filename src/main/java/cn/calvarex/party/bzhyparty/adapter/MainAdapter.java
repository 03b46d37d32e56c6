/*
 * Backs a grid of home-screen modules. Each cell shows a module's icon, name and unread badge, and
 * a tap routes by the module's template number to a list, exam, opinion or web screen. getView
 * builds or reuses a cell and sizes it to a third of the grid's height. It then fills the cell
 * from the bean and attaches a listener that calls jumpToNext with that bean's fields, and some
 * routes check the login status held by App first. The constructor also fills onClickListenerMap
 * from the module list plus fixed names, using listeners built by getCustomListener and
 * getUnderConstructionListener.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.ArticleListActivity;
import cn.calvarex.party.bzhyparty.activity.CorporateCultureActivity;
import cn.calvarex.party.bzhyparty.activity.DiscussionListActivity;
import cn.calvarex.party.bzhyparty.activity.ExamListActivity;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.activity.LoginInActivity;
import cn.calvarex.party.bzhyparty.activity.OpinionListActivity;
import cn.calvarex.party.bzhyparty.activity.PartyListActivity;
import cn.calvarex.party.bzhyparty.activity.XListActivity;
import cn.calvarex.party.bzhyparty.activity.XListTabActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.HomeDataBean;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainAdapter extends BaseAdapter {

    private List<HomeDataBean.ObjectsBean.ModuleListBean> list;
    /**
     * One map per adapter, so it goes with its screen. It is keyed by module name, and a later put
     * with the same name replaces the earlier listener.
     */
    private Map<String, View.OnClickListener> onClickListenerMap = new HashMap<>();
    private Context context;
    private View.OnClickListener onClickListener;
    private GridView gridView;
    /**
     * Module names whose map listener only shows a toast. They are put after the per-module
     * listeners, so they take over any module with the same name.
     */
    private String[] underConstructions = {"党支部考核", "任务活动"};
    /**
     * Selects the cell layout in getView: 3 inflates main_item_3 and 4 inflates main_item_4.
     */
    private int nModuleType;

    public MainAdapter(Context context, List<HomeDataBean.ObjectsBean.ModuleListBean> list, GridView gridView, int nModuleType) {
        super();
        this.list = list;
        this.context = context;
        this.gridView = gridView;
        // list and context are assigned first because initOnClickListenerMap iterates list and its
        // listeners read context when clicked. list must not be null here.
        initOnClickListenerMap();
        this.nModuleType = nModuleType;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final HomeDataBean.ObjectsBean.ModuleListBean moduleBean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            if (nModuleType == 3) {
                convertView = LayoutInflater.from(context).inflate(R.layout.main_item_3, null);
            } else if (nModuleType == 4) {
                convertView = LayoutInflater.from(context).inflate(R.layout.main_item_4, null);
            }
            // Each cell gets a third of the grid's height so that three rows fill it; a 900-pixel
            // grid gives 300-pixel cells. The height is read at inflation time, and it is 0 before
            // the grid is laid out.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridView.getHeight() / 3));
            holder.flagText = convertView.findViewById(R.id.main_item_text);
            holder.iconImage = convertView.findViewById(R.id.main_item_image);
            holder.title = convertView.findViewById(R.id.main_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A cell not yet laid out reports height 0, so its layout height is set again to parent's
        // current height over three. This corrects cells inflated while the grid still measured 0.
        if (convertView.getHeight() == 0) {
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.height = parent.getHeight() / 3;
            convertView.setLayoutParams(params);
        }
        Glide.with(context).load(moduleBean.vcIconUrl).into(holder.iconImage);
        // Counts up to 99 show as the number, and 100 or more show as "99+"; for example, 150
        // becomes "99+".
        if (moduleBean.unRead < 100) {
            holder.flagText.setText(moduleBean.unRead + "");
        } else {
            holder.flagText.setText("99+");
        }
        // A count of 0 hides the badge entirely instead of showing "0".
        if (moduleBean.unRead != 0) {
            holder.flagText.setVisibility(View.VISIBLE);
        } else {
            holder.flagText.setVisibility(View.GONE);
        }
        holder.title.setText(moduleBean.vcModule);
        // The listener is replaced on every bind, so a recycled cell opens the module now at this
        // position rather than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要根据 vcModule 和 nTemplate 去做跳转
                jumpToNext(moduleBean.vcModule, moduleBean.nTemplate, moduleBean.nId, moduleBean.vcJumpLink);
            }
        });
        return convertView;
    }

    /**
     * Routes by nTemplate alone, and a template other than 1 to 5 starts nothing. functionType
     * serves only as an extra and in the login check, and each case gives the empty Intent its
     * target class.
     */
    private void jumpToNext(String functionType, int nTemplate, int nId, String vcJumpLink) {
        System.out.println("dev---"+functionType+"==="+nTemplate);
        Intent intent = new Intent();
        switch (nTemplate) {
            case 5: //文章列表
                intent.setClass(context, ArticleListActivity.class);
                context.startActivity(intent);
                break;
            case 4: //意见征集
                // Without a login this only shows a toast, whereas the map listeners that check
                // login open LoginInActivity instead.
                if (App.getInstance().getLoginStatus()) {
                    intent.setClass(context, OpinionListActivity.class);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
                break;
            // The link travels as the "url" extra. The other extras are fixed, so every template-3
            // module opens under the same top title "党费缴纳".
            case 3: //图文模块，vcJumpLink 是要加载的链接
                        intent.setClass(context, IndexImageWebActivity.class);
                        intent.putExtra("url", vcJumpLink);
                        intent.putExtra("icon", "");
                        intent.putExtra("newsTitle", "");
                        intent.putExtra("topTitle", "党费缴纳");
                        intent.putExtra("nShared", 2);
                        intent.putExtra("describe", "");
                        intent.putExtra("isRush", true);
                        context.startActivity(intent);
                break;
            case 2: //考试类型
                intent.setClass(context, ExamListActivity.class);
                intent.putExtra("functionType", functionType);
                intent.putExtra("type", 2);
                context.startActivity(intent);
                break;
            case 1: //信息列表
                // Only the "公示公告" module needs a login here, and any other template-1 module opens
                // without one. The early return skips startActivity.
                if (!App.getInstance().getLoginStatus() && functionType.equals("公示公告")) {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.setClass(context, XListTabActivity.class);
                intent.putExtra("functionType", functionType);
                intent.putExtra("nId", nId);
                context.startActivity(intent);
                break;
        }
    }


    /**
     * Holds a cell's three views, found once at inflation and kept in the view's tag so that reuse
     * skips findViewById.
     */
    private class ViewHolder {
        private ImageView iconImage;
        private TextView flagText;
        private TextView title;
    }

    /**
     * Builds a listener that opens XListActivity with the given module name as functionType. The
     * name is fixed when the listener is built.
     */
    private View.OnClickListener getCustomListener(final String vcName) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XListActivity.class);
                intent.putExtra("functionType", vcName);
                context.startActivity(intent);
            }
        };
    }

    /**
     * Builds a listener that only shows a "敬请期待..." toast.
     */
    private View.OnClickListener getUnderConstructionListener(final String vcName) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "敬请期待...", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Fills the map in three passes: a generic listener for each module in list, then the names in
     * underConstructions, then six fixed names. Because of this order, a module named "在线考试" in
     * list ends up with the exam listener rather than the generic one. Duplicate names in list
     * collapse to one entry.
     */
    private void initOnClickListenerMap() {
        for (HomeDataBean.ObjectsBean.ModuleListBean moduleListBean : list) {
            onClickListenerMap.put(moduleListBean.vcModule, getCustomListener(moduleListBean.vcModule));
        }
        for (String underConstruction : underConstructions) {
            onClickListenerMap.put(underConstruction, getUnderConstructionListener(underConstruction));
        }
        onClickListenerMap.put("在线考试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ExamListActivity.class);
                intent.putExtra("functionType", "在线考试");
                context.startActivity(intent);
            }
        });
        // Without a login this opens LoginInActivity instead of the survey list. The same check
        // guards "党费缴纳" and "宣传与企业文化" below.
        onClickListenerMap.put("问卷调查", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().getLoginStatus()) {
                    Intent intent = new Intent(context, ExamListActivity.class);
                    intent.putExtra("functionType", "问卷调查");
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginInActivity.class));
                }
            }
        });
        onClickListenerMap.put("民主评议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussionListActivity.class);
                context.startActivity(intent);
            }
        });
        onClickListenerMap.put("意见征集", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpinionListActivity.class);
                context.startActivity(intent);
            }
        });
        onClickListenerMap.put("党费缴纳", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().getLoginStatus())
                {
                    Intent intent = new Intent(context, PartyListActivity.class);
                    context.startActivity(intent);
                }
                else {
                    context.startActivity(new Intent(context, LoginInActivity.class));
                }

            }
        });
        onClickListenerMap.put("宣传与企业文化", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().getLoginStatus())
                {
                    Intent intent = new Intent(context, CorporateCultureActivity.class);
                    context.startActivity(intent);
                }
                else {
                    context.startActivity(new Intent(context, LoginInActivity.class));
                }
            }
        });
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made to it show up after
     * notifyDataSetChanged.
     */
    public List<HomeDataBean.ObjectsBean.ModuleListBean> getDate() {
        return list;
    }
}
