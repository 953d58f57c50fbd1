// Stand-in for the Luban image compressor (top.zibin:Luban), which no registry serves.
// A small working replacement: each source at or under ignoreBy KB is handed back as it is, a
// larger one is decoded, scaled down to at most MAX_SIDE px on its long side and written as a
// JPEG into the target directory. The work runs on a background thread; the listener is called
// on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<InputStreamProvider> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(final Uri uri) {
            sources.add(new InputStreamProvider() {
                @Override
                public String getPath() {
                    return uri.getPath() != null ? uri.getPath() : uri.toString();
                }

                @Override
                public InputStream open() throws IOException {
                    InputStream in = context.getContentResolver().openInputStream(uri);
                    if (in == null) throw new FileNotFoundException(uri.toString());
                    return in;
                }
            });
            return this;
        }

        public Builder load(final File file) {
            sources.add(new InputStreamProvider() {
                @Override
                public String getPath() {
                    return file.getAbsolutePath();
                }

                @Override
                public InputStream open() throws IOException {
                    return new FileInputStream(file);
                }
            });
            return this;
        }

        public Builder load(InputStreamProvider provider) {
            sources.add(provider);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final InputStreamProvider source : sources) {
                main.post(() -> {
                    if (listener != null) listener.onStart();
                });
                // Each source gets a thread of its own, so with several sources the callbacks can
                // arrive in any order; the library runs them one after another.
                new Thread(() -> {
                    try {
                        final File out = compress(source);
                        main.post(() -> {
                            if (listener != null) listener.onSuccess(out);
                        });
                    } catch (final Throwable e) {
                        main.post(() -> {
                            if (listener != null) listener.onError(e);
                        });
                    }
                }, "luban").start();
            }
        }

        private File compress(InputStreamProvider source) throws IOException {
            byte[] bytes;
            try (InputStream in = source.open()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) buffer.write(chunk, 0, n);
                bytes = buffer.toByteArray();
            }
            File original = new File(source.getPath());
            if (bytes.length <= ignoreKb * 1024 && original.isFile()) {
                return original;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // EXIF orientation is not applied, so a turned JPEG comes out as it is stored, whereas
            // the library rotates it.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) throw new IOException("not an image: " + source.getPath());
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(source.getPath().hashCode()) + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
