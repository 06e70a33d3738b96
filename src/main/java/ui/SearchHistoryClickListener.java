/*
 * Click handler bound to one HomeSearchActivity, acting on its history list, stored preference and
 * tag layout.
 */
package ui;

import app.config.ProgressPrefs;

import android.view.View;
import android.widget.Toast;

import com.example.app.home.HomeSearchActivity;
import com.google.gson.Gson;

/**
 * Action 0 closes the activity. Any other action clears the search history.
 */
public final class SearchHistoryClickListener implements View.OnClickListener {
    public final int action;
    public final HomeSearchActivity activity;

    public SearchHistoryClickListener(final HomeSearchActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (action){
            case 0:
                activity.finish();
                break;
            default:
                Toast.makeText(activity, "\u6e05\u7a7a\u641c\u7d22\u5386\u53f2", Toast.LENGTH_SHORT).show();
                // The list is emptied before serializing, so Gson writes an empty JSON array under
                // search_history and the stored history matches memory; apply saves
                // asynchronously.
                activity.historyList.clear();
                String json = new Gson().toJson(activity.historyList);
                ProgressPrefs.prefs.edit().putString("search_history", json).apply();
                // Removing all tag views last clears the visible history as well.
                activity.historyTagsLayout.removeAllViews();
                break;
        }

    }
}
