package cn.calvarex.party.bzhyparty.view.dialog.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * 带标题的列表选择框，点一项后关闭
 */
public class MessageDialogUtils {

    public static <T> void showMessageDialog(Activity activity, String title, List<T> list, final MessageDialogInterface<T> messageDialogInterface) {
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = messageDialogInterface.getDataItem(list.get(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        messageDialogInterface.onItemClick(which);
                    }
                })
                .show();
    }
}
