/*
 * Shows exam records in a RecyclerView, one RecordViewHolder row per record, inflated from
 * item_exam_record. The records list is a public field filled from outside. getItemCount treats
 * null as empty, so no rows are bound until a list is set.
 */
package app.exam.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.czzmh.jtwgclzn.R;

import java.util.List;

import model.ExamRecord;

public final class ExamRecordAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements onBindViewHolder casts to ExamRecord.
     */
    public List records;

    @Override
    public final int getItemCount() {
        List records = this.records;
        if (records != null) {
            return records.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) viewHolder;
        List records = this.records;
        ExamRecord examRecord = (ExamRecord) records.get(position);
        // Rows are numbered in reverse order. With 5 records, position 0 shows 5 and position 4
        // shows 1.
        int order = records.size() - position;
        recordViewHolder.orderView.setText("\u7b2c " + order + " \u6b21\u8003\u8bd5");
        recordViewHolder.dateView.setText("\u8003\u8bd5\u65f6\u95f4: " + examRecord.examDate);
        recordViewHolder.scoreView.setText("\u5f97\u5206: " + examRecord.score);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exam_record, viewGroup, false);
        RecordViewHolder recordViewHolder = new RecordViewHolder(view);
        recordViewHolder.orderView = view.findViewById(R.id.tv_order);
        recordViewHolder.dateView = view.findViewById(R.id.tv_date);
        recordViewHolder.scoreView = view.findViewById(R.id.tv_score);
        return recordViewHolder;
    }
}
