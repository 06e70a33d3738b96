/*
 * Shows a list of ZjzItem rows in item_zjz views, one name and two text fields per row plus a
 * fixed resolution label. Each ItemViewHolder keeps this adapter and the row position it was last
 * bound to, so its click listener can work out which row was tapped.
 */
package app.imagesave;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.DispatchCallback;

import com.czzmh.jtwgclzn.R;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public DispatchCallback helper;
    public ArrayList items;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every element of items must be a ZjzItem, and every holder must come from
        // onCreateViewHolder; otherwise the casts throw ClassCastException.
        ItemViewHolder vh = (ItemViewHolder) holder;
        ZjzItem item = (ZjzItem) items.get(position);
        // Holders are recycled across rows, so the position has to be refreshed on every bind.
        vh.position = position;
        vh.nameText.setText(item.name);
        vh.cs1Text.setText(item.cs1);
        vh.cs2Text.setText(item.cs2);
        vh.cs3Text.setText("300dpi");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_zjz, parent, false);
        return new ItemViewHolder(this, view);
    }
}
