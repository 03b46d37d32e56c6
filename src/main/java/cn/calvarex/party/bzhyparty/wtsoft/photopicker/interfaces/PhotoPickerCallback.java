/*
 * Declares the one callback that receives the list of picked photos once picking ends.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.interfaces;

import cn.calvarex.party.bzhyparty.wtsoft.photopicker.model.Photo;

import java.util.List;

public interface PhotoPickerCallback {
    void onPickerOver(List<Photo> list);
}
