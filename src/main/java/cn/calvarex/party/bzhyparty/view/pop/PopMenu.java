package cn.calvarex.party.bzhyparty.view.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉弹出的文字菜单，点外部关闭
 */
public class PopMenu extends PopupWindow {

    private List<String> itemList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;

    public PopMenu(Activity activity) {
        super(activity);
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, itemList);
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 有背景时点外部和返回键才能关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * 添加菜单项
     */
    public void addItems(List<String> items) {
        itemList.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * 菜单项点击，position为addItems添加的顺序
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
