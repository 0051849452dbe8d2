// Stand-in for com.cunoraz.gifview.library.GifView (no registry serves it): plays a GIF resource
// with android.graphics.Movie, scaled to the view, looping while shown. If the resource cannot be
// read as a movie, it is shown as a still drawable instead.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

public class GifView extends View {
    private Movie mMovie;
    private long mStart;

    /**
     * Passes attrs only to View, so a gif resource set in XML is not loaded in this stub, unlike
     * the library, whose constructor reads its gif and paused attributes.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int movieResourceId) {
        mStart = 0;
        try (InputStream in = getResources().openRawResource(movieResourceId)) {
            mMovie = Movie.decodeStream(in);
        } catch (Throwable e) {
            mMovie = null;
        }
        if (mMovie == null || mMovie.width() <= 0) {
            mMovie = null;
            setBackgroundResource(movieResourceId);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec), resolveSize(mMovie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mStart == 0) {
            mStart = now;
        }
        int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
        mMovie.setTime((int) ((now - mStart) % duration));
        canvas.save();
        canvas.scale(getWidth() / (float) mMovie.width(), getHeight() / (float) mMovie.height());
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
