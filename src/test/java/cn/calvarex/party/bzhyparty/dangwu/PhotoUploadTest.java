/*
 * Drives the H5 page's photo and file choosers through Robolectric and checks what reaches the
 * page and the server. Each test calls a bridge method on DangwuH5Activity and drives the dialog
 * or activities it opens. Started intents are launched by hand and their results handed back by
 * hand. The test then reads the script the page's callback received and the row StubServer
 * recorded in its "uploads" table. Setup writes one blue PNG and registers MediaStoreStandIn under
 * the media authority, so the album screens list exactly that picture. The static picture field
 * links setup, the provider's query and the assertions, so setup must run before any query.
 */
package cn.calvarex.party.bzhyparty.dangwu;

import static cn.calvarex.party.bzhyparty.dangwu.DangwuTest.answer;
import static cn.calvarex.party.bzhyparty.dangwu.DangwuTest.call;
import static cn.calvarex.party.bzhyparty.dangwu.DangwuTest.lastScript;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.wtsoft.dangwu.DangwuH5Activity;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.activity.AlbumsActivity;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.activity.PhotosActivity;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.model.Photo;
import cn.calvarex.party.bzhyparty.wtsoft.utils.UploadUtils;
import partyserver.StubServer;

/** Files the H5 page asks for: a photo chosen from an album, or any file, uploaded to Qiniu's stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoUploadTest extends AppTestCase {

    static File picture;

    /** The device's media store, holding one picture in the Camera album. */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are exactly the requested projection, so the picker gets back
            // the names it asked for.
            MatrixCursor c = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = c.newRow();
            for (String col : projection) {
                // Whatever the uri, selection or order, the one row's values are picked by column
                // name: _ID gives "7", DATA the picture's path, BUCKET_ID "cam", and any other
                // column "Camera".
                row.add(col.equals(MediaStore.Images.Media._ID) ? "7" : col.equals(MediaStore.Images.Media.DATA)
                        ? picture.getPath() : col.equals(MediaStore.Images.Media.BUCKET_ID) ? "cam" : "Camera");
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only answers queries: no type, nothing inserted, and zero rows deleted
            // or updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file name is what the page later gets back as fileName.
        picture = new File(app.getExternalFilesDir(null), "IMG_0007.png");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A solid colour means any sampled pixel of the shown bitmap can be compared with
        // Color.BLUE.
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the colour survives; the quality value is ignored for this
            // format.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        signIn("zhangsan", "123456");
    }

    /** The answer the page's callback got, once the upload is over. */
    private static JSONObject pageGot(Activity page, String callback) throws Exception {
        // The wait ends once the latest evaluated script mentions the callback id; answer() then
        // extracts the JSON argument from that script.
        waitUntil(() -> lastScript(page) != null && lastScript(page).contains(callback));
        return JSON.parseObject(answer(lastScript(page)));
    }

    private static Map<String, Object> onlyUpload() {
        // Asserts that exactly one upload was recorded; a test that uploads a second time reads
        // index 1 directly instead.
        List<Map<String, Object>> uploads = StubServer.table("uploads");
        assertEquals(1, uploads.size());
        return uploads.get(0);
    }

    @Test
    public void photoChosenFromAlbumIsUploaded() throws Exception {
        // Both storage permissions are granted up front, so the album opens without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DangwuH5Activity page = launch(DangwuH5Activity.class);
        // "_dscbstub" gives the callback id cb3, which pageGot later looks for in the page's
        // scripts.
        call(page, "photoChooserByBase64", "{\"_dscbstub\":\"cb3\"}");
        // Lets the chooser dialog show before its button is looked up.
        advance(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.check_photo_bt).performClick();

        // Robolectric only records started activities, so each intent is launched here; launching
        // the album list immediately starts the photo grid.
        Intent albums = nextStarted();
        AlbumsActivity albumList = launch(AlbumsActivity.class, albums);
        Intent photos = nextStarted();
        PhotosActivity grid = launch(PhotosActivity.class, photos);
        assertEquals("所有照片", ((TextView) grid.findViewById(R.id.title_name_tv)).getText().toString());
        GridView cells = grid.findViewById(R.id.gridview);
        // populateItems makes the grid build its child views, so child 0 is the provider's only
        // picture.
        shadowOf(cells).populateItems();
        cells.getChildAt(0).findViewById(R.id.image).performClick();
        // the photo opens large in the magnifier, a pager over the album's photos
        ViewGroup magnifier = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The pager is the first child of the dialog's content view; its count of 1 matches the
        // single cursor row.
        ViewPager pager = (ViewPager) magnifier.getChildAt(0);
        assertEquals(1, pager.getAdapter().getCount());
        // which shows the picked picture itself
        waitUntil(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        Bitmap shown = ((GlideBitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // Ticks the cell's check box; finish_tv then sets the grid's result.
        cells.getChildAt(0).findViewById(R.id.check_rb).performClick();
        click(grid, R.id.finish_tv);
        // Results travel back by hand in finishing order: grid to album list, then album list to
        // page; the page starts its upload only after the second step.
        shadowOf(albumList).receiveResult(photos, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        shadowOf(page).receiveResult(albums, shadowOf(albumList).getResultCode(), shadowOf(albumList).getResultIntent());

        JSONObject answer = pageGot(page, "cb3");
        assertEquals("IMG_0007.png", answer.getString("fileName"));
        Map<String, Object> upload = onlyUpload();
        // fileUrl is the server's upload key with a leading slash.
        assertEquals("/" + upload.get("key"), answer.getString("fileUrl"));
        // The key is a fixed attachment folder, then eight digits, a dash, six digits, an
        // underscore and the original file name.
        assertTrue(answer.getString("fileUrl").matches("/cloudParty/ueditor/attachment/\\d{8}-\\d{6}_IMG_0007.png"));
        // An equal byte count shows the PNG was sent as stored on disk.
        assertEquals(picture.length(), ((Number) upload.get("size")).longValue());
        // with the upload token the app's server gave
        assertTrue(upload.get("token").toString().startsWith("party-stub-ak:"));
    }

    @Test
    public void chosenFileIsUploaded() throws Exception {
        DangwuH5Activity page = launch(DangwuH5Activity.class);
        call(page, "fileChooserByBase64", "{\"_dscbstub\":\"cb4\"}");
        Intent chooser = nextStarted();
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        JSONObject answer = pageGot(page, "cb4");
        assertEquals("/" + onlyUpload().get("key"), answer.getString("fileUrl"));
        // the upload's callback gets Qiniu's answer as it came
        JSONObject[] got = new JSONObject[1];
        // A second upload goes straight through UploadUtils, without the page.
        UploadUtils.INS.startUpload(picture, (key, info, response) -> got[0] = response);
        waitUntil(() -> got[0] != null);
        // The page's upload made row 0, so this direct upload is row 1.
        assertEquals(StubServer.table("uploads").get(1).get("key"), got[0].getString("key"));
    }

    @Test
    public void albumListRecreatedKeepsTheSelection() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Built through a controller so the album list can be paused, resumed and recreated;
        // setup() runs create, start and resume, which starts the photo grid.
        ActivityController<AlbumsActivity> albums = Robolectric.buildActivity(AlbumsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumsActivity.class)).setup();
        Intent photos = nextStarted();
        PhotosActivity grid = launch(PhotosActivity.class, photos);
        GridView cells = grid.findViewById(R.id.gridview);
        shadowOf(cells).populateItems();
        cells.getChildAt(0).findViewById(R.id.check_rb).performClick();
        // Going back leaves the grid with a photo ticked but does not finish the album list.
        click(grid, R.id.title_back_tv);
        albums.pause().resume();
        // turned: the same picker, with its photo picked and no album opened again
        albums.recreate();
        // Nothing new was started, so the recreated list did not open an album on its own.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ListView list = albums.get().findViewById(R.id.listview);
        shadowOf(list).populateItems();
        // Tapping the first album row opens the grid again.
        list.performItemClick(list.getChildAt(0), 0, 0);
        PhotosActivity again = launch(PhotosActivity.class, nextStarted());
        GridView cellsAgain = again.findViewById(R.id.gridview);
        shadowOf(cellsAgain).populateItems();
        // The tick survives both the pause and resume and the recreation.
        assertTrue(((CompoundButton) cellsAgain.getChildAt(0).findViewById(R.id.check_rb)).isChecked());
        click(albums.get(), R.id.finish_tv);
        // The result extra "album_photo_paths" holds Photo parcelables whose source path is the
        // picture file.
        List<Photo> picked = shadowOf(albums.get()).getResultIntent().getParcelableArrayListExtra("album_photo_paths");
        assertEquals(picture.getPath(), picked.get(0).getSourcePath());
    }

    @Test
    public void takenPhotoIsUploaded() throws Exception {
        DangwuH5Activity page = launch(DangwuH5Activity.class);
        call(page, "photoChooserByBase64", "{\"_dscbstub\":\"cb6\"}");
        advance(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_bt).performClick();
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the photo where the picker asked (the provider's "external" root)
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is made under external storage at the path after "/external/"; for example, an
        // output path "/external/a.jpg" becomes a.jpg in the external storage directory.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                output.getPath().substring("/external/".length())))) {
            // Five arbitrary bytes; only the byte count is checked, as size 5.
            out.write(new byte[]{1, 2, 3, 4, 5});
        }
        // The camera result carries no data; the app reads the file from the location it gave.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        JSONObject answer = pageGot(page, "cb6");
        assertEquals("/" + onlyUpload().get("key"), answer.getString("fileUrl"));
        assertEquals(5, ((Number) onlyUpload().get("size")).intValue());
    }

    @Test
    public void deniedCameraAnswersPageWithNoFile() throws Exception {
        // The mutable package info lets the test rewrite the permissions the app requests.
        PackageInfo me = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // the camera permission is not granted yet
        me.requestedPermissions[Arrays.asList(me.requestedPermissions).indexOf(Manifest.permission.CAMERA)] = "camera.not.granted";
        DangwuH5Activity page = launch(DangwuH5Activity.class);
        call(page, "photoChooserByBase64", "{\"_dscbstub\":\"cb5\"}");
        advance(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_bt).performClick();
        // the system's question is interrupted (empty answers): a new tap asks again
        nextStarted();
        // An empty result is delivered to the fragment tagged "PhotoPickerDialog" with the request
        // code it used.
        page.getFragmentManager().findFragmentByTag("PhotoPickerDialog").onRequestPermissionsResult(38689, new String[0], new int[0]);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_bt).performClick();
        // the system asks the user, who refuses the camera; the answer goes to the dialog
        String[] asked = nextStarted().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] grants = new int[asked.length];
        // Every asked permission is granted except CAMERA, so only the camera refusal decides the
        // outcome.
        for (int i = 0; i < asked.length; i++) {
            grants[i] = asked[i].equals(Manifest.permission.CAMERA) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        page.getFragmentManager().findFragmentByTag("PhotoPickerDialog").onRequestPermissionsResult(38689, asked, grants);
        assertEquals("未授予拍照或存储权限，请在设置中打开权限后再试", lastToast());
        // The page still gets an answer, but it has no fileUrl.
        assertNull(JSON.parseObject(answer(lastScript(page))).getString("fileUrl"));
        // With the camera refused, no camera activity starts and nothing is uploaded.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(StubServer.table("uploads").isEmpty());
    }
}
