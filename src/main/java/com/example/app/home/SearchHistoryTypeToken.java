/*
 * Gives Gson the generic List<String> type for the saved search history.
 */
package com.example.app.home;

import json.GenericType;

import java.util.List;

class SearchHistoryTypeToken extends GenericType<List<String>> {
    public SearchHistoryTypeToken() {}
}
