/*
 * Row holder for exam records. The constructor leaves its three text views null, and
 * ExamRecordAdapter.onCreateViewHolder fills them.
 */
package app.exam.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecordViewHolder extends RecyclerView.ViewHolder {
    public TextView orderView;
    public TextView scoreView;
    public TextView dateView;

    public RecordViewHolder(View view) {
        super(view);
    }
}
