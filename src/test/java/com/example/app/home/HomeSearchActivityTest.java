/*
 * Tests the violation search screen: lookup by code or by behaviour text, how the punishment line
 * is built, and the search history kept in preferences as a JSON array. `type` sets the input and
 * drains the main looper so the search triggered by the text change runs. Assertions then read the
 * result views, the history views and the stored JSON. `reset` clears the custom index and the
 * preferences, so each test starts from the built-in records and an empty history.
 */
package com.example.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ProgressPrefs;

import com.czzmh.jtwgclzn.R;
import com.google.gson.Gson;

import data.SearchIndex;
import model.ViolationRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    @Before
    public void reset() {
        // With no custom records set, the activity uses its built-in violation data, which the
        // first test depends on.
        SearchIndex.records = null;
        ProgressPrefs.prefs.edit().clear().commit();
    }

    private static HomeSearchActivity open() {
        return Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
    }

    private static void type(HomeSearchActivity a, String text) {
        a.searchInput.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String stored() {
        return ProgressPrefs.prefs.getString("search_history", "");
    }

    private static ViolationRecord record(String code, String behavior, int points, int fine, String remark) {
        ViolationRecord r = new ViolationRecord();
        r.code = code;
        r.behavior = behavior;
        r.points = points;
        r.fine = fine;
        r.remark = remark;
        return r;
    }

    @Test
    public void searchByCodeOrWordKeepsHistoryAndTagsSearchAgain() {
        HomeSearchActivity a = open();
        type(a, "1625");
        assertEquals(View.VISIBLE, a.resultLayout.getVisibility());
        assertEquals("1625", a.codeText.getText().toString());
        // The punishment line joins the points and the fine in that order.
        assertEquals("扣除驾驶证6分，罚款200元", a.punishmentText.getText().toString());
        type(a, "醉酒");
        assertEquals("1712", a.codeText.getText().toString());
        assertTrue(a.punishmentText.getText().toString().startsWith("扣除驾驶证12分，约束至酒醒"));

        type(a, "没有这种行为");
        assertEquals("未找到相关违章信息", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.resultLayout.getVisibility());
        // Input with only spaces shows the history panel instead of a result. The unmatched search
        // above was not added to it.
        type(a, "   ");
        assertEquals(View.VISIBLE, a.historyLayout.getVisibility());
        // Newest first: the word searched last comes before the earlier code.
        assertEquals("[\"醉酒\",\"1625\"]", stored());

        // A new screen reads the history back; its second tag searches again and moves to the front.
        a = open();
        // History tags are laid out in rows; the first row holds both stored tags.
        LinearLayout row = (LinearLayout) a.historyTagsLayout.getChildAt(0);
        assertEquals(2, row.getChildCount());
        row.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1625", a.searchInput.getText().toString());
        assertEquals("1625", a.codeText.getText().toString());
        // Searching again through a tag moves it to the front instead of adding a second copy.
        assertEquals("[\"1625\",\"醉酒\"]", stored());

        a.findViewById(R.id.iv_clear_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.historyTagsLayout.getChildCount());
        assertEquals("[]", stored());
        a.findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void codeBeatsWordFirstMatchWinsAndZeroValuesAreLeftOut() {
        // The records are built so that "9999" appears both in record 1's behaviour and as record
        // 2's code, and each punishment field is zero in some record.
        SearchIndex.records = Arrays.asList(
                record("1001", "含9999的行为甲", 2, 100, ""),
                record("9999", "行为乙", 0, 100, ""),
                record("1002", "行为乙丙", 3, 0, "备注"),
                record("1003", "行为丁", 0, 0, "只有备注"));
        HomeSearchActivity a = open();
        type(a, "9999");
        assertEquals("9999", a.codeText.getText().toString());
        // A code match beats the earlier behaviour match. Zero points are left out, so only the
        // fine shows.
        assertEquals("罚款100元", a.punishmentText.getText().toString());
        type(a, "行为");
        // Several behaviours contain this word; the first record in list order wins.
        assertEquals("1001", a.codeText.getText().toString());
        type(a, "行为乙");
        assertEquals("9999", a.codeText.getText().toString());
        type(a, "乙丙");
        // Points of 3 with a fine of 0 give points plus remark, with no fine part.
        assertEquals("扣除驾驶证3分，备注", a.punishmentText.getText().toString());
        type(a, "丁");
        // When both points and fine are zero, only the remark is shown.
        assertEquals("只有备注", a.punishmentText.getText().toString());
    }

    @Test
    public void historyKeepsTenNewestWithoutDuplicates() {
        HomeSearchActivity a = open();
        String[] codes = {"1625", "1357", "1223", "1039", "1019", "1042", "1344", "1345", "1208", "1301",
                "1342", "1343"};
        for (String code : codes) type(a, code);
        // The twelve codes overflow the limit of ten. Searching 1042 again moves it to the front,
        // so the two oldest, 1625 and 1357, are the ones dropped.
        type(a, "1042");
        List<String> history = a.historyList;
        assertEquals(10, history.size());
        assertEquals(10, new HashSet<>(history).size());
        assertEquals(Arrays.asList("1042", "1343", "1342", "1301"), history.subList(0, 4));
        assertFalse(history.contains("1625") || history.contains("1357"));
        // The stored JSON is exactly the in-memory list serialised by Gson.
        assertEquals(new Gson().toJson(history), stored());
    }
}
