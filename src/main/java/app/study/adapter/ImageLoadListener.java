/*
 * A Glide request listener for a question's picture. On failure it swaps the picture view for the
 * row's error view; on success it does nothing extra.
 */
package app.study.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A question picture that fails to load is hidden and the row's error view (tap to retry) shown.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final QuestionViewHolder holder;

    public ImageLoadListener(QuestionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.questionImage.setVisibility(View.GONE);
        holder.errorLayout.setVisibility(View.VISIBLE);
        // Returning false lets Glide still pass the failure on to the target, for example to show
        // its error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the drawable on the target as usual.
        return false;
    }
}
