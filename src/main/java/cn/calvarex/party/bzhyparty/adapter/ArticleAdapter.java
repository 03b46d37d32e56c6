/*
 * Shows article categories as buttons, one per string, with backgrounds cycling through three
 * drawables. Tapping a button opens ArticleListActivity with that string as the "type" extra. Rows
 * reuse recycled views through a ViewHolder kept in each view's tag.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.ArticleListActivity;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public ArticleAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
        final String type = list.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.article_item, null);
            holder.button = ((Button) convertView.findViewById(R.id.article_item_button));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The background wraps by position: position 4 gives 4 % 3 = 1, the second drawable, so
        // rows 0, 3 and 6 share the first.
        int i = position % resources.length;
        holder.button.setText(type);
        holder.button.setBackgroundResource(resources[i]);
        // The listener is replaced on every bind, so a recycled button opens the category of the
        // row it now shows, not the one it was built for.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleListActivity.class);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private Button button;
    }

    private int[] resources = new int[]{R.drawable.business_manage_bg1, R.drawable.business_manage_bg2, R.drawable.business_manage_bg3};
}
