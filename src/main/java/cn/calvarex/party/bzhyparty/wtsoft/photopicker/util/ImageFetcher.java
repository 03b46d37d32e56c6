/*
 * Keeps, in one process-wide instance, the scanned albums, the album on screen, the ordered list
 * of selected photos and the selection limit. init must run before the picker is used: it replaces
 * any earlier instance and scans the device's MediaStore images into albums, with the all-photos
 * album first. Screens then call albumClick to open an album and photoClick to toggle a photo.
 * These calls keep each album's selected count, and the total in the all-photos album, in step
 * with the selected list. destroy drops the instance and all its state.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import cn.calvarex.party.bzhyparty.wtsoft.photopicker.activity.PhotosActivity;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.model.Album;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.model.Photo;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片的获取管理类，是一个单例
 */
public class ImageFetcher {
    //单例对象
    private static ImageFetcher instance;
    //全部的相册列表
    private ArrayList<Album> albumList;
    //当前选择的图片列表
    private LinkedList<Photo> selectedPhotos;

//*********************************下列方法可用于在布局文件和适配器中调用********************************//

    public List<Album> getAlbumList() {
        // Returns the live list itself, so a caller's changes alter the picker's own albums.
        return albumList;
    }

    public Album getShowingAlbum() {
        return showingAlbum;
    }

    public ArrayList<Photo> getSelectedPhotos() {
        // Returns a copy, so callers can iterate or change it without altering the selection.
        return new ArrayList<>(selectedPhotos);
    }

    /**
     * Gives the photo's 1-based place in the selection, matched by photo id. It returns 0 when the
     * photo is not marked selected or its id is not in the list. With selected ids a, b, c, photo
     * b gives 2.
     */
    public int getPhotoInSelectedListPosition(Photo photo) {
        if (!photo.isSelected()) {
            return 0;
        }
        int position = 0;
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (selectedPhotos.get(i).getPhotoId().equals(photo.getPhotoId())) {
                position = i + 1;
                break;
            }
        }
        return position;
    }

    public int getAvailableSize() {
        return availableSize;
    }

    //当前相册
    private Album showingAlbum;
    //当前选择的图片张数上限
    public int availableSize;

    public int getSelectedNum() {
        return selectedPhotos.size();
    }

//*******************************方法:销毁，初始化，属性修改********************************//

    private ImageFetcher() {
        // Used by get when init was never called: a limit of 1 and no albums.
        albumList = new ArrayList<>();
        selectedPhotos = new LinkedList<>();
        showingAlbum = new Album();
        availableSize = 1;
    }

    private ImageFetcher(int availableSize) {
        albumList = new ArrayList<>();
        selectedPhotos = new LinkedList<>();
        showingAlbum = new Album();
        this.availableSize = availableSize;
    }

    //在使用图片选择器前调用该方法进行初始化
    public static void init(final Context context, int availableSize) {
        // Replacing the instance discards any earlier selection and limit.
        instance = new ImageFetcher(availableSize);
        instance.buildAlbumList(context);
    }

    /**
     * Keeps an existing instance's selection and limit and only rebuilds albums, where the photos
     * already selected stay selected. A new instance here gets a limit of 1.
     */
    public static void refresh(final Context context) {
        if (instance == null) {
            instance = new ImageFetcher(1);
        }
        instance.buildAlbumList(context);
    }


    //获得单例对象
    public static ImageFetcher get() {
        if (instance == null) {
            // Falls back to an unscanned instance, so callers get an object with an empty album
            // list instead of null.
            Log.e(ImageFetcher.class.getSimpleName(), "你还没有调用" + ImageFetcher.class.getName() + "的init方法进行初始化");
            instance = new ImageFetcher();
        }
        return instance;
    }

    //回收
    public static void destroy() {
        if (instance != null) {
            instance.availableSize = 1;
            instance.albumList = null;
            instance.selectedPhotos = null;
            instance.showingAlbum = null;
            instance = null;
        }
    }

