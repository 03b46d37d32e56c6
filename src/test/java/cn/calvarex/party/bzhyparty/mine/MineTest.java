/*
 * Robolectric tests of MainActivity's Mine tab against the data StubServer holds for zhangsan.
 * Every test starts from mine(), which ScanSignInTest also calls, then taps views and waits
 * through the AppTestCase helpers, with nextStarted giving the Intent a tap just started. The
 * head-image test follows the picker chain, checks the server's uploads table and user record,
 * then reads the redrawn image's pixels, which is why the class runs in native graphics mode.
 */
package cn.calvarex.party.bzhyparty.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.DiscussedListActivity;
import cn.calvarex.party.bzhyparty.activity.ExamResultListActivity;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.activity.MyBookMoneyActivity;
import cn.calvarex.party.bzhyparty.activity.MyMembershipMoneyActivity;
import cn.calvarex.party.bzhyparty.activity.MyMessageActivity;
import cn.calvarex.party.bzhyparty.activity.PocketTutorResultActivity;
import cn.calvarex.party.bzhyparty.activity.SettingActivity;
import cn.calvarex.party.bzhyparty.activity.VoteListActivity;
import cn.calvarex.party.bzhyparty.training.TrainingIndexActivity;
import me.iwf.photopicker.PhotoPickerActivity;
import partyserver.StubServer;

/** The Mine tab: profile, unread count, its entries, the head image, and My study. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends AppTestCase {

    /** Signs in as zhangsan, opens the Mine tab from the bottom bar and waits for the profile. */
    static MainActivity mine() throws Exception {
        signIn("zhangsan", "123456");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.bottom_mine_layout);
        // mine_name is null until the tab's content exists after the click. The name 张三 alone is
        // not enough to wait for, because the first test also reads the unread badge, so the wait
        // holds until that badge is visible too.
        waitUntil(() -> main.findViewById(R.id.mine_name) != null
                && "张三".contentEquals(((TextView) main.findViewById(R.id.mine_name)).getText())
                && main.findViewById(R.id.total_message_num_ti).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Fails the test with a NullPointerException if the id is not in the layout, or with a
     * ClassCastException if the view is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileAndUnreadCountShown() throws Exception {
        MainActivity main = mine();
        assertEquals("优秀", text(main, R.id.mine_degree));
        assertEquals("86", text(main, R.id.tv_progress));
        assertEquals("综合办公室", text(main, R.id.vcDept));
        // zhangsan's to-dos in the old message list: lisi's open leave request, three meetings, one audit, one tip
        assertEquals("6", text(main, R.id.total_message_num_ti));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        MainActivity main = mine();
        // ids and screens are parallel arrays: entry i must start screens[i]. An entry added to
        // one array needs its screen at the same index in the other.
        int[] ids = {R.id.mine_vote, R.id.mine_study, R.id.mine_answer, R.id.mine_discussion, R.id.mine_setting,
                R.id.mine_training_new, R.id.mine_membership_money, R.id.mine_mybookmoney, R.id.mine_message};
        Class<?>[] screens = {VoteListActivity.class, PocketTutorResultActivity.class, ExamResultListActivity.class,
                DiscussedListActivity.class, SettingActivity.class, TrainingIndexActivity.class,
                MyMembershipMoneyActivity.class, MyBookMoneyActivity.class, MyMessageActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Launching each screen from the started Intent also checks that it can be created
            // from what the Mine tab put in.
            launch(screens[i].asSubclass(Activity.class), next);
        }
        // This entry starts no screen; it only shows the 敬请期待 toast.
        click(main, R.id.mine_money);
        assertEquals("敬请期待", lastToast());
        // ButterKnife's click guard stays shut until the main looper runs again, also for the next test
        advance(10);
    }

    @Test
    public void pickedHeadImageIsUploadedAndShownAgain() throws Exception {
        MainActivity main = mine();
        // A 48 by 48 solid red PNG in the cache dir is what the system picker hands back. Its
        // colour is checked on screen at the end, and its file length is checked against the
        // upload's size.
        File red = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        Bitmap picture = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(red)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(main, R.id.mine_face);
        Intent pick = nextStarted();
        // setup() takes the picker through create, start and resume, after which it has started
        // the system picker, which is the Intent taken next.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // the user picks the picture in the system picker
        shadowOf(picker).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(red)));
        // The picker's own result goes back to the Mine tab as the answer to the pick Intent,
        // closing the chain from tab to picker to system picker.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        List<Map<String, Object>> uploads = StubServer.table("uploads");
        // waitUntil polls this same list object, not a fresh lookup.
        waitUntil(() -> !uploads.isEmpty());
        assertEquals("head", uploads.get(0).get("kind"));
        // The head-image URL stored for zhangsan is the uploaded file's URL, and the size equals
        // the PNG's length, so the whole file was sent.
        assertEquals(uploads.get(0).get("url"), StubServer.user("zhangsan").get("vcHeadImgUrl"));
        assertEquals((long) red.length(), ((Number) uploads.get(0).get("size")).longValue());

        // back on the tab later, the profile comes again with the stored picture as head image
        ImageView face = main.findViewById(R.id.mine_face);
        // With the drawable cleared first, red can only come from a fresh load of the profile, not
        // from the image still shown.
        face.setImageDrawable(null);
        click(main, R.id.bottom_home_layout);
        advance(10);
        click(main, R.id.bottom_mine_layout);
        waitUntil(() -> centre(face) == Color.RED);
    }

    private static int centre(ImageView view) {
        // 0 means nothing is drawn yet: there is no drawable, or the view is not laid out and a
        // zero width would make createBitmap throw. Color.RED is opaque and never 0, so the wait
        // cannot pass early.
        if (view.getDrawable() == null || view.getWidth() == 0) {
            return 0;
        }
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // The pixel at half width and half height, for example (48, 48) in a 96 by 96 view.
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void myStudyShowsScoreAndLog() throws Exception {
        MainActivity main = mine();
        click(main, R.id.mine_study);
        PocketTutorResultActivity study = launch(PocketTutorResultActivity.class, nextStarted());
        assertEquals("12.5", text(study, R.id.pocket_tutor_result_score));
        ListView log = study.findViewById(R.id.xlist_listview);
        waitUntil(() -> log.getAdapter() != null && log.getAdapter().getCount() > 0);
        // measure(0, 0) passes UNSPECIFIED specs, giving the list a size so that populateItems can
        // make rows for the adapter's items.
        study.findViewById(R.id.xlist_listview).measure(0, 0);
        shadowOf(log).populateItems();
        // the header row comes first: the read article follows it
        View row = log.getChildAt(1);
        assertEquals("重要讲话精神学习", ((TextView) row.findViewById(R.id.xlist_item_title)).getText().toString());
        assertEquals("已学习", ((TextView) row.findViewById(R.id.xlist_item_click)).getText().toString());
        // Position 1 is the article row read above, because position 0 is the header.
        shadowOf(log).performItemClick(1);
        Intent web = nextStarted();
        assertEquals(IndexImageWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("detail.do?nId=1021"));
    }
}
