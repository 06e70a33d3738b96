/*
 * Robolectric test that ItemAdapter binds ZjzItem specs into rows, and that a tap on a row's main
 * view starts ChooseActivity with that spec. The spec fields are then checked on the started page.
 */
package app.imagesave;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.czzmh.jtwgclzn.R;
import java.time.Duration;
import com.example.wzcxd2b.idimage.ChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 1: the list shows the specs; a tap opens ChooseActivity with that spec. */
    @Test
    public void listShowsSpecsAndTapOpensChooseActivity() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        ItemAdapter adapter = new ItemAdapter();
        adapter.items = ZjzItem.specs();
        list.setAdapter(adapter);
        host.setContentView(list);
        // Idling the looper lets the RecyclerView lay out, so position 1 has a view holder to
        // inspect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ZjzItem second = (ZjzItem) adapter.items.get(1);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals(second.name, ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        // tv_cs3 shows 300dpi for this spec, both in the row and on the next page.
        assertEquals("300dpi", ((TextView) row.itemView.findViewById(R.id.tv_cs3)).getText().toString());

        row.itemView.findViewById(R.id.main).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), next.getComponent().getClassName());

        // The captured Intent is replayed into ChooseActivity, whose title appends 标准 to the spec
        // name.
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, next).setup().get();
        assertEquals(second.name + "标准", text(choose, R.id.tv_name));
        assertEquals(second.cs1, text(choose, R.id.tv_cs1));
        assertEquals(second.cs2, text(choose, R.id.tv_cs2));
        assertEquals("300dpi", text(choose, R.id.tv_cs3));
    }
}
