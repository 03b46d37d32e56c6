package cn.calvarex.party.bzhyparty.view.dialog.message;

/**
 * 列表选择框的回调：每一项显示的文字和点击的位置
 */
public interface MessageDialogInterface<T> {

    String getDataItem(T object);

    void onItemClick(int position);
}
