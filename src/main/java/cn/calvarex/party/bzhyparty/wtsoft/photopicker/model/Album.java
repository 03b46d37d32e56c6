/*
 * Holds one photo bucket: its id, display name, photos, how many photos it holds and how many of
 * them are selected. Counters change through setters and add/sub methods that keep them at zero or
 * above, except addCount. The selected flag is recomputed from the selected count each time that
 * count changes. The class is Parcelable and writes and reads its six fields in one fixed order.
 * The id ALL_ID marks the aggregate album that collects every photo.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 相册信息实体类
 */
public class Album implements Parcelable {
    //总相册专属相册ID
    public static final String ALL_ID = "ThomasWood_An_Album_Containing_All_Photos_ID";

    /**
     * Starts an empty album with a blank id and name and an empty, writable image list, so callers
     * can append photos at once.
     */
    public Album() {
        this.count = 0;
        this.id = "";
        this.bucketName = "";
        this.imageList = new ArrayList<>();
        this.selected = false;
        this.selectedCount = 0;
    }


    public Album(Parcel in) {
        readFormParcel(in);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    /**
     * Copies the counts, id, name and selection state but gives the copy a new empty image list,
     * so its count can differ from its list size.
     */
    public Album(Album other) {
        this.count = other.count;
        this.id = other.id;
        this.bucketName = other.bucketName;
        this.imageList = new ArrayList<>();
        this.selected = other.selected;
        this.selectedCount = other.selectedCount;
    }

//********************************获取相册类的信息********************************//

    public int getCount() {
        return count;
    }

    private int count = 0;//当前相册中照片的数量

    /**
     * Negative input is clamped, so setCount(-3) stores 0.
     */
    public void setCount(int count) {
        this.count = count;
        if (this.count < 0) {
            this.count = 0;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public ArrayList<Photo> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<Photo> imageList) {
        this.imageList = imageList;
    }

    private String id;
    private String bucketName;//相册的名字
    private ArrayList<Photo> imageList;//相册的图片集合

//*******************************获取当前选择的信息********************************//

    public boolean isSelected() {
        return selected;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Clamps negatives to 0 and sets selected to true only when the count is above 0. For example,
     * 2 gives selected, and -1 gives 0 and not selected.
     */
    public void setSelectedCount(int selectedCount) {
        if (selectedCount < 0) {
            selectedCount = 0;
        }
        this.selectedCount = selectedCount;
        this.selected = selectedCount > 0;
    }

    //图片被选择的数量
    private boolean selected = false;//是否包含被选中的相片，默认为false，不包含
    private int selectedCount = 0;//被选中的相片数量

//*******************************方法********************************//

    public void addCount() {
        this.count++;
    }

    public void subCount() {
        if (this.count > 0) {
            this.count--;
        }
    }

    public void addSelectedCount() {
        this.selectedCount++;
        selected = this.selectedCount > 0;
    }

    /**
     * Never lets selectedCount fall below 0, so removing from an album with none selected leaves
     * it at 0 and unselected.
     */
    public void subSelectedCount() {
        if (this.selectedCount > 0) {
            this.selectedCount--;
        }
        selected = this.selectedCount > 0;
    }

//*********************************内部写与读*******************************//

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match readFormParcel exactly, because a parcel is read back in the
        // order it was written.
        dest.writeInt(count);
        dest.writeString(id);
        dest.writeString(bucketName);
        dest.writeList(imageList);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(selectedCount);
    }

    private void readFormParcel(Parcel in) {
        count = in.readInt();
        id = in.readString();
        bucketName = in.readString();
        // The Photo class loader is passed so the list's Photo entries can be recreated.
        imageList = in.readArrayList(Photo.class.getClassLoader());
        selected = in.readByte() != 0;
        selectedCount = in.readInt();
    }
}
