/*
 * Test helpers that read a view tree: a recursive text dump, a PNG screenshot, and a count of
 * pixels that differ from the corner pixel. Each works on the sizes the view reports at call time,
 * so the view must be laid out first; screenshot fails fast with an IllegalStateException when it
 * is not.
 */
package com.syvetor.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** View-tree dump and PNG screenshot helpers (run inside the Robolectric sandbox). */
public final class ViewTools {
    private ViewTools() {}

    public static String dump(View root) {
        StringBuilder sb = new StringBuilder();
        dump(root, 0, sb);
        return sb.toString();
    }

    /**
     * Writes one line per view, indented two spaces per depth level. Each line gives the class
     * name, the resource id name, [left,top widthxheight], a hidden mark and any TextView text. It
     * then recurses into the children in child order. Example: a visible TextView at depth 1 with
     * id title, at 0,0, 100x20, showing Hi gives '  TextView #title [0,0 100x20] text="Hi"'.
     */
    private static void dump(View v, int depth, StringBuilder sb) {
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        // Ids from generateViewId() have a zero top byte, while resource ids carry a package byte
        // there such as 0x7f, so only resource ids are looked up.
        if (v.getId() != View.NO_ID && (v.getId() & 0xff000000) != 0) { // skip generateViewId() ids
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // Both INVISIBLE and GONE print as (hidden).
        if (v.getVisibility() != View.VISIBLE) sb.append(" (hidden)");
        if (v instanceof TextView) {
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    /** Draws the view (e.g. the decor view) onto a bitmap and writes a PNG. */
    public static File screenshot(View view, File out) throws IOException {
        int w = view.getWidth(), h = view.getHeight();
        if (w <= 0 || h <= 0) throw new IllegalStateException("view not laid out: " + w + "x" + h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = out.getAbsoluteFile().getParentFile();
        // Missing parent directories are created; the mkdirs result is ignored, so a failure
        // surfaces when the stream opens.
        if (dir != null) dir.mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IOException("compress failed");
        }
        return out;
    }

    /** Counts pixels that differ from the top-left pixel (0 means a blank picture). */
    public static int nonUniformPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Only every second row and column is sampled, so a 100x100 view checks 50x50 = 2500
        // points. Unlike screenshot, this method has no size check, so a view that is not laid out
        // fails in createBitmap.
        int first = bitmap.getPixel(0, 0), n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2)
            for (int x = 0; x < bitmap.getWidth(); x += 2)
                if (bitmap.getPixel(x, y) != first) n++;
        return n;
    }
}
