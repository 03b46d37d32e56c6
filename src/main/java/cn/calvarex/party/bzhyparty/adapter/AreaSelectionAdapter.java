/*
 * Lists committee entries with two row layouts chosen through BaseQuickAdapter's multi-type
 * delegate. The entry whose nId is 2 gets item_totalarea_selection; every other entry gets
 * item_otherarea_selection.
 */
package cn.calvarex.party.bzhyparty.adapter;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.CommitteeListInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

public class AreaSelectionAdapter extends BaseQuickAdapter<CommitteeListInfo.ObjectsBean, BaseViewHolder> {

    private static final int TOTAL_PARTY = 1;
    private static final int OTHER_PARTY = 2;

    public AreaSelectionAdapter(List<CommitteeListInfo.ObjectsBean> objectsBeans) {
        super( R.layout.item_otherarea_selection,objectsBeans);
        setMultiTypeDelegate(new MultiTypeDelegate<CommitteeListInfo.ObjectsBean>() {
            @Override
            protected int getItemType(CommitteeListInfo.ObjectsBean s) {
                return s.nId == 2? TOTAL_PARTY:OTHER_PARTY;
            }
        });

        getMultiTypeDelegate().registerItemType(TOTAL_PARTY, R.layout.item_totalarea_selection)
                .registerItemType(OTHER_PARTY, R.layout.item_otherarea_selection);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommitteeListInfo.ObjectsBean item) {
        // convert does not branch on item type, so both layouts need an area_app_name view for the
        // name to show.
        helper.setText(R.id.area_app_name, item.vcName);
    }
}
