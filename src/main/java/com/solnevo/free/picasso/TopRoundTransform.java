package com.solnevo.free.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the two top corners of the image; the bottom corners stay
 * square. The radius is given in dp.
 */
public class TopRoundTransform implements Transformation {

    private int radius;     //圆角半径(px)

    public TopRoundTransform(Context context, int radiusDp) {
        this.radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A rounded rectangle over the whole image, then a plain rectangle over its lower part so
        // only the top corners stay rounded.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        canvas.drawRect(0, Math.min(radius, height), width, height, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "TopRoundTransform(radius=" + radius + ")";
    }
}
