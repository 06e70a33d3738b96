/*
 * First step of the home progress lookup: takes the total question count for the current type and
 * chains a query for the answered count, passing the total on inside AnsweredCountCallback. An
 * error ends the chain without any update.
 */
package app.study.ui;

import com.example.wzcxd2b.study.db.QuestionRepository;

public final class HomeCountCallback implements QuestionRepository.DataCallback {
    public final StudyFragment fragment;

    public HomeCountCallback(StudyFragment studyFragment) {
        this.fragment = studyFragment;
    }

    @Override
    public final void onError(String str) {
    }

    @Override
    public final void onSuccess(Object o) {
        Integer totalCount = (Integer) o;
        StudyFragment studyFragment = this.fragment;
        studyFragment.repository.getAnsweredCountByType(studyFragment.currentType, new AnsweredCountCallback(this, totalCount));
    }
}
