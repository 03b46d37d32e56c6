/*
 * Holds a status code, a message and a result whose item list starts empty, not null.
 */
package cn.calvarex.party.bzhyparty.training.entity;

import java.util.ArrayList;
import java.util.List;

public class GetMineTrainingIndexListResponse {

    public int code;
    public String msg;
    public ResultData result;


    public static class ResultData {
        public List<MineTrainingItem> result = new ArrayList<>();
    }
}
