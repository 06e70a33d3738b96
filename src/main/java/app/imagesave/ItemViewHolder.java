/*
 * Holds the four text views of one item_zjz row and the row's click handling.
 */
package app.imagesave;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ViewClickListener;

import com.czzmh.jtwgclzn.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final app.imagesave.ItemAdapter adapter;
    /**
     * Written by ItemAdapter.onBindViewHolder on each bind. It tells the click listener which row
     * this recycled holder shows now.
     */
    public int position;

    public final TextView nameText;
    public final TextView cs1Text;
    public final TextView cs2Text;
    public final TextView cs3Text;

    public ItemViewHolder(app.imagesave.ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        nameText = itemView.findViewById(R.id.tv_name);
        cs1Text = itemView.findViewById(R.id.tv_cs1);
        cs2Text = itemView.findViewById(R.id.tv_cs2);
        cs3Text = itemView.findViewById(R.id.tv_cs3);

        View mainView = itemView.findViewById(R.id.main);
        // The click target is the R.id.main view, not the whole item view, and the listener gets
        // this holder so it can read adapter and position.
        mainView.setOnClickListener(new ViewClickListener(1, this));
    }
}
