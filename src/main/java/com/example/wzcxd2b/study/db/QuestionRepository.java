/*
 * Keeps a subject's exam questions in the local question DAO and fetches new pages from the
 * question-bank server. Every public method starts a new thread, so each callback runs on that
 * worker thread and not on the caller's thread. Four of the queries go through QuestionTask, which
 * holds a mode number and calls the static deliver methods, which in turn call the private query
 * methods. fetchQuestions downloads a page over HTTP, parses the JSON into questions, and inserts
 * them before reporting.
 */
package com.example.wzcxd2b.study.db;

import exam.db.UiActionRunnable;

import android.content.Context;

import com.example.wzcxd2b.manage.MyApplication;
import com.example.wzcxd2b.study.model.Question;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QuestionRepository {
    /**
     * Comes from the shared AppDatabase instance, so every repository reads and writes the same
     * store.
     */
    private final QuestionDao mQuestionDao;
    private final OkHttpClient mClient;
    private final Gson mGson;

    /**
     * Each repository builds its own OkHttpClient and Gson, so callers should reuse one repository
     * rather than create one per request.
     */
    public QuestionRepository(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        mQuestionDao = db.questionDao();
        mClient = new OkHttpClient();
        mGson = new Gson();
    }

    /**
     * Only fetchQuestions ever calls onError; the DAO-backed methods report only success, and an
     * exception inside them ends the thread with no callback.
     */
    public interface DataCallback<T> {
        void onSuccess(T data);
        void onError(String message);
    }

    /**
     * limitCount goes to the DAO unchanged, so the DAO query alone decides what "top" means and
     * how many rows come back.
     */
    public void getTopQuestionsByType(String type, int limitCount, DataCallback<List<Question>> callback) {
        new Thread(() -> {
            List<Question> list = mQuestionDao.getTopQuestionsByType(type, limitCount);
            callback.onSuccess(list);
        }).start();
    }

    /**
     * limit and offset page through the rows, so page n of size 20 is limit 20, offset 20 * n.
     */
    public void getQuestionsByType(String type, int limit, int offset, DataCallback<List<Question>> callback) {
        new Thread(() -> {
            List<Question> list = mQuestionDao.getQuestionsByType(type, limit, offset);
            callback.onSuccess(list);
        }).start();
    }

    /**
     * Mode 0 makes QuestionTask call deliverMaxPageByType.
     */
    public void getMaxPageByType(String type, DataCallback<Integer> callback) {
        new Thread(new QuestionTask(this, type, callback, 0)).start();
    }

    /**
     * Mode 1 returns the answered questions of this type that are not marked correct.
     */
    public void getWrongQuestionsByType(String type, DataCallback<List<Question>> callback) {
        new Thread(new QuestionTask(this, type, callback, 1)).start();
    }

    /**
     * Uses the constructor overload that takes the callback before the type; both overloads set
     * the same fields, and mode 2 selects the count query.
     */
    public void getCountByType(String type, DataCallback<Integer> callback) {
        new Thread(new QuestionTask(this, callback, type, 2)).start();
    }

    public void getAnsweredCountByType(String type, DataCallback<Integer> callback) {
        new Thread(new QuestionTask(this, callback, type, 3)).start();
    }

    /**
     * Fire-and-forget: nothing reports when the write finishes or fails.
     */
    public void updateQuestion(Question question) {
        new Thread(new UiActionRunnable(23, this, question)).start();
    }

    /**
     * Fetches one page of a subject's questions from the question-bank server and stores it. onSuccess
     * gets the stored page, empty when the server has no such page; onError gets a failed request.
     */
    public void fetchQuestions(String type, String page, DataCallback<List<Question>> callback) {
        new Thread(() -> {
            // addQueryParameter percent-encodes type and page, so either value may hold spaces or
            // non-ASCII text.
            HttpUrl url = HttpUrl.get(MyApplication.serverBase + "/question/list").newBuilder()
                    .addQueryParameter("type", type).addQueryParameter("page", page).build();
            // try-with-resources closes the response and its body on every path, including the
            // early return.
            try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status is reported as, for example, "HTTP 404", and nothing is stored.
                if (!response.isSuccessful()) {
                    callback.onError("HTTP " + response.code());
                    return;
                }
                // Gson returns null for an empty body, so the next check turns that into an empty
                // list.
                List<Question> list = mGson.fromJson(response.body().string(), new TypeToken<List<Question>>() { }.getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                // An empty page skips the insert but still reaches onSuccess, which lets callers
                // detect the end of the data.
                if (!list.isEmpty()) {
                    mQuestionDao.insertQuestions(list);
                }
                callback.onSuccess(list);
            } catch (IOException | JsonParseException e) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null to onError.
                callback.onError(String.valueOf(e.getMessage()));
            }
        }).start();
    }

    private void queryCount(DataCallback<Integer> dataCallback, String type) {
        int count = mQuestionDao.getCountByType(type);
        dataCallback.onSuccess(count);
    }
    private void queryMaxPage(String type, DataCallback<Integer> callback) {
        // The DAO result is boxed and may be null when the type has no rows; that case is reported
        // as page 0.
        Integer max = mQuestionDao.getMaxPageByType(type);
        int maxPage = max != null ? max : 0;
        callback.onSuccess(maxPage);
    }
    private void queryWrongQuestions(String type, DataCallback<List<Question>> callback) {
        // Wrong questions are filtered in memory from all answered ones, so the cost grows with
        // the number of answered questions.
        List<Question> all = mQuestionDao.getAnsweredQuestionsByType(type);
        List<Question> result = new ArrayList<>();
        for (Question q : all) if (!q.isCorrect()) result.add(q);
        callback.onSuccess(result);
    }

    private void queryAnsweredCount(DataCallback<Integer> callback, String type) {
        int count = mQuestionDao.getAnsweredCountByType(type);
        callback.onSuccess(count);
    }
    private void updateQuestionRecord(Question question) {
        mQuestionDao.updateQuestion(question);
    }
    /**
     * These static entry points take a raw DataCallback so QuestionTask can hand over its untyped
     * callback; a callback with the wrong element type fails only when it uses the data.
     */
    public static void deliverWrongQuestions(DataCallback callback, QuestionRepository repository, String type) {
        repository.queryWrongQuestions(type, callback);
    }
    public static void deliverAnsweredCountByType(DataCallback callback, QuestionRepository repository, String type) {
        repository.queryAnsweredCount(callback, type);
    }
    public static void deliverUpdateQuestion(QuestionRepository repository, Question question) {
        repository.updateQuestionRecord(question);
    }
    public static void deliverMaxPageByType(DataCallback callback, QuestionRepository repository, String type) {
        repository.queryMaxPage(type, callback);
    }
    public static void deliverCountByType(DataCallback callback, QuestionRepository repository, String type) {
        repository.queryCount(callback, type);
    }
}
