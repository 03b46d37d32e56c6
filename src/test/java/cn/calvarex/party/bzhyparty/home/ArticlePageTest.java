/*
 * Drives IndexImageWebActivity with an Intent that carries the article URL, titles and share flag.
 * It then checks the shadow WebView's loaded URL and history, the back and close buttons, and the
 * share chooser. Every test builds its Intent through article() and varies only topTitle and
 * nShared, plus url in the no-link case. So those extras pick the behaviour under test: topTitle
 * 党费交纳 makes back close at once, and nShared 2 hides the share button.
 */
package cn.calvarex.party.bzhyparty.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;

/** The article page: its URL in the web view, the back and close rules, the share. */
public class ArticlePageTest extends ScreenCase {
    private static final String URL = "https://party-api.example/bzhyAppServer/article/detail.do?nId=1001";

    /**
     * The base Intent for every test. A caller can still replace url afterwards, because a later
     * putExtra with the same key overwrites the earlier value.
     */
    private static Intent article(String topTitle, int nShared) {
        return new Intent(RuntimeEnvironment.getApplication(), IndexImageWebActivity.class)
                .putExtra("url", URL).putExtra("topTitle", topTitle).putExtra("newsTitle", "学习资料第1期：党章总纲")
                .putExtra("describe", "党章总纲学习要点").putExtra("nShared", nShared).putExtra("isRush", true);
    }

    /**
     * Looks the WebView up on each call, so it always reads the shadow of the view the page
     * currently holds.
     */
    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.t_web_view));
    }

    @Test
    public void loadsTheArticleAndGoesBackThroughItsPagesBeforeClosing() throws Exception {
        IndexImageWebActivity page = open(IndexImageWebActivity.class, article("中央精神", 1));
        assertEquals(URL, web(page).getLastLoadedUrl());
        // Two pushed entries give the WebView a page to go back to. So the first back tap is
        // expected to call goBack once and leave the page open instead of finishing it.
        web(page).pushEntryToHistory(URL);
        web(page).pushEntryToHistory(URL + "#more");
        tap(page, R.id.ll_topbar_back);
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // Close finishes the page even with history left, and the test expects RESULT_OK to be set
        // on the way out.
        tap(page, R.id.topbar_close);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void partyFeePageClosesAtOnceOnBack() throws Exception {
        IndexImageWebActivity page = open(IndexImageWebActivity.class, article("党费交纳", 2));
        web(page).pushEntryToHistory(URL);
        web(page).pushEntryToHistory(URL + "#more");
        tap(page, R.id.ll_topbar_back);
        assertTrue(page.isFinishing());
        // No goBack call at all shows that the fee page ignores its two history entries.
        assertEquals(0, web(page).getGoBackInvocations());
    }

    @Test
    public void shareHandsTheArticleToTheShareSheet() throws Exception {
        IndexImageWebActivity page = open(IndexImageWebActivity.class, article("中央精神", 1));
        tap(page, R.id.topbar_right_img);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("学习资料第1期：党章总纲", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(URL));
    }

    @Test
    public void shareIsHiddenWhenNotSharedAndRefusedWithoutALink() throws Exception {
        IndexImageWebActivity hidden = open(IndexImageWebActivity.class, article("中央精神", 2));
        assertTrue(hidden.findViewById(R.id.topbar_right_img).getVisibility() != View.VISIBLE);
        IndexImageWebActivity noLink = open(IndexImageWebActivity.class, article("中央精神", 1).putExtra("url", ""));
        tap(noLink, R.id.topbar_right_img);
        assertEquals("分享失败，分享链接无效", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
