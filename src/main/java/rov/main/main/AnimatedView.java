/*
 * Custom ImageView that redraws a ball bitmap rotated about the point (150, 50 + half the view
 * height). The angle advances by 0.1 degree per draw from -60 up to 240 and then restarts at -60.
 * After every draw it posts frameTicker to its Handler with a 30 ms delay.
 */
package rov.main.main;

import common.FrameTicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimatedView extends ImageView {
    public final Context context;

    public float rotation = -60.0F;
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint();
    public final Handler handler;
    public final FrameTicker frameTicker = new FrameTicker(8, this);

    public AnimatedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.handler = new Handler();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.bullet_ball);
        // A full 300-degree sweep takes 3000 draws, at least 90 s at one draw per 30 ms.
        this.rotation += 0.1F;
        if (this.rotation > 240.0F) {
            this.rotation = -60.0F;
        }
        this.matrix.setRotate(this.rotation, 150.0F, 50 + (getHeight() / 2));
        canvas.drawBitmap(bitmapDrawable.getBitmap(), this.matrix, this.paint);
        // Schedule the next animation frame
        this.handler.postDelayed(this.frameTicker, 30L);
    }
}
