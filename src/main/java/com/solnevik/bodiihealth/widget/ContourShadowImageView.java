package com.solnevik.bodiihealth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solnevik.bodiihealth.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抠图（透明背景）图片：沿图片不透明区域的轮廓画描边和阴影，图片画在最上层。
 * 图片不是位图（如矢量图）时按普通 ImageView 显示。
 */
public class ContourShadowImageView extends AppCompatImageView {

    /** 轮廓追踪的网格最长边，图片先缩到这个尺寸再追踪 */
    private static final int TRACE_GRID_SIZE = 160;

    private int alphaThreshold;
    private float simplifyTolerance;
    private boolean contourStrokeEnabled;
    private int contourStrokeColor;
    private float contourStrokeWidth;
    private boolean contourShadowEnabled;
    private int shadowColor;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix drawMatrix = new Matrix();
    private final Path viewOutline = new Path();

    private Bitmap tracedBitmap;
    private Path bitmapOutline;

    public ContourShadowImageView(@NonNull Context context) {
        this(context, null);
    }

    public ContourShadowImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContourShadowImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ContourShadowImageView);
        alphaThreshold = ta.getInt(R.styleable.ContourShadowImageView_contour_alpha_threshold, 32);
        simplifyTolerance = ta.getFloat(R.styleable.ContourShadowImageView_contour_simplify_tolerance, 1f);
        contourStrokeEnabled = ta.getBoolean(R.styleable.ContourShadowImageView_contour_stroke_enabled, true);
        contourStrokeColor = ta.getColor(R.styleable.ContourShadowImageView_contour_stroke_color, Color.WHITE);
        contourStrokeWidth = ta.getDimension(R.styleable.ContourShadowImageView_contour_stroke_width, 2 * density);
        contourShadowEnabled = ta.getBoolean(R.styleable.ContourShadowImageView_contour_shadow_enabled, true);
        shadowColor = ta.getColor(R.styleable.ContourShadowImageView_contour_shadow_color, Color.parseColor("#33000000"));
        shadowRadius = ta.getDimension(R.styleable.ContourShadowImageView_contour_shadow_radius, 4 * density);
        shadowDx = ta.getDimension(R.styleable.ContourShadowImageView_contour_shadow_dx, 0f);
        shadowDy = ta.getDimension(R.styleable.ContourShadowImageView_contour_shadow_dy, 2 * density);
        boolean reservePadding = ta.getBoolean(R.styleable.ContourShadowImageView_contour_reserve_effect_padding, false);
        ta.recycle();

        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        shadowPaint.setStrokeJoin(Paint.Join.ROUND);
        if (reservePadding) {
            // 给描边和阴影留出位置，避免画到视图外被裁掉
            int extra = (int) Math.ceil(contourStrokeWidth + shadowRadius + Math.max(Math.abs(shadowDx), Math.abs(shadowDy)));
            setPadding(getPaddingLeft() + extra, getPaddingTop() + extra, getPaddingRight() + extra, getPaddingBottom() + extra);
        }
    }

    public boolean getContourShadowEnabled() {
        return contourShadowEnabled;
    }

    public void setContourShadowEnabled(boolean enabled) {
        contourShadowEnabled = enabled;
        invalidate();
    }

    public boolean getContourStrokeEnabled() {
        return contourStrokeEnabled;
    }

    public void setContourStrokeEnabled(boolean enabled) {
        contourStrokeEnabled = enabled;
        invalidate();
    }

    public float getContourStrokeWidth() {
        return contourStrokeWidth;
    }

    public void setContourStrokeWidth(float width) {
        contourStrokeWidth = width;
        invalidate();
    }

    public int getContourStrokeColor() {
        return contourStrokeColor;
    }

    public void setContourStrokeColor(int color) {
        contourStrokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        Path outline = (contourStrokeEnabled || contourShadowEnabled) ? getViewOutline() : null;
        if (outline != null) {
            float spread = contourStrokeEnabled ? contourStrokeWidth * 2 : 0f;
            if (contourShadowEnabled && shadowRadius > 0f) {
                shadowPaint.setColor(shadowColor);
                shadowPaint.setStrokeWidth(spread);
                shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
                canvas.save();
                canvas.translate(shadowDx, shadowDy);
                canvas.drawPath(outline, shadowPaint);
                canvas.restore();
            }
            if (contourStrokeEnabled && contourStrokeWidth > 0f) {
                // 轮廓填充 + 双倍宽描边画在图片下面，露出来的就是轮廓外一圈描边
                strokePaint.setColor(contourStrokeColor);
                strokePaint.setStrokeWidth(spread);
                canvas.drawPath(outline, strokePaint);
            }
        }
        super.onDraw(canvas);
    }

    // ------------------------------------------------------------------ 轮廓

    /**
     * 当前图片的轮廓，已换算到视图坐标；图片不是位图时返回 null。
     * 位图轮廓按位图缓存，换图后重新追踪。
     */
    @Nullable
    private Path getViewOutline() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return null;
        if (bitmap != tracedBitmap || bitmapOutline == null) {
            tracedBitmap = bitmap;
            bitmapOutline = traceOutline(bitmap, alphaThreshold, simplifyTolerance);
        }
        drawMatrix.set(getImageMatrix());
        drawMatrix.preScale((float) drawable.getIntrinsicWidth() / bitmap.getWidth(),
                (float) drawable.getIntrinsicHeight() / bitmap.getHeight());
        drawMatrix.postTranslate(getPaddingLeft(), getPaddingTop());
        viewOutline.reset();
        bitmapOutline.transform(drawMatrix, viewOutline);
        return viewOutline;
    }

    /**
     * 追踪位图不透明区域（alpha 大于 threshold）的轮廓，坐标为位图像素。
     * 先缩小到网格上用 marching squares 取等值线，再按 tolerance（位图像素）抽稀并用二次曲线平滑。
     */
    @NonNull
    static Path traceOutline(@NonNull Bitmap source, int threshold, float tolerance) {
        // 硬件位图读不了像素，先拷一份软件位图
        Bitmap bitmap = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && source.getConfig() == Bitmap.Config.HARDWARE
                ? source.copy(Bitmap.Config.ARGB_8888, false) : source;
        float scale = Math.min(1f, (float) TRACE_GRID_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int gw = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int gh = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap grid = (gw == bitmap.getWidth() && gh == bitmap.getHeight())
                ? bitmap : Bitmap.createScaledBitmap(bitmap, gw, gh, true);
        int[] pixels = new int[gw * gh];
        grid.getPixels(pixels, 0, gw, 0, 0, gw, gh);
        if (grid != bitmap) grid.recycle();
        float sx = (float) bitmap.getWidth() / gw;
        float sy = (float) bitmap.getHeight() / gh;

        // 线段端点用 2 倍坐标编码成整数，边中点都落在整数上
        Map<Long, List<Long>> links = new HashMap<>();
        for (int y = -1; y < gh; y++) {
            for (int x = -1; x < gw; x++) {
                int tl = inside(pixels, gw, gh, x, y, threshold) ? 8 : 0;
                int tr = inside(pixels, gw, gh, x + 1, y, threshold) ? 4 : 0;
                int br = inside(pixels, gw, gh, x + 1, y + 1, threshold) ? 2 : 0;
                int bl = inside(pixels, gw, gh, x, y + 1, threshold) ? 1 : 0;
                long top = key(2 * x + 1, 2 * y);
                long right = key(2 * x + 2, 2 * y + 1);
                long bottom = key(2 * x + 1, 2 * y + 2);
                long left = key(2 * x, 2 * y + 1);
                switch (tl | tr | br | bl) {
                    case 1: case 14: link(links, left, bottom); break;
                    case 2: case 13: link(links, bottom, right); break;
                    case 3: case 12: link(links, left, right); break;
                    case 4: case 11: link(links, top, right); break;
                    case 6: case 9: link(links, top, bottom); break;
                    case 7: case 8: link(links, left, top); break;
                    case 5: link(links, left, top); link(links, bottom, right); break;
                    case 10: link(links, top, right); link(links, left, bottom); break;
                    default: break;
                }
            }
        }

        Path path = new Path();
        float tol = Math.max(0.5f, tolerance * scale);
        while (!links.isEmpty()) {
            long start = links.keySet().iterator().next();
            List<float[]> loop = new ArrayList<>();
            long prev = -1;
            long cur = start;
            while (true) {
                loop.add(new float[]{decodeX(cur) / 2f, decodeY(cur) / 2f});
                List<Long> next = links.remove(cur);
                if (next == null) break;
                long n = next.get(0) != prev ? next.get(0) : (next.size() > 1 ? next.get(1) : -1);
                if (n == -1 || n == start) break;
                prev = cur;
                cur = n;
            }
            links.remove(start);
            if (loop.size() < 3) continue;
            List<float[]> pts = simplify(loop, tol);
            if (pts.size() < 3) continue;
            int size = pts.size();
            float[] last = pts.get(size - 1);
            float[] first = pts.get(0);
            path.moveTo((last[0] + first[0]) / 2f * sx, (last[1] + first[1]) / 2f * sy);
            for (int i = 0; i < size; i++) {
                float[] p = pts.get(i);
                float[] q = pts.get((i + 1) % size);
                path.quadTo(p[0] * sx, p[1] * sy, (p[0] + q[0]) / 2f * sx, (p[1] + q[1]) / 2f * sy);
            }
            path.close();
        }
        return path;
    }

    private static boolean inside(int[] pixels, int w, int h, int x, int y, int threshold) {
        if (x < 0 || y < 0 || x >= w || y >= h) return false;
        return (pixels[y * w + x] >>> 24) > threshold;
    }

    private static long key(int x, int y) {
        return ((long) (x + 4) << 32) | ((y + 4) & 0xffffffffL);
    }

    private static int decodeX(long key) {
        return (int) (key >> 32) - 4;
    }

    private static int decodeY(long key) {
        return (int) key - 4;
    }

    private static void link(Map<Long, List<Long>> links, long a, long b) {
        List<Long> la = links.get(a);
        if (la == null) links.put(a, la = new ArrayList<>(2));
        la.add(b);
        List<Long> lb = links.get(b);
        if (lb == null) links.put(b, lb = new ArrayList<>(2));
        lb.add(a);
    }

    /** Douglas-Peucker 抽稀闭合折线：从最远的两点切开后分别抽稀 */
    private static List<float[]> simplify(List<float[]> loop, float tol) {
        int far = 0;
        float best = -1f;
        float[] p0 = loop.get(0);
        for (int i = 1; i < loop.size(); i++) {
            float dx = loop.get(i)[0] - p0[0];
            float dy = loop.get(i)[1] - p0[1];
            float d = dx * dx + dy * dy;
            if (d > best) {
                best = d;
                far = i;
            }
        }
        List<float[]> a = new ArrayList<>(loop.subList(0, far + 1));
        List<float[]> b = new ArrayList<>(loop.subList(far, loop.size()));
        b.add(p0);
        List<float[]> out = new ArrayList<>();
        dp(a, 0, a.size() - 1, tol, out);
        out.remove(out.size() - 1);
        dp(b, 0, b.size() - 1, tol, out);
        out.remove(out.size() - 1);
        return out;
    }

    private static void dp(List<float[]> pts, int from, int to, float tol, List<float[]> out) {
        float[] a = pts.get(from);
        float[] b = pts.get(to);
        int index = -1;
        float maxDist = 0f;
        float dx = b[0] - a[0];
        float dy = b[1] - a[1];
        float len = (float) Math.hypot(dx, dy);
        for (int i = from + 1; i < to; i++) {
            float[] p = pts.get(i);
            float d = len == 0f ? (float) Math.hypot(p[0] - a[0], p[1] - a[1])
                    : Math.abs(dy * p[0] - dx * p[1] + b[0] * a[1] - b[1] * a[0]) / len;
            if (d > maxDist) {
                maxDist = d;
                index = i;
            }
        }
        if (index != -1 && maxDist > tol) {
            dp(pts, from, index, tol, out);
            out.remove(out.size() - 1);
            dp(pts, index, to, tol, out);
        } else {
            out.add(a);
            out.add(b);
        }
    }
}