//******************************方法:界面点击响应********************************//

    //转到相簿中的照片浏览
    public void albumClick(final Activity activity, final int position) {
        // An out-of-range position leaves showingAlbum as it was, but the screen is still opened
        // with that position.
        if (position >= 0 && position < albumList.size()) {
            showingAlbum = albumList.get(position);
        }

        Intent intent = new Intent(activity, PhotosActivity.class);
        intent.putExtra(ImageGlobal.ALBUM_POSITION, position);
        activity.startActivityForResult(intent, 1);
    }

    //某个图片被点击之后的回调方法
    public void photoClick(Photo photo) {
        //如果已经是选中图片，需要取消图片的选择
        if (photo.isSelected()) {
            // Toggle: a selected photo is deselected, and any other photo is added, subject to the
            // limit.
            removeSelectedPhoto(photo);
            return;
        }
        //如果是未选中的图片，需要加入到已选的队列中
        addSelectedPhoto(photo);
    }

    //添加已选的图片
    public void addSelectedPhoto(Photo photo) {

        //判断是否已经达到最大量，可用量如果是1的话，需要删掉之前选择的图片
        if (availableSize == 1) {
            // With a limit of 1 the new photo replaces the old one. Each earlier photo is unmarked
            // and its album's selected count is reset to 0 before the list is cleared.
            for (Photo p : selectedPhotos) {
                p.setSelected(false);
                for (Album a : albumList) {
                    if (a.getId().equals(p.getAlbumId())) {
                        a.setSelectedCount(0);
                    }
                }
            }
            selectedPhotos.clear();
        } else {
            // With a larger limit, a full selection rejects the photo with a toast and changes
            // nothing. For example, limit 9 with 9 selected shows prefix, 9, suffix.
            if (selectedPhotos.size() >= availableSize) {
                ToastUtils.show(ImageGlobal.TEXT_FETCHER.maxNumHintPrefix() + availableSize + ImageGlobal.TEXT_FETCHER.maxNumHintSuffix());
                return;
            }
        }
        //被选中的图片数量加1，并添加到对应相簿的selectedCount中
        photo.setSelected(true);
        selectedPhotos.add(photo);
        // In the all-photos view, the photo's own bucket is found by album id. Inside a bucket,
        // the bucket on screen is the photo's bucket, so it is counted directly.
        if (showingAlbum.getId().equals(Album.ALL_ID)) {
            for (Album a : albumList) {
                if (a.getId().equals(photo.getAlbumId())) {
                    a.addSelectedCount();
                }
            }
        } else {
            showingAlbum.addSelectedCount();
        }
        // After a scan the first album is the all-photos album. Its count is set to the list size
        // rather than incremented, so it matches the selection. This needs a non-empty album list.
        albumList.get(0).setSelectedCount(selectedPhotos.size());
    }

    //删除已选的图片
    public void removeSelectedPhoto(Photo photo) {
        //被选中的图片数量减1，并添加到对应相簿的selectedCount中
        photo.setSelected(false);
        // LinkedList.remove drops the first element equal to photo under Photo.equals.
        selectedPhotos.remove(photo);
        if (showingAlbum.getId().equals(Album.ALL_ID)) {
            for (Album a : albumList) {
                if (a.getId().equals(photo.getAlbumId())) {
                    a.subSelectedCount();
                }
            }
        } else {
            showingAlbum.subSelectedCount();
        }
        albumList.get(0).setSelectedCount(selectedPhotos.size());
    }

//******************************方法:建立到目前为止的全部的相簿列表********************************//

    //建立相簿列表
    private void buildAlbumList(final Context context) {
        // Recreates the list if it is null, then empties it so a rescan starts with no albums.
        if (albumList == null) {
            albumList = new ArrayList<>();
        }
        albumList.clear();
        Cursor mCursor = null;
        try {
            long startTime = System.currentTimeMillis();
            // Only the id, bucket id, file path and bucket name are read, and no filter or sort
            // order is passed.
            String[] projection =
                    {
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.DATA,
                            android.provider.MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
                    };
            //查询所有图片
            mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, null);
            //添加"相簿"
            if (mCursor != null && mCursor.moveToLast()) {
                // getColumnIndexOrThrow throws if a column is missing, and the catch below turns
                // that into a log line and an empty album list.
                int idColumn = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int fileColumn = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketNameColumn = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bucketIdColumn = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                // 配置总相簿
                final Album allPhotoAlbum = new Album();
                allPhotoAlbum.setId(Album.ALL_ID);
                allPhotoAlbum.setBucketName(ImageGlobal.TEXT_FETCHER.allPhotoText());
                // The all-photos album becomes the one on screen and is added first, so it sits at
                // index 0. When the query gives no rows, neither happens and the list stays empty.
                showingAlbum = allPhotoAlbum;
                // 添加总相簿
                albumList.add(allPhotoAlbum);
                // Walks from the last row back to the first, so photos are listed in reverse
                // cursor order. Each bucket joins the list when its first photo is met.
                do {
                    String id = mCursor.getString(idColumn);
                    String filePath = mCursor.getString(fileColumn);
                    String bucketName = mCursor.getString(bucketNameColumn);
                    String bucketId = mCursor.getString(bucketIdColumn);

                    // 新建相簿，相簿列表中没有即加入
                    Album album = null;
                    // Finds the bucket with a linear scan of the albums made so far, and creates
                    // and appends it on first sight.
                    for (Album a : albumList) {
                        if (a.getId().equals(bucketId)) {
                            album = a;
                            break;
                        }
                    }
                    if (album == null) {
                        album = new Album();
                        album.setId(bucketId);
                        album.setBucketName(bucketName);
                        albumList.add(album);
                    }
                    // 向相簿中添加照片，并设置相簿的大小
                    album.addCount();
                    allPhotoAlbum.addCount();
                    // One Photo object is shared by the bucket and the all-photos album, so
                    // marking it selected shows in both.
                    Photo photo = new Photo();
                    photo.setAlbumId(bucketId);
                    photo.setPhotoId(id);
                    photo.setSourcePath(filePath);
                    allPhotoAlbum.getImageList().add(photo);
                    album.getImageList().add(photo);
                    // A photo selected before a refresh is selected here too, in its old place.
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        if (selectedPhotos.get(i).getPhotoId().equals(id)) {
                            photo.setSelected(true);
                            // Swapping in the new object keeps selection order and points the list
                            // at the object the albums hold. A selected photo whose id is no
                            // longer found keeps its old object.
                            selectedPhotos.set(i, photo);
                            album.addSelectedCount();
                            allPhotoAlbum.addSelectedCount();
                        }
                    }
                } while (mCursor.moveToPrevious());
            }
            long endTime = System.currentTimeMillis();
            Log.d(ImageFetcher.class.getSimpleName(), "use time: " + (endTime - startTime) + " ms");
        } catch (Throwable e) {
            // Any failure is printed and swallowed. Albums added before it stay, and the cursor is
            // still closed in finally.
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
    }
}
