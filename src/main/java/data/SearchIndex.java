/*
 * Reads the violation code list from a raw JSON resource into a static list with Gson. records
 * stays null until load runs.
 */
package data;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.manage.MyApplication;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import json.GenericType;
import model.ViolationRecord;

/**
 * The violation code index, read from res/raw/violation_codes.json in file order.
 */
public final class SearchIndex {
    public static List<ViolationRecord> records;

    private SearchIndex() {
    }

    public static void load() {
        // Needs MyApplication.instance, so load must run after the application's onCreate. The
        // anonymous GenericType carries the List element type that Gson needs.
        records = new Gson().fromJson(new InputStreamReader(
                MyApplication.instance.getResources().openRawResource(R.raw.violation_codes),
                StandardCharsets.UTF_8), new GenericType<List<ViolationRecord>>() { }.type);
    }
}
