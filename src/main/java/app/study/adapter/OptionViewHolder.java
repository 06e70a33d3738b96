/*
 * Looks up the option row's root layout, text and status icon once, so binding does not search the
 * view tree again. findViewById returns null for any id that is absent from the inflated row.
 */
package app.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.czzmh.jtwgclzn.R;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final View rootLayout;
    public final TextView optionText;
    public final ImageView statusIcon;

    public OptionViewHolder(@NonNull View itemView) {
        super(itemView);
        this.rootLayout = itemView.findViewById(R.id.layout_option_root);
        this.optionText = itemView.findViewById(R.id.tv_option_text);
        this.statusIcon = itemView.findViewById(R.id.iv_status_icon);
    }
}
