/*
 * Bundles the question adapter, one question and that question's page position, so an option list
 * can refer back to the page that owns it.
 */
package app.study.adapter;

import com.example.wzcxd2b.study.model.Question;

public final class QuestionClickContext {
    public final QuestionAdapter adapter;
    public final Question question;
    public final int position;

    public QuestionClickContext(QuestionAdapter questionAdapter, Question question, int position) {
        this.adapter = questionAdapter;
        this.question = question;
        this.position = position;
    }
}
