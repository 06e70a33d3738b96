/*
 * Click handler for two different views. A search suggestion fills HomeSearchActivity's search box
 * and shows its results. An answer option records the user's answer on the question in the option
 * adapter's click context. After recording, the question row is redrawn. If the question adapter
 * has an answer listener, its type decides which host activity's correct and wrong counters change
 * and whether a delayed ActivityActionRunnable is posted to that host's view pager. A question
 * already answered ignores further clicks.
 */
package ui;

import app.core.ExamCallback;

import app.study.adapter.OptionAdapter;
import app.study.adapter.QuestionAdapter;
import app.study.adapter.QuestionClickContext;
import app.study.ui.ActivityActionRunnable;

import android.view.View;

import com.example.app.home.HomeSearchActivity;
import com.example.wzcxd2b.study.CommonlyActivity;
import com.example.wzcxd2b.study.PracticeActivity;
import com.example.wzcxd2b.study.WrongQuestionCollectionActivity;
import com.example.wzcxd2b.study.exam.ExamActivity;
import com.example.wzcxd2b.study.model.Question;

// kind 0: a search suggestion was clicked; kind 1: an answer option was clicked.
public final class AnswerClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * HomeSearchActivity when kind is 0, OptionAdapter when kind is 1; onClick casts it
     * accordingly.
     */
    public final Object target;
    /**
     * The suggestion text for kind 0, or for kind 1 the option's answer value that is written to
     * the question.
     */
    public final String answer;

    public AnswerClickListener(final HomeSearchActivity target, final String name) {
        this.kind = 0;
        this.target = target;
        this.answer = name;
    }

    public AnswerClickListener(final OptionAdapter target, final int position, final String answer) {
        this.kind = 1;
        this.target = target;
        this.answer = answer;
    }

    @Override
    public void onClick(final View v) {
        switch (kind) {
            // The text goes into the search box first and the same text is then searched, so the
            // box and the results match.
            case 0:
                ((HomeSearchActivity) target).searchInput.setText(answer);
                ((HomeSearchActivity) target).showSearchResult(answer);
                break;
            case 1:
                final OptionAdapter optionAdapter = (OptionAdapter) target;
                QuestionClickContext clickContext = optionAdapter.clickContext;
                // Without a click context the click does nothing.
                if (clickContext != null) {
                    final QuestionAdapter adapter = clickContext.adapter;
                    final Question question = clickContext.question;
                    // The first answer sticks: once a question is answered, later clicks neither
                    // change the answer nor touch any counter.
                    if (question.isAnswered()) return;
                    question.setUserAnswer(answer);
                    final int position = clickContext.position;
                    // The row at the context's position is redrawn so it reflects the new answer.
                    adapter.notifyItemChanged(position);
                    final ExamCallback loader = adapter.answerListener;
                    // With no answer listener, the click only records the answer and redraws the
                    // row.
                    if (loader != null) {
                        // type picks the class that loader.host is cast to: 2 CommonlyActivity, 3
                        // PracticeActivity, 4 WrongQuestionCollectionActivity, and anything else
                        // ExamActivity; a host of another class throws ClassCastException.
                        switch (loader.type){
                            // A correct answer bumps correctCount, shown in correctCountView, and
                            // a wrong one bumps wrongCount, shown in wrongCountView. An action
                            // with mode 0 is posted to run 500 ms later.
                            case 2: {
                                // Both count views are refreshed on every answer, even the one
                                // whose count did not change.
                                if (question.isCorrect()) {
                                    ((CommonlyActivity) loader.host).correctCount++;
                                } else {
                                    ((CommonlyActivity) loader.host).wrongCount++;
                                }
                                ((CommonlyActivity) loader.host).correctCountView.setText(String.valueOf(((CommonlyActivity) loader.host).correctCount));
                                ((CommonlyActivity) loader.host).wrongCountView.setText(String.valueOf(((CommonlyActivity) loader.host).wrongCount));
                                ((CommonlyActivity) loader.host).viewPager.postDelayed(
                                        new ActivityActionRunnable((CommonlyActivity) loader.host, position, 0),
                                        500
                                );
                                break;
                            }
                            // The answered question is handed to the repository before any counter
                            // changes.
                            case 3: {
                                ((PracticeActivity) loader.host).repository.updateQuestion(question);
                                // A correct answer bumps correctCount into correctCountView, and a
                                // wrong one bumps wrongCount into wrongCountView. The mode 1
                                // action follows 500 ms later.
                                if (question.isCorrect()) {
                                    ((PracticeActivity) loader.host).correctCount++;
                                    ((PracticeActivity) loader.host).correctCountView.setText(String.valueOf(((PracticeActivity) loader.host).correctCount));
                                } else {
                                    ((PracticeActivity) loader.host).wrongCount++;
                                    ((PracticeActivity) loader.host).wrongCountView.setText(String.valueOf(((PracticeActivity) loader.host).wrongCount));
                                }
                                ((PracticeActivity) loader.host).viewPager.postDelayed(
                                        new ActivityActionRunnable((PracticeActivity) loader.host, position, 1),
                                        500
                                );
                                break;
                            }
                            // Only correct answers change counts, moving correctCount up and
                            // wrongCount down. The mode 3 action is posted either way.
                            case 4:
                                // 更新正确/错误统计
                                if (question.isCorrect()) {
                                    ((WrongQuestionCollectionActivity) loader.host).correctCount++;
                                    ((WrongQuestionCollectionActivity) loader.host).correctCountView.setText(String.valueOf(((WrongQuestionCollectionActivity) loader.host).correctCount));
                                    (((WrongQuestionCollectionActivity) loader.host).wrongCount)--;
                                    ((WrongQuestionCollectionActivity) loader.host).wrongCountView.setText(String.valueOf(((WrongQuestionCollectionActivity) loader.host).wrongCount));
                                }
                                ((WrongQuestionCollectionActivity) loader.host).viewPager.postDelayed(
                                        new ActivityActionRunnable((WrongQuestionCollectionActivity) loader.host, position, 3),
                                        500
                                );
                                // A wrong answer leaves both counts alone; a correct answer with
                                // correctCount 3 and wrongCount 5 leaves them at 4 and 4.
                                break;
                            // Exam hosts only update the matching counter and its tvCorrectCount
                            // or tvWrongCount view; no delayed action is posted here.
                            default: {
                                if (question.isCorrect()) {
                                    ((ExamActivity) loader.host).correctCount++;
                                    ((ExamActivity) loader.host).tvCorrectCount.setText(String.valueOf(((ExamActivity) loader.host).correctCount));
                                } else {
                                    ((ExamActivity) loader.host).wrongCount++;
                                    ((ExamActivity) loader.host).tvWrongCount.setText(
                                            String.valueOf(((ExamActivity) loader.host).wrongCount)
                                    );
                                }
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }
}
