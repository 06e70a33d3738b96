/*
 * Turns a tap on an ID-photo row into the app-wide current image config and then starts
 * ChooseActivity from the tapped view's context.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.imagesave.ItemViewHolder;
import app.imagesave.ZjzItem;

import com.example.wzcxd2b.idimage.ChooseActivity;

import photo.AppConfig;
import photo.ImageConfig;

/**
 * Row click of the ID-photo list: makes the tapped row's spec the current one and opens
 * ChooseActivity for it.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int action;
    /**
     * The holder's adapter and position are read at click time, not at construction.
     */
    public final ItemViewHolder holder;

    public ViewClickListener(int action, ItemViewHolder holder) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // position is rewritten on every bind, so it names the row shown now.
        ZjzItem item = (ZjzItem) holder.adapter.items.get(holder.position);
        // The spec travels through the static AppConfig.current, not through the Intent, which
        // carries no extras.
        AppConfig.current = new ImageConfig(item.name, item.cs1, item.cs2, item.width, item.height);
        Context context = view.getContext();
        context.startActivity(new Intent(context, ChooseActivity.class));
    }
}
