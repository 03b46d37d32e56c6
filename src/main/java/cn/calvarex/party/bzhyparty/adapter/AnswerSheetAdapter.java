/*
 * Builds a grid of 50dp square cells, one per exam question, each labelled with the question's
 * code id and colored by whether and how it was answered. Answers are looked up in the map by each
 * question's nId, so the map must hold an entry for every question in the list. While the exam
 * runs, every answered cell looks alike and the sheet shows only progress. Once examFinish is
 * true, answered cells split into right and wrong by checking against the question's vcAnswer.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.ExamQuestion;
import cn.calvarex.party.bzhyparty.bean.ExamQuestionAnswered;
import cn.calvarex.party.bzhyparty.utils.display.DisplayUtil;
import cn.calvarex.party.bzhyparty.view.round.text.RoundTextView;

import java.util.List;
import java.util.Map;

public class AnswerSheetAdapter extends BaseAdapter {
    private Context context;
    private List<ExamQuestion> list;
    private Map<Integer, ExamQuestionAnswered> map;
    private boolean examFinish = false;

    public AnswerSheetAdapter(Context context, List<ExamQuestion> list, Map<Integer, ExamQuestionAnswered> map, boolean examFinish) {
        this.examFinish = examFinish;
        this.context = context;
        this.list = list;
        this.map = map;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (list != null && list.size() > 0) {
            ExamQuestion question = list.get(position);
            // A new cell is built on every call and convertView is replaced, so views are never
            // reused here.
            RoundTextView cell = new RoundTextView(context);
            convertView = cell;
            cell.setLayoutParams(new AbsListView.LayoutParams(DisplayUtil.dp2px(context, 50), DisplayUtil.dp2px(context, 50)));
            cell.setTextAppearance(context, R.style.textview);
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(question.getnCodeId()));
            cell.setTextColor(getTextColor(question));
            cell.setBackgroundResource(getTextBackGround(question));
        }
        return convertView;
    }

    /**
     * Unanswered gives gray. Answered gives #00a73b while the exam runs; after it, #00a73b if
     * isTrue matches vcAnswer, otherwise red. For example, a wrong answer shows #00a73b mid-exam
     * but red once examFinish is true.
     */
    private int getTextColor(ExamQuestion question) {
        ExamQuestionAnswered answered = map.get(question.getnId());
        if (answered.isAnswered()) {
            int color = answered.isTrue(question.getVcAnswer()) ? Color.parseColor("#00a73b") : Color.RED;
            if (!examFinish) {
                if (answered.isAnswered()) {
                    color = Color.parseColor("#00a73b");
                }
            }
            return color;
        } else {
            return Color.GRAY;
        }
    }

    /**
     * Matches getTextColor: unanswered gets bg_suject_2, answered gets bg_suject_1 while the exam
     * runs or when right, and wrong after the finish gets bg_suject_3.
     */
    private int getTextBackGround(ExamQuestion question) {
        ExamQuestionAnswered examQuestionAnswered = map.get(question.getnId());
        if (examQuestionAnswered.isAnswered()) {
            int background = examQuestionAnswered.isTrue(question.getVcAnswer()) ? R.drawable.bg_suject_1 : R.drawable.bg_suject_3;
            if (!examFinish) {
                background = R.drawable.bg_suject_1;
            }

            return background;
        } else {
            return R.drawable.bg_suject_2;
        }
    }
}
