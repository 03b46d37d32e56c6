/*
 * Holds one picked image: its MediaStore id, album id, file path and whether it is selected. It
 * travels between components as a Parcelable. writeToParcel writes the three strings and then the
 * flag as one byte, and the Parcel constructor reads them back in that same order. CREATOR is how
 * the platform reaches that constructor.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片信息实体类
 */
public class Photo implements Parcelable {

    private String photoId;//MediaStore中的图片ID
    private String albumId;//所属相册ID
    private String sourcePath;//图片文件路径
    /**
     * Starts false, so a Photo built with the no-argument constructor begins unselected.
     */
    private boolean selected = false;//是否被选中

    public Photo() {
    }

    protected Photo(Parcel in) {
        photoId = in.readString();
        albumId = in.readString();
        sourcePath = in.readString();
        // Any nonzero byte reads as true, while writeToParcel only ever writes 0 or 1.
        selected = in.readByte() != 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoId);
        dest.writeString(albumId);
        dest.writeString(sourcePath);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
