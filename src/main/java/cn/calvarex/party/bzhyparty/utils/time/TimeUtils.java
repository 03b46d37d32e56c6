package cn.calvarex.party.bzhyparty.utils.time;

import cn.calvarex.party.bzhyparty.utils.format.FormatUtils;

import java.util.Date;

/**
 * 时间判断
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * @return 时间已过（如考试已结束）返回true；时间为空或无法解析返回false
     */
    public static boolean getTimeBeforeNow(String time) {
        Date date = FormatUtils.parse(time);
        return date != null && date.before(new Date());
    }
}
