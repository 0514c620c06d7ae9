/*
 * Stand-in for Glide: loads a drawable resource, a file (an image, or a video's first frame) or a
 * web image (fetched off the main thread) into an ImageView.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static class RequestManager {
        public RequestBuilder load(Object model) {
            return new RequestBuilder(model);
        }
    }

    public static class RequestBuilder {
        private final Object model;

        RequestBuilder(Object model) {
            this.model = model;
        }

        public void into(ImageView view) {
            // Other model types, such as a Uri, leave the view unchanged in this stub, though
            // Glide loads them.
            if (model instanceof Integer) {
                view.setImageResource((Integer) model);
            } else if (model instanceof File) {
                // The file is decoded on the calling thread and is not cached here, while Glide
                // loads in the background and caches.
                String path = ((File) model).getPath();
                android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(path);
                        bitmap = retriever.getFrameAtTime();
                    } catch (RuntimeException e) {
                        bitmap = null;
                    }
                }
                view.setImageBitmap(bitmap);
            } else if (model instanceof String) {
                new Thread(() -> {
                    try (InputStream in = new URL((String) model).openStream()) {
                        android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(in);
                        view.post(() -> view.setImageBitmap(bitmap));
                    } catch (Exception e) {
                        view.post(() -> view.setImageBitmap(null));
                    }
                }).start();
            }
        }
    }
}
