/*
 * Lists the questions of a discussion as rows, each showing its 1-based number, the option text
 * with its maximum score, and a score box. If answerList holds entries, the adapter is in review
 * mode: each box is read-only and shows the score stored at the same position. Otherwise each box
 * is editable and prefilled from the shared answerMap. A per-row TextWatcher clamps what is typed
 * to the question's maximum and writes it back into that map under "answer_" plus the question's
 * nId, which is how the caller collects the answers.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.DiscussionChoose;

import java.util.List;
import java.util.Map;

public class DiscussionAdapter extends BaseAdapter {

    private Context context;
    private List<DiscussionChoose> questionList = null;
    private List<DiscussionChoose> answerList = null;
    /**
     * Held by reference from the caller. In edit mode it is read to refill rebuilt rows and
     * written by every watcher.
     */
    private Map<String, String> answerMap = null;

    public DiscussionAdapter(Context context, List<DiscussionChoose> questionList, List<DiscussionChoose> answerList, Map<String, String> answerMap) {
        this.context = context;
        this.answerMap = answerMap;
        this.answerList = answerList;
        this.questionList = questionList;
    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    @Override
    public Object getItem(int i) {
        return questionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final DiscussionChoose temp = questionList.get(i);
        View mView = LayoutInflater.from(context).inflate(R.layout.discussion_item, null);
        TextView discussion_item_nid = (TextView) mView.findViewById(R.id.discussion_item_nid);
        TextView discussion_item_title = (TextView) mView.findViewById(R.id.discussion_item_title);
        final EditText discussion_item_score = (EditText) mView.findViewById(R.id.discussion_item_score);
        discussion_item_title.setText(temp.getVcOption() + "   (" + temp.getnScore() + "分)");
        discussion_item_nid.setText(String.valueOf(i + 1));
        // Review mode is chosen by a non-empty answerList. It is read with the same index as
        // questionList, so it must have at least as many entries.
        if (answerList != null && answerList.size() > 0) {
            DiscussionChoose tempAnswer = answerList.get(i);
            // Removing the key listener stops keyboard input, so the stored score can only be
            // viewed.
            discussion_item_score.setKeyListener(null);
            discussion_item_score.setText(String.valueOf(tempAnswer.getnScore()));
        } else {
            // A new view is inflated on every call, so each watcher belongs to its own EditText
            // and is never added twice. The score already typed for this row is shown again first.
            discussion_item_score.setText(answerMap.get("answer_" + temp.getnId()));
            discussion_item_score.addTextChangedListener(getNewTextWatcher(discussion_item_score, temp));
        }
        return mView;
    }

    private TextWatcher getNewTextWatcher(final EditText editText, final DiscussionChoose choose) {
        return new TextWatcher() {
            // Guards against re-entry: setText below fires this watcher again, and with flag false
            // that nested call does nothing instead of looping.
            private boolean flag = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the box leaves the last stored score in
                // answerMap.
                if (flag && !TextUtils.isEmpty(editable)) {
                    int inputScore;
                    int score = 0;
                    try {
                        // Text that is not a valid int leaves score at 0, which is then written
                        // back and stored as "0".
                        score = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                    }
                    // Example: a question worth 10 with input "15" gives 10, so the box is
                    // rewritten to "10" and "answer_<nId>" becomes "10". Input "7" is kept and
                    // stored as "7".
                    if (score > choose.getnScore()) {
                        inputScore = choose.getnScore();
                    } else {
                        inputScore = score;
                    }
                    flag = false;
                    editText.setText(String.valueOf(inputScore));
                    // Replacing the text moves the cursor, so it is put back at the end of the new
                    // digits.
                    editText.setSelection(String.valueOf(inputScore).length());
                    answerMap.put("answer_" + choose.getnId(), String.valueOf(inputScore));
                    flag = true;
                }
            }
        };
    }
}
