/*
 * Wraps the training plan list; objects holds TrainingPlanItemData rows and starts empty.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

import java.util.ArrayList;
import java.util.List;

public class GetTrainingPlanResponse {
    public List<TrainingPlanItemData> objects = new ArrayList<>();
}
