/*
 * Holds the views of one question page, found by id once in the constructor so that each bind can
 * set them directly. The views fall into groups: a header with the type tag and question text, and
 * a picture area with its container, image and error area. The rest are the nested options list
 * and an explanation section holding the correct answer, the user's answer and the explanation
 * text. findViewById leaves a field null for any id the inflated layout lacks.
 */
package app.study.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.czzmh.jtwgclzn.R;

public final class QuestionViewHolder extends RecyclerView.ViewHolder {
    public final TextView typeTag;
    public final TextView contentText;
    public final FrameLayout imageContainer;
    public final ImageView questionImage;
    public final LinearLayout errorLayout;
    public final RecyclerView optionsList;
    public final LinearLayout explanationLayout;
    public final TextView correctAnswerText;
    public final TextView userAnswerText;
    public final TextView explanationText;

    public QuestionViewHolder(@NonNull View itemView) {
        super(itemView);
        this.typeTag = itemView.findViewById(R.id.tv_type_tag);
        this.contentText = itemView.findViewById(R.id.tv_question_content);
        this.imageContainer = itemView.findViewById(R.id.layout_image_container);
        this.questionImage = itemView.findViewById(R.id.iv_question_image);
        // QuestionAdapter hides this area before each picture load and gives it a click listener.
        this.errorLayout = itemView.findViewById(R.id.layout_error);
        this.optionsList = itemView.findViewById(R.id.rv_options);
        this.explanationLayout = itemView.findViewById(R.id.layout_explanation);
        this.correctAnswerText = itemView.findViewById(R.id.tv_correct_answer);
        this.userAnswerText = itemView.findViewById(R.id.tv_user_answer);
        this.explanationText = itemView.findViewById(R.id.tv_explanation);
    }
}
