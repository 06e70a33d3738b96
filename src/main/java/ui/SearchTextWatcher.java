/*
 * Updates the search screen after each edit: trimmed text shows matching results, and empty text
 * shows the history tags.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.app.home.HomeSearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final HomeSearchActivity activity;

    public SearchTextWatcher(final HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        String query = s.toString().trim();
        // Whitespace-only input counts as empty, so typing three spaces shows the history instead
        // of searching.
        if (query.isEmpty()) {
            activity.refreshHistoryTags();
        } else {
            activity.showSearchResult(query);
        }
    }
}
