/*
 * Builds a JSON body from the activity's spec and the static image data, then hands it with a
 * DispatchCallback to the shared HTTP client's post, which delivers the answer.
 */
package photo;

import app.callback.DispatchCallback;
import app.holder.ActivityHolder;
import app.holder.ResponseHolder;
import app.task.HttpClientHolder;

import com.example.wzcxd2b.idimage.ChooseActivity;
import com.example.wzcxd2b.manage.MyApplication;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

/**
 * Posts ChooseActivity.imageDataUrl and the current spec to the ID-photo service. The answer goes
 * to DispatchCallback 10, which opens SaveActivity and ends the upload with handler message 0.
 */
public final class ImageUploadTask implements Runnable {
    public final ChooseActivity activity;

    public ImageUploadTask(ChooseActivity chooseActivity) {
        this.activity = chooseActivity;
    }

    @Override
    public final void run() {
        // config must be set before run; a null spec throws a NullPointerException at the first
        // field read, before anything is sent.
        ImageConfig config = activity.config;
        JsonObject json = new JsonObject();
        // imageDataUrl is static, so the image sent is whatever was stored there last, not a value
        // held by this task.
        json.addProperty("image", ChooseActivity.imageDataUrl);
        json.addProperty("name", config.title);
        json.addProperty("width", config.width);
        json.addProperty("height", config.height);
        // Cleared so that ChooseHandler can tell an answer without an image from a good one.
        ChooseActivity.imageUrl = "";
        RequestBody body = RequestBody.create(json.toString(), MyApplication.jsonMediaType);
        HttpClientHolder.instance.post(body, MyApplication.serverBase + "/idphoto/make",
                new DispatchCallback(10, new ResponseHolder(new ActivityHolder(activity))));
    }
}
