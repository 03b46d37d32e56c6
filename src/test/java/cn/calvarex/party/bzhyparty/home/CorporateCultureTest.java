/*
 * Signs in, opens the corporate-culture screen and waits for the statistics to reach the panel
 * under content_container. It then checks that a company row, a channel name and a total of 82 are
 * shown, and that the title reads 宣传与企业文化.
 */
package cn.calvarex.party.bzhyparty.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.CorporateCultureActivity;

/** Corporate culture: the publishing statistics in the ExcelPanel table. */
public class CorporateCultureTest extends ScreenCase {

    @Test
    public void statisticsFillTheTable() throws Exception {
        signIn("zhangsan", "123456");
        CorporateCultureActivity screen = open(CorporateCultureActivity.class);
        ViewGroup panel = screen.findViewById(R.id.content_container);
        waitUntil(() -> Views.text(panel, "大连公司") != null);
        assertNotNull(Views.text(panel, "示例视野"));
        View total = Views.text(panel, "82");
        assertNotNull(total);
        assertEquals("宣传与企业文化", Views.text(screen.getWindow().getDecorView(), R.id.title));
    }
}
