/*
 * Wraps another drawable and draws it through the current frame of an Android view Animation,
 * which lets a plain drawable move on a canvas. Each draw samples the animation at the current
 * animation clock, applies the resulting matrix to the canvas, and then restores the canvas. Size,
 * opacity and paint settings are forwarded to the wrapped drawable. A null drawable makes the
 * wrapper draw nothing.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/***
 *
 * Animates a Drawable
 */

public class AnimatedDrawable extends Drawable {
    public Drawable drawable;
    public Animation animation;
    /**
     * Reused on every draw to receive the animation's current matrix, instead of allocating a new
     * one each frame.
     */
    public Transformation transformation;

    public AnimatedDrawable(Drawable drawable, Animation animation) {
        this.drawable = drawable;
        this.transformation = new Transformation();
        this.animation = animation;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.drawable != null) {
            // Saving first means the animation matrix affects only the wrapped drawable and not
            // whatever the caller draws on the canvas next.
            int state = canvas.save();
            if (this.animation != null) {
                this.animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), this.transformation);
                canvas.concat(this.transformation.getMatrix());
            }
            this.drawable.draw(canvas);
            canvas.restoreToCount(state);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // -1 is the Drawable convention for having no intrinsic size, and it is returned when
        // there is nothing to wrap.
        return this.drawable != null ? this.drawable.getIntrinsicHeight() : -1;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawable != null ? this.drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getOpacity() {
        return this.drawable != null ? this.drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int i) {
        if (this.drawable != null) {
            // This goes to the wrapped instance, so every wrapper built around the same drawable
            // sees the change.
            this.drawable.setAlpha(i);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.drawable != null) {
            this.drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setDither(boolean z) {
        if (this.drawable != null) {
            this.drawable.setDither(z);
        }
    }

    @Override
    public void setFilterBitmap(boolean z) {
        if (this.drawable != null) {
            this.drawable.setFilterBitmap(z);
        }
    }
}
