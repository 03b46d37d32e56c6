/*
 * Exercises the live module against StubServer's in-memory tables. It covers the live home's
 * slides, tabs and paged lists, search with its saved history, a room's info, likes, flowers and
 * feeds, replays with a quality choice, and the full-screen player. Screens are opened through
 * open, which records each controller so closeAll can destroy them after the test. Server data is
 * changed while holding the StubServer.state() lock. Lists are read by binding adapter rows
 * directly through row and rows, so the results do not depend on which rows the small test screen
 * lays out.
 */
package cn.calvarex.party.bzhyparty.live;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.utils.PreferencesUtil;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunVodPlayerView;
import partyserver.StubServer;

/**
 * Live rooms and replays (issue 9) on the stand-in server, signed in as zhangsan (10 flowers).
 * Seed rooms: 1 七一专题党课 (on air, type 1, hour 11), 2 季度工作会议 (preview, type 2),
 * 3 党史报告会 (ended, type 1), 4 支部书记培训 (on air, type 2).
 */
public class LiveTest extends AppTestCase {
    /**
     * Controllers of every activity opened through open, in opening order, so closeAll can tear
     * each one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void login() throws Exception {
        signIn("zhangsan", "123456");
        // History is cleared through the screens' own preferences object (see prefs), because that
        // object outlives each test's application.
        prefs().putString("SpLiveSearchHistory", "");
    }

    /** Destroys every screen a test opened: that stops the rooms' and players' polling timers. */
    @After
    public void closeAll() {
        advance(100);
        for (ActivityController<?> c : opened) {
            // Each screen goes through pause, stop, then destroy, the order Android itself uses.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test reads them.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** A room as the lists open it, once its info has come (counts come with the first poll). */
    private LiveRoomActivity room(int id) throws Exception {
        LiveRoomActivity room = open(LiveRoomActivity.class, intent(LiveRoomActivity.class).putExtra("IntentLiveRoomId", id));
        // The pager adapter appears only once the room info has loaded, so its presence marks the
        // room as ready.
        waitUntil(() -> room.viewPagerLiveRoom.getAdapter() != null);
        return room;
    }

    /** Texts of the TextViews with this id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // The root is checked before its children, so texts come out in pre-order, matching layout
        // order.
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        // For a view that is not a ViewGroup the loop condition fails at once, which ends the
        // recursion at leaves.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The first TextView under root that shows this text. */
    private static View find(View root, String text) {
        // Depth-first search returns the first exact match in pre-order, or null when nothing
        // under root shows this text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A list row as its adapter binds it (whatever fits the small test screen). */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        // A fresh holder is created and bound for the position, so any position can be read, even
        // one the RecyclerView never laid out.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    /** The non-empty texts of this id in every row but a load-more footer. */
    private static List<String> rows(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A negative view type marks the footer here, so only types of zero or above are read.
            // Rows whose text is empty are skipped as well.
            if (rv.getAdapter().getItemViewType(i) >= 0) {
                String text = ((TextView) row(rv, i).findViewById(id)).getText().toString();
                if (!text.isEmpty()) {
                    out.add(text);
                }
            }
        }
        return out;
    }

    private static LiveHomeFragment tab(LiveHomeActivity home, int index) {
        // getItem returns the tab's fragment, whose list the tests read directly.
        return (LiveHomeFragment) ((LiveHomeActivity.LivePagerAdatpter) home.viewPagerLiveHome.getAdapter()).getItem(index);
    }

    private static Object field(Object o, Class<?> type, String name) throws Exception {
        // getDeclaredField looks only at the given class, so callers pass the declaring class. A
        // null object reads a static field.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The URL the player is playing, null when it is not playing. */
    private static String playing(AliyunVodPlayerView view) throws Exception {
        Object player = field(view, AliyunVodPlayerView.class, "mAliPlayer");
        // The view counts as playing only in IPlayer.started. In any other state the result is
        // null, even when a source is set.
        return (int) field(view, AliyunVodPlayerView.class, "mPlayerState") != IPlayer.started ? null
                : ((UrlSource) field(player, player.getClass(), "mSource")).getUri();
    }

    private static void search(TextView box, String keyword) {
        // Setting the text and firing IME_ACTION_SEARCH runs the box's editor-action handling, as
        // the keyboard's search key would.
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The screens' own preferences: BaseActivity keeps them in a static made with the first test's
     * application, so they outlive each test's application and are cleared before each test.
     */
    private static PreferencesUtil prefs() throws Exception {
        // The field is static, so it is read with a null instance.
        return (PreferencesUtil) field(null, BaseActivity.class, "preferencesUtil");
    }

    private static String history() throws Exception {
        // The history is one comma-joined string. Searching "党" and then "会议" gives "党,会议", as the
        // search tests assert.
        return prefs().getString("SpLiveSearchHistory");
    }

    private static Map<String, Object> liveRoom(int id) {
        // Returns the server's own row map, so tests can read values the app's requests changed,
        // such as likes or visitNum. Returns null when no row has this id.
        for (Map<String, Object> r : StubServer.table("liveRooms")) {
            if (((Number) r.get("id")).intValue() == id) {
                return r;
            }
        }
        return null;
    }

    /** Extra rooms on the server, named 测试直播1..n, of type 1. */
    private static void addRooms(int n) {
        // Rows are added while holding the same lock the tests hold elsewhere, so the additions do
        // not interleave with other holders of that lock.
        synchronized (StubServer.state()) {
            for (int i = 1; i <= n; i++) {
                Map<String, Object> r = new LinkedHashMap<>();
                // Ids start at 101, so addRooms(21) adds ids 101 to 121, clear of the four seed
                // rooms.
                r.put("id", 100 + i);
                r.put("liveName", "测试直播" + i);
                r.put("liveType", 1);
                StubServer.table("liveRooms").add(r);
            }
        }
    }

    private static void setFlowers(int n) {
        synchronized (StubServer.state()) {
            StubServer.user("zhangsan").put("flowers", n);
        }
    }

    private static int flowers() {
        return ((Number) StubServer.user("zhangsan").get("flowers")).intValue();
    }

    @Test
    public void liveHomeShowsSlidesTabsAndEachTabsListAndOpensARoom() throws Exception {
        LiveHomeActivity home = open(LiveHomeActivity.class, intent(LiveHomeActivity.class));
        waitUntil(() -> home.viewPagerLiveHome.getAdapter() != null);
        // The five tabs in order. Tab i's list is compared below with lists.get(i).
        assertEquals(asList("全部", "推荐", "党课直播", "会议直播", "预告"), texts(home.liveTabGroupHome, R.id.tvTab));
        assertTrue(texts(home.sliderLayoutForLive, R.id.tvLiveTitle).containsAll(asList("七一专题党课", "季度工作会议")));
        // Expected titles per tab: all four rooms, then the tabs' filtered lists. The last tab
        // holds only room 2, the one in preview.
        List<List<String>> lists = asList(asList("七一专题党课", "季度工作会议", "党史报告会", "支部书记培训"),
                asList("七一专题党课", "季度工作会议"), asList("七一专题党课", "党史报告会"),
                asList("季度工作会议", "支部书记培训"), asList("季度工作会议"));
        for (int i = 0; i < lists.size(); i++) {
            RecyclerView rv = tab(home, i).rvLiveHome;
            // Each tab loads on its own, so the test waits for a tab's first rows before comparing
            // them.
            waitUntil(() -> !rows(rv, R.id.tvLiveTitle).isEmpty());
            assertEquals(lists.get(i), rows(rv, R.id.tvLiveTitle));
        }
        // Tab 2 holds rooms 1 and 3, one on air and one ended, so both status labels appear in
        // that order.
        assertEquals(asList("直播中", "直播结束"), rows(tab(home, 2).rvLiveHome, R.id.tvLiveStatus));

        ((ViewGroup) home.findViewById(R.id.llTabItems)).getChildAt(2).performClick();
        assertEquals(2, home.viewPagerLiveHome.getCurrentItem());
        // Row 1 of tab 2 is room 3, so the room intent must carry id 3.
        row(tab(home, 2).rvLiveHome, 1).performClick();
        Intent next = nextStarted();
        assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("IntentLiveRoomId", 0));

        View slide = find(home.sliderLayoutForLive, "季度工作会议");
        // The slide's title TextView may have no click listener of its own. The loop climbs
        // parents until it reaches the view that handles the click.
        while (!slide.hasOnClickListeners()) {
            slide = (View) slide.getParent();
        }
        slide.performClick();
        assertEquals(2, nextStarted().getIntExtra("IntentLiveRoomId", 0));
        // The top bar's right image opens the search index.
        click(home, R.id.topbar_right_img);
        assertEquals(LiveSearchIndexActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Back from a room the list reloads from page 1, and pages on past 20 rows: no row twice. */
    @Test
    public void aTabListReloadsAfterTheRoomAndPagesOn() throws Exception {
        LiveHomeActivity home = open(LiveHomeActivity.class, intent(LiveHomeActivity.class));
        waitUntil(() -> home.viewPagerLiveHome.getAdapter() != null);
        RecyclerView rv = tab(home, 2).rvLiveHome;
        // Tab 2 starts with the two type-1 seed rooms.
        waitUntil(() -> rows(rv, R.id.tvLiveTitle).size() == 2);
        advance(500);
        // Opening a room and handing back RESULT_OK is what makes the list reload.
        row(rv, 0).performClick();
        Intent roomIntent = nextStarted();
        // Rooms are added while the room is open, so the reload sees 23 type-1 rooms: a full first
        // page of 20, then a page of 3.
        addRooms(21);
        shadowOf(home).receiveResult(roomIntent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> rows(rv, R.id.tvLiveTitle).size() >= 20);
        // Scrolling to the last position brings the footer into view, which asks for the next
        // page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil(() -> rows(rv, R.id.tvLiveTitle).size() >= 23);
        advance(500);
        // 23 distinct titles across 23 rows proves no row was added twice.
        assertEquals(23, new HashSet<>(rows(rv, R.id.tvLiveTitle)).size());
        assertEquals(23, rows(rv, R.id.tvLiveTitle).size());
    }

    /** A page still on its way when the list reloads is not added to the reloaded list. */
    @Test
    public void aPageAskedBeforeAReloadIsDropped() throws Exception {
        // With 23 type-1 rooms from the start, the first page is full at 20 and a second page
        // exists.
        addRooms(21);
        LiveHomeActivity home = open(LiveHomeActivity.class, intent(LiveHomeActivity.class));
        waitUntil(() -> home.viewPagerLiveHome.getAdapter() != null);
        RecyclerView rv = tab(home, 2).rvLiveHome;
        waitUntil(() -> rows(rv, R.id.tvLiveTitle).size() == 20);
        advance(500);
        row(rv, 0).performClick();
        Intent roomIntent = nextStarted();
        // The lock stops the server answering the page-2 request until loading() turns true. The
        // test then lets the request finish with Thread.sleep, which does not run the main looper,
        // so the page's result is still queued when the reload below starts.
        synchronized (StubServer.state()) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            waitUntil(AppTestCase::loading);
        }
        while (loading()) {
            Thread.sleep(20);
        }
        shadowOf(home).receiveResult(roomIntent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> rows(rv, R.id.tvLiveTitle).size() >= 20);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil(() -> rows(rv, R.id.tvLiveTitle).size() >= 23);
        advance(500);
        List<String> titles = new ArrayList<>(asList("七一专题党课", "党史报告会"));
        for (int i = 1; i <= 21; i++) {
            titles.add("测试直播" + i);
        }
        // The exact order shows the stale page was dropped: the reloaded page 1 and page 2, with
        // each title appearing once.
        assertEquals(titles, rows(rv, R.id.tvLiveTitle));
    }

    @Test
    public void searchKeepsTheKeywordListsItsRoomsAndSearchesAgain() throws Exception {
        LiveSearchIndexActivity index = open(LiveSearchIndexActivity.class, intent(LiveSearchIndexActivity.class));
        // A search from the index starts the result screen with the keyword and stores it in
        // history.
        search(index.etSearchLive, "党");
        Intent next = nextStarted();
        assertEquals("党", next.getStringExtra("IntentLiveSearchName"));
        assertEquals("党", history());

        LiveSearchResultActivity result = open(LiveSearchResultActivity.class, next);
        waitUntil(() -> !rows(result.rvSearchResult, R.id.tvLiveTitle).isEmpty());
        // "党" matches two seed titles, rooms 1 and 3.
        assertEquals(asList("七一专题党课", "党史报告会"), rows(result.rvSearchResult, R.id.tvLiveTitle));
        search(result.etSearchLiveResult, "会议");
        waitUntil(() -> rows(result.rvSearchResult, R.id.tvLiveTitle).equals(asList("季度工作会议")));
        // A search from the result screen appends its keyword after the earlier one.
        assertEquals("党,会议", history());
        row(result.rvSearchResult, 0).performClick();
        assertEquals(2, nextStarted().getIntExtra("IntentLiveRoomId", 0));
    }

    /** A new search asks for page 1 again and pages on, even after the last search's end. */
    @Test
    public void aNewSearchStartsAtTheFirstPageAndPagesOn() throws Exception {
        addRooms(21);
        LiveSearchResultActivity result = open(LiveSearchResultActivity.class,
                intent(LiveSearchResultActivity.class).putExtra("IntentLiveSearchName", "七一"));
        // "七一" matches only room 1, a short first page that ends paging for that search.
        waitUntil(() -> rows(result.rvSearchResult, R.id.tvLiveTitle).size() == 1);
        advance(500);
        search(result.etSearchLiveResult, "测试直播");
        // If the new search kept the old search's ended paging, the scroll below would never ask
        // for the 21st row.
        waitUntil(() -> rows(result.rvSearchResult, R.id.tvLiveTitle).size() >= 20);
        result.rvSearchResult.scrollToPosition(result.rvSearchResult.getAdapter().getItemCount() - 1);
        waitUntil(() -> rows(result.rvSearchResult, R.id.tvLiveTitle).size() >= 21);
        advance(500);
        List<String> titles = rows(result.rvSearchResult, R.id.tvLiveTitle);
        assertEquals(21, titles.size());
        assertEquals(21, new HashSet<>(titles).size());
    }

    @Test
    public void historyListsEachKeywordOnceOpensItAndClears() throws Exception {
        LiveSearchIndexActivity index = open(LiveSearchIndexActivity.class, intent(LiveSearchIndexActivity.class));
        assertEquals(View.GONE, index.llSearchHistoryTitle.getVisibility());
        // Searching "党" again adds nothing, so each keyword is kept once, in the order first
        // searched.
        for (String keyword : asList("党", "会议", "党")) {
            search(index.etSearchLive, keyword);
            nextStarted();
        }
        assertEquals("党,会议", history());
        assertEquals(View.VISIBLE, index.llSearchHistoryTitle.getVisibility());
        assertEquals(asList("党", "会议"), rows(index.rvSearchHistory, R.id.tvSearchKeyWord));

        row(index.rvSearchHistory, 1).performClick();
        assertEquals("会议", nextStarted().getStringExtra("IntentLiveSearchName"));

        click(index, R.id.llCleanHistory);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        assertEquals("", history());
        assertEquals(View.GONE, index.llSearchHistoryTitle.getVisibility());
        assertTrue(rows(index.rvSearchHistory, R.id.tvSearchKeyWord).isEmpty());
    }

    /** An empty keyword is harmless: it lists every room and leaves no history. */
    @Test
    public void anEmptyKeywordListsEveryRoom() throws Exception {
        LiveSearchIndexActivity index = open(LiveSearchIndexActivity.class, intent(LiveSearchIndexActivity.class));
        // A keyword of spaces goes out as "", is not stored in history, and the result screen
        // lists all four rooms.
        search(index.etSearchLive, "  ");
        Intent next = nextStarted();
        assertEquals("", next.getStringExtra("IntentLiveSearchName"));
        assertEquals(View.GONE, index.llSearchHistoryTitle.getVisibility());
        LiveSearchResultActivity result = open(LiveSearchResultActivity.class, next);
        waitUntil(() -> rows(result.rvSearchResult, R.id.tvLiveTitle).size() == 4);
    }

    @Test
    public void aRoomOnAirPlaysItsStreamTakesALikeAndAFlower() throws Exception {
        LiveRoomActivity room = room(1);
        // The counts come with the first poll, after the room info, so the test waits for them
        // before reading.
        waitUntil(() -> room.tvOnlineNum.getText().toString().equals("128"));
        assertEquals("七一专题党课", room.tvLiveTitle.getText().toString());
        assertEquals("宣传部", room.tvLiveGroupName.getText().toString());
        // Online, likes, flowers received and own flowers. The own count of 10 is the signed-in
        // user's server balance.
        assertEquals(asList("128", "1", "1", "10"), asList(room.tvOnlineNum.getText().toString(),
                room.tvLikeNum.getText().toString(), room.tvFlowerNum.getText().toString(), room.tvOwnFlowerNum.getText().toString()));
        waitUntil(() -> "https://media.example/live/1/sd.m3u8".equals(playing(room.liveView)));
        assertEquals(View.VISIBLE, room.ivLiveFullScreen.getVisibility());
        assertEquals(asList("视频简介", "回放视频", "直播消息"), texts(room.roomLiveTabGroup, R.id.tvTab));
        assertEquals(asList("院党委书记讲专题党课"), texts(room.viewPagerLiveRoom, R.id.tvLiveIntro));

        click(room, R.id.llCollect);
        waitUntil(() -> room.tvLikeNum.getText().toString().equals("2"));
        // After one like the button stays unclickable, and the server's likes list for room 1
        // holds the user.
        assertFalse(room.llCollect.isClickable());
        assertTrue(((List<?>) liveRoom(1).get("likes")).contains("zhangsan"));

        click(room, R.id.rlGift);
        // One flower takes the room's count from 1 to 2 and the user's own count from 10 to 9, on
        // screen and on the server.
        waitUntil(() -> room.tvFlowerNum.getText().toString().equals("2"));
        assertEquals("9", room.tvOwnFlowerNum.getText().toString());
        assertEquals(asList("送上鲜花一枚"), texts(room.flowerGiftView, R.id.tvQueryResultHint));
        assertEquals(9, flowers());

        // Back finishes with RESULT_OK, which the lists treat as the signal to reload.
        click(room, R.id.left_select);
        waitUntil(room::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(room).getResultCode());
    }

    /** The room's tabs: the flower feed polls and appends only what is new; replays open the player. */
    @Test
    public void theFlowerFeedAddsNewFlowersOnceAndAReplayPlays() throws Exception {
        synchronized (StubServer.state()) {
            liveRoom(1).put("flowerRefreshTime", 1);
        }
        LiveRoomActivity room = room(1);
        LiveHomeActivity.LivePagerAdatpter tabs = (LiveHomeActivity.LivePagerAdatpter) room.viewPagerLiveRoom.getAdapter();
        RecyclerView feed = ((LiveRoomGiftFragment) tabs.getItem(2)).rvGift;
        // The feed starts with one existing flower.
        waitUntil(() -> rows(feed, R.id.tvGiftMsg).size() == 1);
        assertEquals("2024-07-01 09:05:00 李四送上一朵鲜花", rows(feed, R.id.tvGiftMsg).get(0));
        click(room, R.id.rlGift);
        waitUntil(() -> rows(feed, R.id.tvGiftMsg).size() == 2);
        assertTrue(rows(feed, R.id.tvGiftMsg).get(1).endsWith(" 张三送上一朵鲜花"));
        // Further polls over about 1.5 s add nothing, so a poll appends only entries not already
        // shown.
        Thread.sleep(1500);
        advance(100);
        assertEquals(2, rows(feed, R.id.tvGiftMsg).size());

        RecyclerView replays = ((LiveRoomRecordFragment) tabs.getItem(1)).rvLiveRecord;
        assertEquals(asList("专题党课（上）", "专题党课（下）"), rows(replays, R.id.tvLiveName));
        assertEquals(asList("35", "20"), rows(replays, R.id.tvLivePlayNum));
        row(replays, 0).performClick();
        Intent next = nextStarted();
        LiveRecordActivity player = open(LiveRecordActivity.class, next);
        assertEquals("专题党课（上）", player.tvLiveTitle.getText().toString());
        // A replay starts at the "普通" quality, the fd file.
        waitUntil(() -> "https://media.example/videos/21-fd.mp4".equals(playing(player.videoView)));
        TextView quality = player.videoView.getControlView().getLargeQualityButton();
        assertEquals("普通", quality.getText().toString());
        quality.performClick();
        assertEquals(View.VISIBLE, player.llQuaityDisplay.getVisibility());
        // Choosing tv720P switches to the sd file, relabels the button "高清" and closes the picker.
        click(player, R.id.tv720P);
        waitUntil(() -> "https://media.example/videos/21-sd.mp4".equals(playing(player.videoView)));
        assertEquals("高清", quality.getText().toString());
        assertEquals(View.GONE, player.llQuaityDisplay.getVisibility());
        // Playing the replay raises its visitNum on the server from 35 to 36.
        waitUntil(() -> "36".equals(((Map<?, ?>) ((List<?>) liveRoom(1).get("records")).get(0)).get("visitNum")));
    }

    /** A replay without a quality's URL hides that quality's label. */
    @Test
    public void aReplayHidesTheQualitiesItHasNoUrlFor() throws Exception {
        synchronized (StubServer.state()) {
            ((Map<String, Object>) ((List<?>) liveRoom(3).get("records")).get(0)).put("hdVideoUrl", "");
        }
        LiveRoomActivity room = room(3);
        RecyclerView replays = ((LiveRoomRecordFragment) ((LiveHomeActivity.LivePagerAdatpter)
                room.viewPagerLiveRoom.getAdapter()).getItem(1)).rvLiveRecord;
        waitUntil(() -> replays.getAdapter().getItemCount() == 1);
        row(replays, 0).performClick();
        LiveRecordActivity player = open(LiveRecordActivity.class, nextStarted());
        assertEquals(View.GONE, player.tv1080P.getVisibility());
        assertEquals(asList(View.VISIBLE, View.VISIBLE, View.VISIBLE), asList(player.tv720P.getVisibility(),
                player.tv480P.getVisibility(), player.tv360P.getVisibility()));
    }

    /**
     * The hint fades in (400 ms), holds (1 s), fades out (400 ms) and hides; a hint during a run is
     * dropped. (Robolectric plays a view animation's duration at once but keeps its offset, the hold.)
     */
    @Test
    public void theFlowerHintShowsForItsTimeAndOneAtATime() throws Exception {
        LiveRoomActivity room = room(1);
        TextView hint = room.flowerGiftView.findViewById(R.id.tvQueryResultHint);
        click(room, R.id.rlGift);
        waitUntil(() -> room.tvOwnFlowerNum.getText().toString().equals("9"));
        // The server balance drops to 0 while the device still shows 9. The next tap therefore
        // passes the device check and reaches the server.
        setFlowers(0);
        click(room, R.id.rlGift);
        // Alternating advance with real sleeps lets the background response arrive and be handled
        // on the main looper.
        for (int i = 0; i < 10; i++) {
            advance(20);
            Thread.sleep(50);
        }
        // The hint still shows the first gift's text, so the hint for the second tap was dropped
        // because one was already running.
        assertEquals("送上鲜花一枚", hint.getText().toString());
        // After 600 ms the 1 s hold is still running, so the hint is visible. After 1700 ms in
        // all, the hold and the fade-out are over and the hint is gone.
        advance(600);
        assertEquals(View.VISIBLE, hint.getVisibility());
        advance(1100);
        assertEquals(View.GONE, hint.getVisibility());

        // With the earlier hint finished, the server's refusal now shows "鲜花已送完", and the own
        // count stays at 9.
        click(room, R.id.rlGift);
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("鲜花已送完", hint.getText().toString());
        assertEquals("9", room.tvOwnFlowerNum.getText().toString());
    }

    /** With no flowers of one's own the device refuses the gift without asking the server. */
    @Test
    public void noOwnFlowersIsRefusedOnTheDevice() throws Exception {
        setFlowers(0);
        LiveRoomActivity room = room(1);
        click(room, R.id.rlGift);
        // Refused locally with a toast.
        assertEquals("鲜花数量不足", lastToast());
        advance(500);
        // The flowerLog still holds its single existing entry, so no gift request reached the
        // server.
        assertEquals(1, ((List<?>) liveRoom(1).get("flowerLog")).size());
    }

    @Test
    public void aRoomNotOnAirShowsItsCoverAndStartTime() throws Exception {
        LiveRoomActivity room = room(2);
        advance(500);
        // A room in preview shows its start time where the status goes, and plays nothing.
        assertEquals("2030-07-05 14:00:00", room.tvLiveStatus.getText().toString());
        assertNull(playing(room.liveView));
        assertEquals(View.GONE, room.llBottom.getVisibility());
        assertEquals(View.GONE, room.ivLiveFullScreen.getVisibility());
        click(room, R.id.left_select);
        // Unlike an on-air room, this room finishes immediately on back.
        assertTrue(room.isFinishing());
    }

    /** Full screen: quality kept in prefs; when the live ends the player closes and the room ends too. */
    @Test
    public void theFullScreenPlayerKeepsTheQualityAndClosesWhenTheLiveEnds() throws Exception {
        LiveRoomActivity room = room(1);
        click(room, R.id.ivLiveFullScreen);
        Intent full = nextStarted();
        // Full screen opens at the hd stream, although the room itself played sd.
        TestLiveActivity player = open(TestLiveActivity.class, full);
        assertEquals("七一专题党课", player.tvLiveTitle.getText().toString());
        waitUntil(() -> "https://media.example/live/1/hd.m3u8".equals(playing(player.videoView))
                && player.tvOnlineNum.getText().toString().equals("128"));
        TextView quality = player.videoView.getControlView().getLargeQualityButton();
        assertEquals("高清", quality.getText().toString());
        quality.performClick();
        // Choosing tv1080P switches to the ud stream and labels the button "超清".
        click(player, R.id.tv1080P);
        waitUntil(() -> "https://media.example/live/1/ud.m3u8".equals(playing(player.videoView)));
        assertEquals("超清", quality.getText().toString());
        assertEquals(View.GONE, player.llQuaityDisplay.getVisibility());

        // Reopening with the same intent resumes at ud, so the choice is kept in preferences
        // rather than in the intent.
        TestLiveActivity again = open(TestLiveActivity.class, full);
        waitUntil(() -> "https://media.example/live/1/ud.m3u8".equals(playing(again.videoView)));
        assertEquals("超清", again.videoView.getControlView().getLargeQualityButton().getText().toString());

        synchronized (StubServer.state()) {
            liveRoom(1).put("liveState", 2);
        }
        setFlowers(4);
        // After the change to room 1, this new full-screen player finishes with RESULT_OK.
        TestLiveActivity ending = open(TestLiveActivity.class, full);
        waitUntil(ending::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ending).getResultCode());
        // Handing that result back to the room makes it show the ended state, stop playing and
        // hide the bottom bar.
        shadowOf(room).receiveResult(full, Activity.RESULT_OK, new Intent());
        waitUntil(() -> room.tvLiveStatus.getText().toString().equals("直播已结束"));
        assertNull(playing(room.liveView));
        assertEquals(View.GONE, room.llBottom.getVisibility());
        // Although the balance was set to 4 above, it reads 10 again once the room has ended.
        waitUntil(() -> flowers() == 10);
    }

    /** The two dev screens that nothing starts still open. */
    @Test
    public void theTestScreensOpen() throws Exception {
        TestGiftActivity gift = open(TestGiftActivity.class, intent(TestGiftActivity.class));
        ((TextView) gift.findViewById(R.id.etAddNum)).setText("3");
        click(gift, R.id.tvAdd);
        // Adding a count of 3 gives 3 rows. An empty count adds none, so the total stays 3.
        assertEquals(3, rows((RecyclerView) gift.findViewById(R.id.rvGift), R.id.tvGiftMsg).size());
        ((TextView) gift.findViewById(R.id.etAddNum)).setText("");
        click(gift, R.id.tvAdd);
        assertEquals(3, rows((RecyclerView) gift.findViewById(R.id.rvGift), R.id.tvGiftMsg).size());
        TestRecordActivity record = open(TestRecordActivity.class, intent(TestRecordActivity.class));
        // The record screen starts playing a video from the videos path without any input.
        waitUntil(() -> playing(record.videoView) != null && playing(record.videoView).startsWith("https://media.example/videos/"));
    }
}
