/*
 * Runs a search screen over violation records, with a persisted search history. onCreate reads the
 * history as a JSON list under "search_history" in ProgressPrefs. It then builds the tag rows and
 * hands this activity to the cancel, input and clear listeners. showSearchResult looks a keyword
 * up in SearchIndex.records, first by exact code and then by substring of behavior. On a hit it
 * shows the record and moves the keyword to the front of the history, which is capped at 10 and
 * saved back. On a miss it shows a toast and redraws the history. historyList is the state shared
 * by both methods.
 */
package com.example.app.home;

import util.InsetsListener;

import ui.SearchHistoryClickListener;
import ui.AnswerClickListener;
import ui.SearchTextWatcher;

import app.config.ProgressPrefs;
import app.ad.AdBanner;
import data.SearchIndex;
import model.ViolationRecord;

import app.splash.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.czzmh.jtwgclzn.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    public EditText searchInput;
    public TextView cancelView;
    public LinearLayout historyLayout;
    public LinearLayout resultLayout;
    public LinearLayout historyTagsLayout;
    public ImageView clearHistoryView;

    public TextView behaviorText;
    public TextView codeText;
    public TextView punishmentText;

    /**
     * Newest search first, at most 10 after any successful search. It must be non-null before
     * refreshHistoryTags runs, because that method calls isEmpty on it.
     */
    public List<String> historyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_home_search);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(2));

        // 控件初始化
        searchInput = findViewById(R.id.et_search);
        cancelView = findViewById(R.id.tv_cancel);
        historyLayout = findViewById(R.id.layout_history);
        resultLayout = findViewById(R.id.layout_result);
        historyTagsLayout = findViewById(R.id.layout_history_tags);
        clearHistoryView = findViewById(R.id.iv_clear_history);
        behaviorText = findViewById(R.id.tv_behavior);
        codeText = findViewById(R.id.tv_code);
        punishmentText = findViewById(R.id.tv_punishment);

        // 加载历史记录
        String historyJson = ProgressPrefs.prefs.getString("search_history", "");
        // When nothing is stored, getString returns the supplied default, so the list starts empty
        // and Gson is not called.
        if (!historyJson.isEmpty()) {
            // The token's type carries List<String>, which a class literal cannot express under
            // erasure, so Gson can build a typed list.
            historyList = new Gson().fromJson(historyJson,
                    new SearchHistoryTypeToken().type);
        } else {
            historyList = new ArrayList<>();
        }

        // This must come after historyList is assigned; otherwise isEmpty would be called on null.
        refreshHistoryTags();

        // 取消按钮
        cancelView.setOnClickListener(new SearchHistoryClickListener(this, 0));
        // 输入监听
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // 清空历史
        clearHistoryView.setOnClickListener(new SearchHistoryClickListener(this, 1));
        // 广告横幅
        AdBanner.show(this, this, findViewById(R.id.layout_ad));
    }

    /**
     * Always switches to the history panel and rebuilds every tag from scratch. removeAllViews
     * keeps repeated calls from stacking duplicate rows.
     */
    public final void refreshHistoryTags() {
        historyLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        historyTagsLayout.removeAllViews();

        // With no history the panel stays visible but holds no tags.
        if (historyList.isEmpty()) {
            return;
        }

        // 每行最多 4 个标签
        LinearLayout currentRow = null;
        for (int k = 0; k < historyList.size(); k++) {
            // A new row starts at k = 0, 4, 8, so ten entries lay out as rows of 4, 4 and 2.
            // currentRow is never null below, because k = 0 always creates it.
            if (k % 4 == 0) {
                currentRow = new LinearLayout(this);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                historyTagsLayout.addView(currentRow);
            }

            TextView tag = new TextView(this);
            tag.setText(historyList.get(k));
            tag.setTextSize(12);
            tag.setTextColor(getResources().getColor(R.color.tag, getTheme()));
            tag.setBackgroundResource(R.drawable.bg_tag);
            tag.setPadding(10, 4, 10, 4);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            p.setMargins(0, 0, 12, 12);
            tag.setLayoutParams(p);
            // Each tag's listener captures its own entry text, not the loop index.
            tag.setOnClickListener(new AnswerClickListener(this, historyList.get(k)));
            currentRow.addView(tag);
        }
    }

    /**
     * Loads the index lazily on the first search, then reuses the static records.
     */
    public final void showSearchResult(String keyword) {
        if (SearchIndex.records == null)
            SearchIndex.load();

        ViolationRecord found = null;
        // An exact code match wins over any behavior match, and the first one in index order is
        // taken.
        for (ViolationRecord r : SearchIndex.records) {
            if (r.code.equals(keyword)) {
                found = r;
                break;
            }
        }

        // Only when no code matches does it gather every record whose behavior contains the
        // keyword, and it still shows only the first one.
        if (found == null) {
            ArrayList<ViolationRecord> list = new ArrayList<>();
            for (ViolationRecord r : SearchIndex.records) {
                if (r.behavior.contains(keyword))
                    list.add(r);
            }
            if (!list.isEmpty())
                found = list.get(0);
        }

        if (found != null) {
            historyLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            behaviorText.setText(found.behavior);
            codeText.setText(found.code);
            // 组装处罚信息——只显示大于 0 的字段
            StringBuilder sb = new StringBuilder();
            // Example: points 3, fine 200 and an empty remark give "扣除驾驶证3分，罚款200元，", and the trim
            // below drops the final comma. If all three are zero or empty, the text is blank.
            if (found.points > 0) sb.append("扣除驾驶证").append(found.points).append("分，");
            if (found.fine > 0) sb.append("罚款").append(found.fine).append("元，");
            if (!found.remark.isEmpty()) sb.append(found.remark);

            // 把末尾多余的逗号去掉
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '，')
                sb.deleteCharAt(sb.length() - 1);

            punishmentText.setText(sb.toString());

            // Removing first keeps entries unique: [a, b, c] searched for b becomes [b, a, c].
            if (historyList.contains(keyword))
                historyList.remove(keyword);
            historyList.add(0, keyword);
            // An eleventh entry pushes out the oldest. The tag views are not redrawn on a hit, so
            // they show the new order only at the next refresh.
            if (historyList.size() > 10)
                historyList = historyList.subList(0, 10);
            String json = new Gson().toJson(historyList);
            // This writes the same key and JSON shape that onCreate reads back.
            ProgressPrefs.prefs.edit().putString("search_history", json).apply();
        } else {
            Toast.makeText(this, "未找到相关违章信息", Toast.LENGTH_SHORT).show();
            // A miss leaves the history unchanged and returns the screen from the result panel to
            // the tags.
            refreshHistoryTags();
        }
    }

}
