/*
 * Binds one numbered cell per question on an answer card and styles each cell by its state. The
 * selected index takes priority: that cell gets the study button style with white text, whatever
 * its answer. Other cells get the correct style, the wrong style or the plain style, based on the
 * question's answered and correct flags. Each cell's click goes to a PositionClickListener built
 * with this adapter, the cell's position and kind 2.
 */
package app.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.PositionClickListener;
import app.study.ui.AnswerCardHolder;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.study.model.Question;

import java.util.ArrayList;

public final class AnswerCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * A raw list. Each element is cast to Question on bind, so any other element type throws
     * ClassCastException there.
     */
    public final ArrayList questions;
    public final AnswerCardHolder listener;
    /**
     * Final and set only in the constructor, so the highlighted cell cannot change for the life of
     * this adapter.
     */
    public final int selectedIndex;

    public AnswerCardAdapter(Context context, ArrayList questions, int selectedIndex, AnswerCardHolder listener) {
        this.context = context;
        this.questions = questions;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.questions.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AnswerCardViewHolder answerCardViewHolder = (AnswerCardViewHolder) viewHolder;
        Question question = (Question) this.questions.get(position);
        // Labels are 1-based: position 0 shows "1" and position 9 shows "10".
        answerCardViewHolder.textView.setText(String.valueOf(position + 1));
        TextView textView = answerCardViewHolder.textView;
        Context context = this.context;
        // Every branch sets both the background and the text colour, so a recycled cell never
        // keeps the look of the question it showed before.
        if (position != this.selectedIndex) {
            if (question.isAnswered()) {
                if (question.isCorrect()) {
                    textView.setBackgroundResource(R.drawable.bg_option_correct);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.option_correct_text));
                } else {
                    textView.setBackgroundResource(R.drawable.bg_option_wrong);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.option_wrong_text));
                }
            } else {
                textView.setBackgroundResource(R.drawable.bg_f7f9fe_15r);
                textView.setTextColor(ContextCompat.getColor(context, R.color.textblack));
            }
        }else {
            textView.setBackgroundResource(R.drawable.button_selector_study);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        // A new listener is made on each bind, so it carries the position being bound now, not the
        // one the holder was first created for.
        viewHolder.itemView.setOnClickListener(new PositionClickListener(this,position,2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_answer_card, viewGroup, false);
        return new AnswerCardViewHolder(inflate);
    }
}
