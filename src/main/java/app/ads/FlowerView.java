/*
 * Draws a field of flower images falling down the view. Each size change rebuilds 70 animated
 * wrappers around one shared flower drawable, each with a random start column, sideways drift and
 * start delay. onDraw paints every wrapper at its start position and then invalidates itself, so
 * the animations keep advancing frame after frame.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.zalvenix.jasaarti.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlowerView extends View {
    public int[][] position;
    public int flower_count = 2;
    public final List<Drawable> drawables;

    public final Drawable drawable;

    public FlowerView(Context context) {
        super(context);
        this.drawables = new ArrayList<>();

        setFocusable(true);
        setFocusableInTouchMode(true);

        Resources res = context.getResources();

        // Loaded once and shared by every flower. Its bounds start at the origin, so each flower's
        // place comes only from the translate in onDraw and from its animation.
        this.drawable = res.getDrawable(R.drawable.flower_new);

        this.drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c) {
        for (int i = 0; i < flower_count; i++) {
            Drawable d = drawables.get(i);
            c.save();
            c.translate(position[i][0], position[i][1]);
            d.draw(c);
            c.restore();
        }

        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Random r = new Random();
        Interpolator interpolator = new LinearInterpolator();

        flower_count = 70;

        position = new int[flower_count][];

        this.drawables.clear();

        for (int i = 0; i < flower_count; i++) {
            // Moves from y -100 to h + 1000 over 5 s, with a sideways end offset taken from the
            // height. For h = 1000 that offset is between -99 and 100 px.
            Animation anim = new TranslateAnimation(0, h / 10 - r.nextInt(h / 5), -100, h + 1000);
            anim.setDuration(5000);
            anim.initialize(20, 20, 20, 20);
            anim.setInterpolator(interpolator);
            position[i] = new int[]{r.nextInt(w - 30), -30};
            this.drawables.add(new AnimatedDrawable(this.drawable, anim));

            // A delay of up to h*5 ms (0 to 4999 ms for h = 1000) staggers the flowers so they do
            // not all fall together.
            anim.setStartOffset(r.nextInt(h * 5));
            anim.startNow();
        }
    }
}
