/*
 * Binds one page per question: its type tag and text, an optional picture, a nested list of
 * options and, once answered, the answer and explanation section. The picture is loaded with Glide
 * into the holder's image view, with an ImageLoadListener given the holder. A tap on the error
 * area goes to a PositionClickListener of kind 3. Each bind builds a fresh OptionAdapter with a
 * QuestionClickContext holding this adapter, the question and its position.
 */
package app.study.adapter;

import app.core.ExamCallback;
import app.listener.PositionClickListener;
import app.util.Checks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.study.model.Question;

import java.util.List;

public final class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List questions;
    /**
     * Public and not set in the constructor, so it is null until something assigns it.
     */
    public ExamCallback answerListener;

    public QuestionAdapter(Context context, List questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public final int getItemCount() {
        List list = this.questions;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
        Question question = (Question) this.questions.get(position);
        questionViewHolder.typeTag.setText(question.getDisplayType());
        questionViewHolder.contentText.setText(question.getQuestion());

        String picUrl = question.getPic();
        FrameLayout frameLayout = questionViewHolder.imageContainer;
        Context context = this.context;
        // The picture is shown only for a URL that is neither null nor empty. Otherwise the whole
        // container is hidden.
        if (picUrl != null && !question.getPic().isEmpty()) {
            frameLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = questionViewHolder.errorLayout;
            // The error area is hidden before each new load starts.
            linearLayout.setVisibility(View.GONE);
            ImageView imageView = questionViewHolder.questionImage;
            imageView.setVisibility(View.VISIBLE);
            Checks.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // The RequestManager is tied to this context, so Glide loads follow that context's
            // lifecycle.
            RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
            requestManager.as(Drawable.class).load(question.getPic()).listener(new ImageLoadListener(questionViewHolder)).into(imageView);
            linearLayout.setOnClickListener(new PositionClickListener(this,position,3));
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        // The nested list gets a new layout manager and adapter on every bind, so a recycled page
        // always shows its current question's options.
        OptionAdapter optionAdapter = new OptionAdapter(context, question, new QuestionClickContext(this, question, position));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = questionViewHolder.optionsList;
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(optionAdapter);

        if (question.isAnswered()) {
            questionViewHolder.explanationLayout.setVisibility(View.VISIBLE);
            questionViewHolder.correctAnswerText.setText(question.getAnswer());
            String userAnswer = question.getUserAnswer();
            // A null user answer shows as empty text. When the question's first option is null or
            // empty, "A" shows as 对 and "B" as 错. Any other letter, and any question with a first
            // option, shows the answer unchanged.
            if (userAnswer == null) {
                userAnswer = "";
            } else if (question.getOption1() == null || question.getOption1().isEmpty()) {
                if (userAnswer.equals("A")) {
                    userAnswer = "对";
                } else if (userAnswer.equals("B")) {
                    userAnswer = "错";
                }
            }

            TextView textView = questionViewHolder.userAnswerText;
            textView.setText(userAnswer);
            questionViewHolder.explanationText.setText(question.getExplain());

            // Only the user's answer is coloured by correctness. The correct-answer text keeps
            // whatever colour the layout gives it.
            if (question.isCorrect()) {
                textView.setTextColor(context.getResources().getColor(R.color.option_correct_text, context.getTheme()));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.option_wrong_text, context.getTheme()));
            }

        } else {
            // Unanswered questions hide the section, so a recycled page never shows an earlier
            // question's answer.
            questionViewHolder.explanationLayout.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_question, viewGroup, false);
        return new QuestionViewHolder(inflate);
    }
}
