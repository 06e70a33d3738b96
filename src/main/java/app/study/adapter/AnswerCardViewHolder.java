/*
 * Holds an answer-card cell whose root view must itself be a TextView, because the constructor
 * casts it and throws ClassCastException otherwise.
 */
package app.study.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class AnswerCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public AnswerCardViewHolder(@NonNull View itemView) {
        super(itemView);
        this.textView = (TextView) itemView;
    }
}
