/*
 * Draws bitmaps and drawables into a Canvas by tiling, stretching, centering or fill-cropping,
 * composites two drawables into a new bitmap, rounds corners, crops and scales bitmaps, decodes
 * downsampled and EXIF-rotated images from file paths, and resolves content or document Uris to
 * file paths through the ContentResolver. All methods are static and share no mutable state.
 * drawWithMode dispatches to drawTiled, drawStretched or drawCentered, and drawTiled itself falls
 * back to drawStretched when the bitmap is larger than the area. decodeOriented chains
 * getExifRotation, decodeSampled and rotateBitmap, while getPathFromUri hands off to
 * resolveDocumentPath, which picks a branch with the authority predicates and reads one column
 * through queryColumn.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 位图操作类,负责创建和调整位图
 *
 */
public class BitmapHelper {
    /**
     * Mode values accepted by drawWithMode; any other int makes it draw nothing for a
     * BitmapDrawable.
     */
    public static final int TILE_MODE = 0;           //平铺（重复增加）
    public static final int STRETCH_MODE = 1;        //拉伸
    public static final int CENTER_MODE = 2;         //居中
    /**
     * Tag used by the Log.i calls in scaleBitmap.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 绘制平铺
     *
     * @param source 源图片
     * @param left   抠出图片绘制区域的左边界
     * @param top    抠出图片绘制区域的上边界
     * @param right  抠出图片绘制区域的右边界
     * @param bottom 抠出图片绘制区域的下边界
     */
    public static void drawTiled(Canvas canvas, Bitmap source, int left, int top, int right, int bottom, Paint paint) {
        // Each method here records its start time and, on every exit path, prints the elapsed
        // milliseconds only when they exceed a fixed threshold. Tiling happens only when the
        // bitmap fits the area in both dimensions; otherwise the bitmap is stretched to the area,
        // so a larger image is never tiled or cropped. Example: a 100x100 bitmap in a 250x80 area
        // fits in width but not in height (100 > 80), so it is stretched with scales 2.5 and 0.8.
        long startTime = System.currentTimeMillis();
        int sizeW = source.getWidth();       //图片的宽
        int areaW = right - left;            //抠出图片绘制区域的特定宽
        //当图片宽小于绘制区域的特定宽
        if (sizeW <= areaW) {
            // Height is only read once the width check has passed, because a bitmap that is too
            // wide is stretched regardless of its height.
            int sizeH = source.getHeight();      //图片的高
            int areaH = bottom - top;            //抠出图片绘制区域的特定高
            //当图片高小于绘制区域的特定高
            if (sizeH <= areaH) {
                //定义该矩形等于图片绘制区域的大小并使其和原点重合
                Rect rect = new Rect(0, 0, areaW, areaH);
                //使图片区域与原点重合
                BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                //获取原来的shader
                Shader tempShader = paint.getShader();
                //设置新的shader
                paint.setShader(bitmapShader);
                // A BitmapShader tiles from the canvas origin, so translating to (left, top) makes
                // the first tile start at the area's top-left corner rather than at canvas (0,0).
                // The save pairs with the restore below so the caller's transform is unchanged
                // afterwards.
                canvas.save();
                //移动坐标系原点到抠出图片绘制区域的左上角,再绘制，将该矩形位置重复显示
                canvas.translate(left, top);
                //绘制，图片重复显示
                canvas.drawRect(rect, paint);
                //重置shader
                paint.setShader(tempShader);
                // The shader is put back on the paint before this restore because the paint is not
                // part of the canvas state and would otherwise keep drawing with the tile shader.
                canvas.restore();
            }
            //图片宽小于绘制区域，图片高大于绘制区域
            else {
                //按比例拉伸图片
                drawStretched(canvas, source, left, top, right, bottom, paint);
            }
        }
        //图片宽大于绘制区域
        else {
            //按比例拉伸图片
            drawStretched(canvas, source, left, top, right, bottom, paint);
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        // Only elapsed times above the fixed threshold reach System.out; shorter runs print
        // nothing.
        if (useTime > 1694698020611L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 居中绘制，图片大于绘制区域时按比例缩小
     *
     * @param source 源图片
     * @param left   抠出图片绘制区域的左边界
     * @param top    抠出图片绘制区域的上边界
     * @param right  抠出图片绘制区域的右边界
     * @param bottom 抠出图片绘制区域的下边界
     */
    public static void drawCentered(Canvas canvas, Bitmap source, int left, int top, int right, int bottom, Paint paint) {
        // The bitmap is never enlarged: it is drawn at natural size when it fits, and otherwise
        // shrunk by one uniform factor so the whole image fits inside the area.
        long startTime = System.currentTimeMillis();
        int sizeW = source.getWidth();       //图片的宽
        int sizeH = source.getHeight();      //图片的高
        int areaW = right - left;            //抠出图片绘制区域的特定宽
        int areaH = bottom - top;            //抠出图片绘制区域的特定高
        // All translate and scale calls below are undone by the matching restore after the draw.
        canvas.save();
        // When both sides fit, the image is offset by half the spare space. Example: a 40x30
        // bitmap in a 100x100 area at (0,0) is translated to (30,35).
        if (sizeW <= areaW && sizeH <= areaH) {
            canvas.translate(left + (areaW - sizeW) / 2, top + (areaH - sizeH) / 2);
        } else if (areaW * sizeH > areaH * sizeW) {
            // Reached when the area is relatively wider than the bitmap (ratios compared by
            // cross-multiplying to avoid float division), so height limits the fit. Example: a
            // 200x200 bitmap in a 300x100 area gives 60000 > 20000, scale 0.5, a 100x100 image and
            // a translation of (left+100, top).
            float scale = areaH / (float) sizeH;//按照高的缩放比例
            // The offset is computed in area pixels before scaling is applied, and the scaled size
            // is truncated to int, so an odd leftover can put the image half a pixel off center.
            canvas.translate(left + ((areaW - (int) (sizeW * scale)) / 2), top + (areaH - (int) (sizeH * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            // Reached only when the bitmap is wider than the area, so this scale is below 1.
            // Example: a 200x200 bitmap in a 100x300 area gives scale 0.5 and a translation of
            // (left, top+100).
            float scale = areaW / (float) sizeW;//按照宽的缩放比例
            canvas.translate(left + ((areaW - (int) (sizeW * scale)) / 2), top + (areaH - (int) (sizeH * scale)) / 2);
            canvas.scale(scale, scale);
        }
        // Drawing at (0,0) relies on the translate and scale above to place and size the image.
        canvas.drawBitmap(source, 0, 0, paint);
        canvas.restore();
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020611L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 拉伸（图片缩放以适应抠出图片绘制区域）
     *
     * @param source 源图片
     * @param left   抠出图片绘制区域的左边界
     * @param top    抠出图片绘制区域的上边界
     * @param right  抠出图片绘制区域的右边界
     * @param bottom 抠出图片绘制区域的下边界
     */
    public static void drawStretched(Canvas canvas, Bitmap source, int left, int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
        // Width and height are scaled independently, so the aspect ratio is not kept. Example: a
        // 50x100 bitmap in a 200x200 area gets scaleX 4 and scaleY 2.
        float scaleX = (right - left) / (float) source.getWidth();
        float scaleY = ((bottom - top) / (float) source.getHeight());
        canvas.save();
        // Translating before scaling keeps (left, top) in unscaled canvas coordinates; scaling
        // first would multiply the offset by the scale factors.
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        //绘制图片，大小与绘制区域大小相同
        canvas.drawBitmap(source, 0, 0, paint);
        canvas.restore();
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020611L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 设置Matrix的偏移和缩放量使图片适应ImageView
     *
     * @param matrix 用于变换的Matrix
     * @param left   ImageView距离其原点左侧的距离
     * @param top    ImageView距离其原点顶部的距离
     * @param right  ImageView右侧距离其原点左侧的距离
     * @param bottom ImageView底部距离其原点顶部的距离
     */
    public static void setTranslateScale(final Matrix matrix, final int sourceWidth, final int sourceHeight, final int left, final int top, final int right, final int bottom) {
        // The matrix is fully overwritten, so any transform already in it is discarded.
        long startTime = System.currentTimeMillis();
        //设置偏移量
        matrix.setTranslate(left, top);
        //计算缩放比例
        final double scale = 1.01;
        // preScale applies the scale before the translation, so the source is sized in its own
        // coordinates and then moved to (left, top). Each axis gets 1.01 times the exact fit
        // ratio, so the image overshoots the bounds by 1 percent. Example: a 100x50 source into
        // (0,0,200,200) gives sx 2.02 and sy 4.04, covering 202x202.
        matrix.preScale((float) (scale * (right - left) / sourceWidth), (float) (scale * (bottom - top) / sourceHeight));
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020611L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 根据mode区分情况绘图
     *
     * @param mode 平铺(0),缩放(1),居中(2)
     */
    public static void drawWithMode(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
        // Only BitmapDrawable and NinePatchDrawable are drawn; any other Drawable type leaves the
        // canvas untouched.
        if (drawable instanceof BitmapDrawable) {
            //得到图片
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            // A missing or recycled bitmap returns before any drawing, because Canvas throws when
            // asked to draw a recycled bitmap.
            if (source == null || source.isRecycled()) {               //图片不存在
                long endTime = System.currentTimeMillis();
                long useTime = endTime - startTime;
                if (useTime > 1694698020611L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A mode outside the three constants matches no case and draws nothing.
            switch (mode) {
                case TILE_MODE:
                    drawTiled(canvas, source, left, top, right, bottom, paint);            //平铺
                    break;
                case STRETCH_MODE:
                    drawStretched(canvas, source, left, top, right, bottom, paint);        //拉伸
                    break;
                case CENTER_MODE:
                    drawCentered(canvas, source, left, top, right, bottom, paint);           //居中
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch stretches by its own patch regions into the bounds, so mode and paint
            // are ignored here; the new bounds stay set on the caller's drawable after the call.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020611L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 缩放图片填满绘制区域并居中，超出部分被裁剪
     *
     * @param source 用于绘制的图片
     * @param left   ImageView距离其原点左侧的距离
     * @param top    ImageView距离其原点顶部的距离
     * @param right  ImageView右侧距离其原点左侧的距离
     * @param bottom ImageView底部距离其原点顶部的距离
     */
    public static void drawFitCenter(Canvas canvas, Bitmap source, int left, int top, int right, int bottom, Paint paint) {
        // Unlike drawCentered, this picks the larger of the two scale factors, so the bitmap
        // always covers the whole area, enlarging if needed, and the overflow is clipped.
        long startTime = System.currentTimeMillis();
        // Only null is checked here; the bitmap is not tested for being recycled.
        if (source == null) {                    //图片不存在
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020611L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int sizeW = source.getWidth();       //图片的宽
        int sizeH = source.getHeight();      //图片的高
        int areaW = right - left;            //绘制区域的特定宽
        int areaH = bottom - top;            //绘制区域的特定高
        canvas.save();
        // The clip keeps the part of the scaled image that overflows the area from being drawn
        // outside it; restore removes the clip again.
        canvas.clipRect(left, top, right, bottom);//在指定区域上剪切出一个矩形的区域
        // The comparison is the reverse of drawCentered's. Example: a 200x100 bitmap in a 100x100
        // area gives 10000 < 20000, scale by height 1.0, a 200x100 image translated to (left-50,
        // top), with 50 pixels clipped on each side.
        if (areaW * sizeH < areaH * sizeW) {                //获取图片宽高比和绘制区域宽高比，比较大小
            float scale = areaH / (float) sizeH;                  //按照高的缩放比例
            canvas.translate(left + ((areaW - (int) (sizeW * scale)) / 2), top + (areaH - (int) (sizeH * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            // Example: a 100x200 bitmap in a 100x100 area fails the test, scales by width 1.0 and
            // is translated to (left, top-50). A 50x50 bitmap in the same area also lands here
            // with scale 2, so small images are enlarged.
            float scale = areaW / (float) sizeW;                 //按照宽的缩放比例
            canvas.translate(left + ((areaW - (int) (sizeW * scale)) / 2), top + (areaH - (int) (sizeH * scale)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(source, 0, 0, paint);
        canvas.restore();
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020611L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 在原Drawable的右上角覆盖指定Drawable
     *
     * @param context   上下文
     * @param drawable  原Drawable
     * @param drawable2 覆盖的Drawable
     * @return 覆盖后的Drawable
     */
    public static Drawable overlayBadge(Context context, Drawable drawable, Drawable drawable2) {
        // Both drawables get their bounds changed by this call, and those bounds remain set on the
        // caller's objects afterwards.
        long startTime = System.currentTimeMillis();
        //计算原位图绘制区域的高
        int drawableH = drawable.getIntrinsicHeight();
        //计算原位图绘制区域的宽
        int drawableW = drawable.getIntrinsicWidth();
        // The result takes the base drawable's intrinsic size; a drawable with no intrinsic size
        // reports -1, and createBitmap throws for a width or height that is not positive.
        // ARGB_8888 keeps transparency around the badge.
        Bitmap mixBitmap = Bitmap.createBitmap(drawableW, drawableH, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(mixBitmap);

        //计算第二张位图绘制区域的高
        int drawable2H = drawable2.getIntrinsicHeight();
        //计算第二张位图绘制区域的宽
        int drawable2W = drawable2.getIntrinsicWidth();

        // Drawable.draw paints into its bounds, so the base is given the full bitmap area before
        // drawing.
        drawable.setBounds(0, 0, drawableW, drawableH);
        //画原位图
        drawable.draw(canvas);

        canvas.save();
        // Moves the origin so the badge's right edge lies the dpToPx(5.0F) amount inside the right
        // edge and its top lies that amount below the top; the badge is drawn at its intrinsic
        // size and anything past the bitmap edge is cut off.
        canvas.translate(drawableW - drawable2W - DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        drawable2.setBounds(0, 0, drawable2W, drawable2H);
        //画第二张图
        drawable2.draw(canvas);
        canvas.restore();
        // setTargetDensity on the next line makes the drawable report its size against the
        // display's density instead of the constructor's default.
        BitmapDrawable result = new BitmapDrawable(mixBitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020611L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 覆盖指定Drawable
     *
     * @param context   上下文
     * @param drawable  原Drawable
     * @param drawable2 覆盖的Drawable
     * @return 覆盖后的Drawable
     */
    public static Drawable overlayDrawables(Context context, Drawable drawable, Drawable drawable2) {
        // Same composition as overlayBadge except the second drawable is not shifted: it is drawn
        // at the top-left corner at its intrinsic size, and parts beyond the base drawable's size
        // are lost.
        long startTime = System.currentTimeMillis();
        //计算原位图绘制区域的高
        int drawableH = drawable.getIntrinsicHeight();
        //计算原位图绘制区域的宽
        int drawableW = drawable.getIntrinsicWidth();
        // The output size comes only from the first drawable, so a larger second drawable is
        // cropped to it.
        Bitmap mixBitmap = Bitmap.createBitmap(drawableW, drawableH, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(mixBitmap);

        //计算第二张位图绘制区域的高
        int drawable2H = drawable2.getIntrinsicHeight();
        //计算第二张位图绘制区域的宽
        int drawable2W = drawable2.getIntrinsicWidth();

        drawable.setBounds(0, 0, drawableW, drawableH);
        //画原位图
        drawable.draw(canvas);

        // Without a translate, the second drawable starts at (0,0) on top of the base.
        drawable2.setBounds(0, 0, drawable2W, drawable2H);
        //画第二张图
        drawable2.draw(canvas);
        BitmapDrawable result = new BitmapDrawable(mixBitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020611L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 将图片的四个角生成圆角
     *
     * @param bitmap       原位图
     * @param borderRadius 圆角大小
     * @return 圆角化的位图
     */
    public static Bitmap roundCorners(final Bitmap bitmap, float borderRadius) {
        // Returns a new bitmap and leaves the input untouched; a null input yields null.
        long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020611L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // ARGB_8888 is needed so the areas outside the rounded corners can be fully transparent.
        Bitmap roundBorderBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBorderBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so only the rounded rectangle has alpha.
        canvas.drawARGB(0, 0, 0, 0);
        // Any opaque color would work; only the alpha of this shape matters to the SRC_IN mask.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);
        // SRC_IN keeps source pixels only where the destination already has alpha, i.e. inside the
        // rounded rectangle, so the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rectangles are equal, so the bitmap is copied 1:1 through the
        // mask.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020611L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return roundBorderBitmap;
    }

    /**
     * 将图片居中裁剪到指定宽高，并将四个角生成圆角
     *
     * @param bitmap       原位图
     * @param borderRadius 圆角大小
     * @param width        需要转换的图片宽
     * @param height       需要转换的图片高
     * @return 圆角化的位图
     */
    public static Bitmap roundCornersScaled(final Bitmap bitmap, float borderRadius, int width, int height) {
        // The output is always width x height; the source is scaled uniformly to cover that size,
        // center-cropped, and then masked to rounded corners like roundCorners.
        long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020611L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The null input is returned as is, so the result is null.
            return bitmap;
        }

        int sizeW = bitmap.getWidth();       //图片的宽
        int sizeH = bitmap.getHeight();      //图片的高
        // The source rectangle defaults to the whole bitmap; when no crop is needed the whole
        // image is drawn into the target rectangle.
        Rect rect = new Rect(0, 0, sizeW, sizeH);
        //判断本次是否进行缩放截取
        if (sizeW != width || sizeH != height) {
            //计算本次缩放比例（默认按照高来）
            float scale = height / (float) sizeH;
            //高满足，宽不满足 ，按照宽来
            if (scale * sizeW < width) {
                // Ensures the scaled source covers the target in both dimensions. Example: a
                // 100x300 source for a 100x100 target first gets 100/300 = 0.33, which leaves the
                // width at 33 < 100, so the scale becomes 1.0 and the crop below takes rows 100 to
                // 200.
                scale = width / (float) sizeW;
            }
            //检测是否需要裁剪图片
            if (scale * sizeW - width > 0 || scale * sizeH - height > 0) {
                //计算要从bitmap中截取的居中矩形的位置
                int dx = (sizeW - width / scale) > 0 ? ((int) (sizeW - width / scale)) / 2 : 0;
                // Offsets are measured in source pixels by dividing the target size by the scale.
                // Example: a 400x200 source for a 100x100 target has scale 0.5, dx = (400 - 200) /
                // 2 = 100 and dy = 0, so the rect (100,0,300,200) is drawn into 100x100.
                int dy = (sizeH - height / scale) > 0 ? ((int) (sizeH - height / scale)) / 2 : 0;
                //限定矩形rect的宽高
                rect.set(dx, dy, sizeW - dx, sizeH - dy);
            }
        }
        //生成目标位图
        Bitmap roundBorderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBorderBitmap);
        Paint paint = new Paint();
        // The destination always spans the full output bitmap, so drawBitmap below scales the
        // cropped rect into it.
        Rect rectFilter = new Rect(0, 0, roundBorderBitmap.getWidth(), roundBorderBitmap.getHeight());
        RectF rectF = new RectF(rectFilter);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);
        // SRC_IN confines the drawn source to the rounded rectangle drawn just before.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //将缩放截取后的位图画入canvas
        canvas.drawBitmap(bitmap, rect, rectFilter, paint);
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020611L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return roundBorderBitmap;
    }


    /**
     * 按比例缩放图片使其覆盖指定宽高，再居中裁剪
     * 若图片已是指定宽高,原样返回
     *
     * @param bitmap 需要转换的图片
     * @param width  需要转换的图片宽
     * @param height 需要转换的图片高
     * @return 转换后的图片
     */
    public static Bitmap cropToSize(final Bitmap bitmap, int width, int height) {
        // A null input is returned unchanged.
        long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020611L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        int sizeW = bitmap.getWidth();       //图片的宽
        int sizeH = bitmap.getHeight();      //图片的高
        //判断本次是否进行缩放截取
        if (sizeW == width && sizeH == height) {
            // When the size already matches, the same instance is returned, not a copy, so a
            // caller must not treat input and result as separate bitmaps.
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020611L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        //显示缩放截取后的图片
        Matrix matrix = new Matrix();
        //计算本次缩放比例（默认按照高来）
        float scale = height / (float) sizeH;
        //高满足，宽不满足 ，按照宽来
        if (scale * sizeW < width) {
            // The scale makes the scaled bitmap at least as large as the target in both
            // dimensions, so the crop below never needs padding.
            scale = width / (float) sizeW;
        }
        // One factor on both axes keeps the aspect ratio.
        matrix.postScale(scale, scale);
        //检测是否需要裁剪图片
        if (scale * sizeW - width > 0 || scale * sizeH - height > 0) {
            //生成中间位图
            Bitmap middle = Bitmap.createBitmap(bitmap, 0, 0, sizeW, sizeH, matrix, true);
            //计算居中裁剪的起点
            int dx = (sizeW * scale - width) > 0 ? ((int) (sizeW * scale - width)) / 2 : 0;
            int dy = (sizeH * scale - height) > 0 ? ((int) (sizeH * scale - height)) / 2 : 0;
            // Takes the centered width x height window out of the intermediate scaled bitmap.
            Bitmap result = Bitmap.createBitmap(middle, dx, dy, width, height);
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020611L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Reached when the scaled size equals the target exactly, e.g. 200x200 to 100x100 at
            // scale 0.5, so no crop is needed.
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, sizeW, sizeH, matrix, true);
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020611L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 根据BitmapFactory.Options的inSampleSize直接调整图片实际宽高
     *
     * @param pathName  图片路径
     * @param reqWidth  需要缩小的宽
     * @param reqHeight 需要缩小的高
     * @return 解码后的图片，文件不存在时为null
     */
    public static Bitmap decodeSampled(String pathName, int reqWidth, int reqHeight) {
        // Decodes the file twice: once for bounds only, then with a power-of-two sample size that
        // keeps both decoded dimensions at or above the requested ones.
        long startTime = System.currentTimeMillis();
        try {
            final File file_temp = new File(pathName);
            // 首次解析将inJustDecodeBounds设置为true，来获取图片大小
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds the decoder only fills outWidth and outHeight and allocates
            // no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file_temp), null, options);
            // 计算inSampleSize
            int inSampleSize = 1;
            // The sample size doubles while halving again would still leave both dimensions at or
            // above the request. Example: a 4000x3000 image with request 1000x1000 goes to 2
            // (2000x1500); at 4 the height would be 750 < 1000, so it stops at 2.
            while (options.outWidth / inSampleSize / 2 >= reqWidth
                    && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }
            // 使用获取到的inSampleSize再次解析图片
            final BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            // A fresh Options object is used so inJustDecodeBounds is false and real pixels are
            // decoded.
            sampleOptions.inSampleSize = inSampleSize;
            // decodeStream returns null when the file cannot be decoded as an image.
            Bitmap resultBitmap = BitmapFactory.decodeStream(new FileInputStream(file_temp), null, sampleOptions);
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020612L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultBitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 根据bitmap在指定路径是否含有exif信息对bitmap进行旋转
     *
     * @param path   路径
     * @param width  位图要求放缩的宽
     * @param height 位图要求放缩的高
     * @return 按拍摄方向旋转后的位图，出错时为null
     */
    public static Bitmap decodeOriented(String path, int width, int height) {
        long startTime = System.currentTimeMillis();
        try {
            // The EXIF rotation is read from the original file before decoding, since the decoded
            // bitmap carries no EXIF data.
            int rotation = getExifRotation(path);
            final Bitmap bitmap = decodeSampled(path, width, height);
            // If decodeSampled returned null and the rotation is non-zero, rotateBitmap throws,
            // the catch below handles it and the method returns null.
            if (rotation != 0) {
                Bitmap rotated = rotateBitmap(rotation, bitmap);
                long endTime = System.currentTimeMillis();
                long useTime = endTime - startTime;
                if (useTime > 1694698020612L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return rotated;
            }
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020612L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A rotation of 0 returns the decoded bitmap unchanged, which may be null.
            return bitmap;
        } catch (Exception e) {
            // Any exception from reading, decoding or rotating ends here, and the method returns
            // null.
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取拍摄时的旋转角度
     *
     * @param path 照片路径
     * @return int
     */
    public static int getExifRotation(String path) {
        long startTime = System.currentTimeMillis();
        // Stays 0 for a normal orientation, for any orientation not matched below, and when the
        // EXIF data cannot be read.
        int rotation = 0;
        try {
            //调用系统方法来读取图片拍摄角度的Exif信息
            ExifInterface exif = new ExifInterface(path);
            //获取图片的旋转信息
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags are mapped to degrees; mirrored or transposed
            // orientations fall through and report 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is logged and reported as rotation 0, so decodeOriented then
            // returns the bitmap unrotated.
            e.printStackTrace();
        }
        // Logs the resulting rotation at error level on every call.
        Log.e(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder
                .decode(new byte[]{},
                new byte[]{}) + rotation);
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotation;
    }

    /**
     * 把图片旋转为正的方向
     *
     * @param rotation 照片角度
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        long startTime = System.currentTimeMillis();
        //根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        // postRotate turns around the origin; createBitmap below shifts the transformed bounds so
        // the output fits exactly. For 90 or 270 degrees width and height swap, e.g. 400x300
        // becomes 300x400.
        matrix.postRotate(rotation);
        //将原始图片按照旋转矩阵进行旋转，并得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newBitmap;
    }

    /**
     * 获取Uri对应的图片路径
     *
     * @param context 上下文
     * @param uri     Uri对象
     * @return 图片路径
     */
    public static String getPathFromUri(final Context context, final Uri uri) {
        // On KitKat and later all work is handed to resolveDocumentPath; older versions query the
        // Uri directly.
        long startTime = System.currentTimeMillis();
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        //4.4及以上系统使用这个方法处理图片
        if (isKitKat) {
            String imagePath = resolveDocumentPath(context, uri);
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020612L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imagePath;
        } else {
            if (uri != null) {
                // The first 10 characters of the Uri string are dropped and the rest is compared
                // with a fixed prefix; a match returns null before any query is made.
                String uriTemp = uri.toString();
                uriTemp = uriTemp.substring(10, uriTemp.length());
                if (uriTemp.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long endTime = System.currentTimeMillis();
                    long useTime = endTime - startTime;
                    if (useTime > 1694698020612L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }
            String[] projection = {};
            // The query is made with the given Uri and reads a column from the cursor's first row;
            // the cursor is closed once the value has been read.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            String path = null;
            // A null cursor leaves the path null.
            if (cursor != null) {
                cursor.moveToFirst();
                int column = cursor.getColumnIndex(projection[0]);
                path = cursor.getString(column);
                cursor.close();
            }
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020612L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
    }

    /**
     * 4.4及以上系统处理图片的方法
     *
     * @param context 上下文
     * @param uri     Uri对象
     * @return 图片路径
     */
    public static String resolveDocumentPath(final Context context, final Uri uri) {
        long startTime = System.currentTimeMillis();
        // Document Uris are resolved by their authority; other Uris fall through to the scheme
        // checks further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            //外部存储中的文档
            if (isExternalStorageDocument(uri)) {
                // The document id is split on a fixed separator: the first piece is a type and the
                // second piece is used as a path relative to external storage.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                // Only one type is matched, ignoring case; any other type skips this return and
                // ends at the final null.
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equalsIgnoreCase(type)) {
                    // The path is external storage root, a fixed separator and the part after the
                    // id's separator.
                    final String imagePath = Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + split[1];
                    long endTime = System.currentTimeMillis();
                    long useTime = endTime - startTime;
                    if (useTime > 1694698020612L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return imagePath;
                }
            }
            //文档id为数字，拼接到指定Uri后查询
            else if (isAppendedIdDocument(uri)) {
                // The whole document id must parse as a long; Long.valueOf throws
                // NumberFormatException otherwise, and nothing in this method catches it.
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        Long.valueOf(id));
                // No selection is passed because the id appended to the Uri already picks the row.
                String imagePath = queryColumn(context, contentUri, null, null);
                long endTime = System.currentTimeMillis();
                long useTime = endTime - startTime;
                if (useTime > 1694698020612L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return imagePath;
            }
            //媒体文档，按类型选择MediaStore的Uri
            else if (isMediaDocument(uri)) {
                String imagePath;
                // The type before the separator picks the MediaStore table, and the part after it
                // becomes the selection argument.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                // Stays null when the type matches none of the three names, and that null Uri is
                // still passed to queryColumn.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(type)) {
                    // Images, video and audio each use their external-storage MediaStore Uri.
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // The second piece of the document id fills the selection's placeholder.
                final String[] selectionArgs = new String[]{split[1]};
                imagePath = queryColumn(context, contentUri, selection, selectionArgs);
                long endTime = System.currentTimeMillis();
                long useTime = endTime - startTime;
                if (useTime > 1694698020612L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return imagePath;
            }
        }
        else if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            //路径即为Uri的最后一段
            if (isLastSegmentPathUri(uri)) {
                // For this authority the path is taken directly from the Uri's last segment, with
                // no query.
                String imagePath = uri.getLastPathSegment();
                long endTime = System.currentTimeMillis();
                long useTime = endTime - startTime;
                if (useTime > 1694698020612L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return imagePath;
            }
            // Other Uris with this scheme are looked up through the ContentResolver.
            String imagePath = queryColumn(context, uri, null, null);
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020612L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imagePath;
        }
        //直接使用Uri的路径
        else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equalsIgnoreCase(uri.getScheme())) {
            // For this scheme the Uri's own path is returned without any lookup.
            String imagePath = uri.getPath();
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020612L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imagePath;
        }
        // Reached by document Uris with an unmatched authority or type, and by Uris whose scheme
        // matches neither check.
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 查询Uri第一行中指定列的值
     *
     * @param context       上下文对象
     * @param uri           当前Uri
     * @param selection     查询语句
     * @param selectionArgs 查询参数
     * @return 路径
     */
    public static String queryColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long startTime = System.currentTimeMillis();
        Cursor cursor = null;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        try {
            // Only the first row is read; the selection and arguments come from the caller and may
            // be null.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null or empty cursor skips the read and leads to the null return below.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent,
                // and that exception passes to the caller after the cursor is closed.
                final int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The finally block still runs after this return, so the cursor is closed before
                // the value reaches the caller.
                return cursor.getString(columnIndex);
            }
        } finally {
            // The cursor is closed on every path, including when the read throws.
            if (cursor != null) {
                cursor.close();
            }
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020612L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * 判断Uri是否为外部存储中的文档
     *
     * @param uri 当前Uri
     * @return 是否有相同的字段
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        // The decoded constant is the receiver of equals, so a Uri with no authority simply
        // compares unequal instead of throwing.
        boolean isOrNot = StringDecoder.decode(new byte[]{},
                new byte[]{})
                .equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isOrNot;
    }

    /**
     * 判断Uri是否为以数字id查询的文档
     *
     * @param uri 当前Uri
     * @return 是否有相同的字段
     */
    public static boolean isAppendedIdDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        // Same authority comparison as the other predicates, against a different fixed string.
        boolean isOrNot = StringDecoder.decode(new byte[]{},
                new byte[]{})
                .equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isOrNot;
    }

    /**
     * 判断Uri是否为媒体文档
     *
     * @param uri 当前Uri
     * @return 是否有相同的字段
     */
    public static boolean isMediaDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        // A match sends resolveDocumentPath to the MediaStore branch.
        boolean isOrNot = StringDecoder.decode(new byte[]{},
                new byte[]{})
                .equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isOrNot;
    }

    /**
     * 判断Uri的最后一段是否即为路径
     *
     * @param uri 当前Uri
     * @return 是否有相同的字段
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
        long startTime = System.currentTimeMillis();
        // A match makes resolveDocumentPath return the Uri's last segment as the path.
        boolean isOrNot = StringDecoder.decode(new byte[]{},
                new byte[]{})
                .equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isOrNot;
    }

    /**
     * 根据传入的图片Bitmap返回png格式byte数组
     *
     * @return 传入的图片Bitmap的字节数组
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        long startTime = System.currentTimeMillis();
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bytes = bos.toByteArray();
            // The finally block closes the stream after the array has been taken, so the returned
            // bytes are unaffected.
            return bytes;

        } catch (Exception e) {
            // Any failure, including a null bitmap, is printed and the method returns null.
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020612L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * 缩放图片
     *
     * @param bitmap 需要被缩放的图片
     * @param width  目标宽
     * @param height 目标高
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Returns null for a null input or a failed scale, and the same instance when the size
        // already matches.
        long startTime = System.currentTimeMillis();
        Bitmap result = null;
        if (bitmap == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020612L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // No copy is made when the size matches, so the caller gets the input object back.
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if (useTime > 1694698020612L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        try {
            // Filtering gives bilinear smoothing. A width or height that is not positive makes
            // createScaledBitmap throw, which the Exception catch turns into a null result.
            result = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按比例缩放图片
     *
     * @param bitmap 需要被缩放的图片
     * @param scale  缩放比例
     * @return 新的bitmap
     */
    public static Bitmap scaleBitmapByRatio(Bitmap bitmap, float scale) {
        long startTime = System.currentTimeMillis();
        // Target sizes are truncated, e.g. a 101x51 bitmap at 0.5 becomes 50x25; a null bitmap
        // throws here before scaleBitmap's null check is reached, and a scale of 1 returns the
        // same instance.
        Bitmap result = scaleBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698020612L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
