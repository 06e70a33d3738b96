/*
 * Runnable that carries a repository, a type string, a callback and a mode number, and runs one
 * repository query on the thread it is started on. Mode 0 asks for the max page, 1 for the wrong
 * questions, 2 for the question count, and any other value for the answered count.
 */
package com.example.wzcxd2b.study.db;

public final class QuestionTask implements Runnable {
    public final String arg;
    public final QuestionRepository.DataCallback callback;
    public final int mode;
    public final QuestionRepository repository;

    /**
     * The two constructors differ only in parameter order and store the same four fields.
     */
    public QuestionTask(QuestionRepository repository, String arg, QuestionRepository.DataCallback callback, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.arg = arg;
        this.callback = callback;
    }

    public QuestionTask(QuestionRepository repository, QuestionRepository.DataCallback callback, String arg, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.callback = callback;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                QuestionRepository.deliverMaxPageByType(callback, repository, arg);
                break;
            case 1:
                QuestionRepository.deliverWrongQuestions(callback, repository, arg);
                break;
            case 2:
                QuestionRepository.deliverCountByType(callback, repository, arg);
                break;
            // Every mode other than 0, 1 and 2 falls here, so an unexpected value still runs the
            // answered-count query.
            default:
                QuestionRepository.deliverAnsweredCountByType(callback, repository, arg);
                break;
        }
    }
}
