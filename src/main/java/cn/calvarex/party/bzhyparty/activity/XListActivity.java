/*
 * Shows a paged news list for one function type, with pull-down refresh and pull-up loading of
 * further pages of ten items. Page loads, refreshes and read-status updates each run on a
 * LoadDataThread. getDataFunction chooses the request, and httpHandlerResultData applies the reply
 * according to its msg.what code. The two share nPage: the listeners change it before a load
 * starts, and the handler checks LOAD_MORE replies against it so that a stale page is not
 * appended. Tapping an item opens it in a web activity, and a successful return refetches that
 * item's read status.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.XListAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.IndexImage;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.xlist.XListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 带拉加载数据的列表活动
 */
public class XListActivity extends BaseActivity {

	/**
	 * Set from the intent extra "functionType". It is the title text, the category passed to
	 * getNews and the topTitle handed to the opened item.
	 */
	private String functionType;

	//顶部
	public TextView titleText;
	public ImageButton topLeftImage;

	//数据列表
	public XListView dataListView;
	private XListAdapter xListAdapter;
	private List<IndexImage> dataList;
	/**
	 * The item tapped last. Both the read-status request and its reply act on it, so it must be
	 * set before a TO_CHANGE_READ_STATUS load starts.
	 */
	private IndexImage indexImage;
	/**
	 * INIT_DATA, REFRESH and LOAD_MORE are the codes that httpHandlerResultData compares with
	 * msg.what to choose how a news reply is applied.
	 */
	private static final int INIT_DATA = 1;
	private static final int REFRESH = 0;
	private static final int LOAD_MORE = 2;
	/**
	 * Page size sent to getNews; a reply with exactly this many items is taken to mean another
	 * page may exist.
	 */
	private static final int QUERY_SIZE = 10;
	/**
	 * Page last requested. It is reset to 1 by a refresh and by an initial or refreshed reply, and
	 * raised by one on each load-more.
	 */
	private int nPage = 1;
	/**
	 * Used both as the request code for the opened item and as the data-type code for the
	 * read-status fetch, so the one value links the two steps.
	 */
	public static final int TO_CHANGE_READ_STATUS = 3;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlist);

		ButterKnife.bind(this);

		// 设置界面,传功能模块名到本页
		functionType = getIntent().getStringExtra("functionType");
		// The function type "主题教育" is shown under the title "专题教育"; any other value goes to
		// setText as it is.
		if ("主题教育".equals(functionType)) {
			titleText.setText("专题教育");
		} else {
			titleText.setText(functionType);
		}
		titleText.setVisibility(View.VISIBLE);
		topLeftImage.setVisibility(View.VISIBLE);

		//监听器
		dataListView.setXListViewListener(ixListViewListener);
		dataListView.setOnItemClickListener(onItemClickListener);

		// 初始加载数据
		DialogShow.showRoundProcessDialog(XListActivity.this);
		new Thread(new LoadDataThread(INIT_DATA)).start();
	}

	public void onClick(View v) {
		// Bound only to the top-left image, so there is no id check.
		finish();
	}

	@Override
	protected Map<String, JSONObject> getDataFunction(int dataType, int type, int rpp, Object data) {
		// Code 3 asks for the read status of the tapped item. Every other code fetches page nPage
		// of QUERY_SIZE news items and ignores the type, rpp and data arguments.
		if (dataType == TO_CHANGE_READ_STATUS) {
			return HttpDataService.getSingleReadStatus(String.valueOf(indexImage.nId));
		}
		return HttpDataService.getNews(functionType, String.valueOf(nPage), String.valueOf(QUERY_SIZE), App.nCommitteeId, "");
	}

	@Override
	protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {

		if (msg.what == TO_CHANGE_READ_STATUS) {
			// No progress dialog is opened for this request, so this path returns before
			// closeDialog.
			indexImage.nStatus = jsonObject.optInt("result");
			xListAdapter.notifyDataSetChanged();
			return;
		}

		// 解析json
		JSONArray jsonArray = jsonObject.optJSONArray("objects");
		Gson gson = new Gson();
		List<IndexImage> itemList = gson.fromJson(jsonArray.toString(), new TypeToken<List<IndexImage>>() {
		}.getType());

		switch (msg.what) {
			case REFRESH: // 刷新
				dataListView.stopRefresh();// 停止加载
				// 继续执行初始加载的处理
			case INIT_DATA:
				// The list holds page 1 again, so a load-more answered after this one is dropped.
				nPage = 1;
				if (itemList.size() == 0) {
					Toast.makeText(XListActivity.this, "没有查到相关信息", Toast.LENGTH_SHORT).show();
				}
				// A new list and adapter replace the old ones, so items from earlier pages are
				// discarded rather than merged.
				dataList = new ArrayList<>();
				dataList.addAll(itemList);
				xListAdapter = new XListAdapter(XListActivity.this, dataList);
				dataListView.setAdapter(xListAdapter);
				// Pull-up loading stays on only after a full page: 10 items enable it, and 7 turn
				// it off.
				dataListView.setPullLoadEnable(itemList.size() == QUERY_SIZE);// 设置上拉加载可用
				break;
			case LOAD_MORE:
				// Appends to the list created by INIT_DATA or REFRESH, so it needs one of those to
				// have run first. A page asked for before a refresh is dropped.
				if (msg.arg1 != nPage) return;
				dataList.addAll(itemList);
				xListAdapter.notifyDataSetChanged();
				dataListView.setPullLoadEnable(itemList.size() == QUERY_SIZE);// 设置上拉加载可用
				break;
			// Other codes only update the pull-up flag and leave the list unchanged.
			default:
				dataListView.setPullLoadEnable(itemList.size() == QUERY_SIZE);// 设置上拉加载可用
				break;
		}

		DialogShow.closeDialog();

	}

	private XListView.IXListViewListener ixListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() { // 下拉刷新
			// Reset before the request so the refresh asks for page 1, and any load-more reply
			// still in flight no longer matches nPage.
			nPage = 1;
			DialogShow.showRoundProcessDialog(XListActivity.this);
			new Thread(new LoadDataThread(REFRESH)).start();
		}

		@Override
		public void onLoadMore() { // 上拉加载
			// Raised before the thread starts because getDataFunction reads this field, not its
			// arguments: after page 1, the next request is for page 2.
			nPage += 1;
			new Thread(new LoadDataThread(LOAD_MORE, nPage, 0, null)).start();
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// List positions are one ahead of dataList indexes, so position 1 opens element 0.
			indexImage = dataList.get(position - 1);

			// 启动活动
			Intent intent = new Intent(XListActivity.this,
					IndexImageWebActivity.class);
			intent.putExtra("url", indexImage.url);
			intent.putExtra("icon", indexImage.vcPath);
			intent.putExtra("topTitle", functionType);
			intent.putExtra("nShared", indexImage.nShared);
			intent.putExtra("describe", indexImage.vcDescribe);
			// The result comes back to onActivityResult under this request code.
			startActivityForResult(intent, TO_CHANGE_READ_STATUS);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The read status is refetched only when the user is logged in and the opened page
		// finished with RESULT_OK. The fetch acts on indexImage, the item opened last.
		if (App.getInstance().getLoginStatus()&&RESULT_OK == resultCode && requestCode == TO_CHANGE_READ_STATUS) {
			new Thread(new LoadDataThread(TO_CHANGE_READ_STATUS)).start();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
