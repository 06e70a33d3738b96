/*
 * Lists one question's options as lettered rows and, once the question is answered, marks the
 * correct option and the user's wrong choice. Each bind first resets a row to the plain style with
 * the icon hidden, then restyles it, so a recycled row keeps nothing from before. Before an
 * answer, each row gets an AnswerClickListener holding this adapter, the row's position and its
 * letter. After an answer, click listeners are cleared, so the rows no longer respond.
 */
package app.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.study.model.Question;

import java.util.List;

import ui.AnswerClickListener;

public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List optionList;
    public final Question question;
    public final QuestionClickContext clickContext;

    public OptionAdapter(Context context, Question question, QuestionClickContext clickContext) {
        this.context = context;
        // The option list is read once, here. A null list is allowed and gives zero rows through
        // getItemCount.
        this.optionList = question.getOptionsList();
        this.question = question;
        this.clickContext = clickContext;
    }

    @Override
    public final int getItemCount() {
        List list = this.optionList;
        return list != null ? list.size() : 0;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) viewHolder;
        String option = (String) this.optionList.get(position);
        // The letter comes from the position: 0 gives 'A' (char 65), 1 gives 'B', 3 gives 'D'. The
        // same letter is compared with both stored answers below.
        String optionLabel = String.valueOf((char) (position + 65));
        optionViewHolder.optionText.setText(optionLabel + "." + option);

        View rootLayout = optionViewHolder.rootLayout;
        rootLayout.setBackgroundResource(R.drawable.bg_f7f9fe_15r);
        int color = ContextCompat.getColor(this.context, R.color.textblack);
        TextView optionTextView = optionViewHolder.optionText;
        optionTextView.setTextColor(color);

        ImageView statusIcon = optionViewHolder.statusIcon;
        statusIcon.setVisibility(View.GONE);
        Question question = this.question;
        if (question.isAnswered()) {
            // The correct option is checked first, so if the user picked it, it shows as correct.
            // The wrong style appears only on a chosen option that is not the correct one. Options
            // that are neither correct nor chosen stay plain with the icon hidden.
            boolean isCorrectOption = optionLabel.equals(question.getFormattedCorrectAnswer());
            boolean isUserChoice = optionLabel.equals(question.getUserAnswer());
            if (isCorrectOption) {
                rootLayout.setBackgroundResource(R.drawable.bg_option_correct);
                optionTextView.setTextColor(ContextCompat.getColor(this.context, R.color.option_correct_text));
                statusIcon.setImageResource(R.mipmap.practice_dui);
                statusIcon.setVisibility(View.VISIBLE);
            } else if (isUserChoice) {
                rootLayout.setBackgroundResource(R.drawable.bg_option_wrong);
                optionTextView.setTextColor(ContextCompat.getColor(this.context, R.color.option_wrong_text));
                statusIcon.setImageResource(R.mipmap.practice_cuo);
                statusIcon.setVisibility(View.VISIBLE);
            }
            optionViewHolder.itemView.setOnClickListener(null);
        } else {
            optionViewHolder.itemView.setOnClickListener(new AnswerClickListener(this, position,optionLabel));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_option, viewGroup, false);
        return new OptionViewHolder(inflate);
    }
}
