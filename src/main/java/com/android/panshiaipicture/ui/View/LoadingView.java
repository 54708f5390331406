/*
 * Draws an endless particle animation around the centre of the view. Each onDraw moves the canvas
 * origin to the centre and adds one particle until there are 100, placing it at the current angle
 * on a circle whose radius is a fifth of the smaller side. It then updates and draws every
 * particle, and spent particles are reset in place at that same point. The angle then advances and
 * postInvalidate asks for the next frame, so motion is measured per frame rather than per unit of
 * time.
 */
package com.android.panshiaipicture.ui.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.android.panshiaipicture.Utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class LoadingView extends View {
    private TextPaint mPaint;

    /**
     * All three constructors repeat the same setup, so any new field that needs initialising must
     * be added to each of them.
     */
    public LoadingView(Context context) {
        super(context);
        initPaint();
        particles = new ArrayList<Particle>();
        angle = 45f;
    }

    public LoadingView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaint();
            particles = new ArrayList<Particle>();
            angle = 45f;
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        particles = new ArrayList<Particle>();
        angle = 45f;
    }

    /**
     * Packs four channel values in the range 0..1 into an ARGB int, rounding each scaled value.
     * For example, argb(1, 1, 1, 0.92f) gives 0.92*255+0.5 = 235.1 for the last channel, so the
     * result is 0xFFFFFFEB. Values above 1 spill into the next channel.
     */
    public static int argb(float alpha, float red, float green, float blue) {
        return (int) (alpha * 255.0f + 0.5f) << 24 |
                (int) (red * 255.0f + 0.5f) << 16 |
                (int) (green * 255.0f + 0.5f) << 8 |
                (int) (blue * 255.0f + 0.5f);
    }

    /**
     * @param angle    角度
     * @param distance 距离
     */
    private Particle createParticle(float angle, float distance) {
        // x uses sine and y uses cosine, and canvas y grows downward. So angle 0 sits straight
        // below the centre, 90 sits to the right and 180 sits above.
        double radiangle = Math.toRadians(angle);
        float distancex = (float) (distance * Math.sin(radiangle));
        float distancey = (float) (distance * Math.cos(radiangle));
        Particle particle = new Particle();
        Particle.placeAt(particle, distancex, distancey);
        return particle;
    }

    public static class Particle {
        float x;
        float y;
        float radius;
        PointF speed = null;
        PointF randomSpeed = null;
        float alpha = 1;

        public Particle() {
            speed = new PointF();
            randomSpeed = new PointF();
        }

        public static void placeAt(Particle particle, float targetX, float targetY) {
            particle.init(targetX, targetY);
        }

        private void init(float targetX, float targetY) {
            x = targetX;
            y = targetY;
            radius = getRandomRange(10, 16);
            speed.x = 0;
            speed.y = 0;
            randomSpeed.x = 0;
            randomSpeed.y = 0;
            alpha = 1;
        }

        public void draw(Canvas canvas, Paint paint) {
            // The particle's alpha only sets the blue channel, so the colour stays opaque and
            // shifts from white toward yellow as alpha drops by 0.001 per update.
            paint.setColor(argb(1, 1, 1, alpha));
            canvas.drawCircle(x, y, radius, paint);
        }

        /**
         * speed.y gains 0.01 to 0.02 on every call, so particles speed up downward: after 60 calls
         * speed.y is about 0.9 and the total drop is about 27 px. A starting radius of 10 to 16
         * that shrinks by 0.2 per call gives roughly 50 to 80 calls before false is returned.
         */
        public boolean update() {
            randomSpeed.x = getRandomRange(-0.001f, 0.001f);
            randomSpeed.y = getRandomRange(0.01f, 0.02f);
            speed.x = speed.x + randomSpeed.x;
            speed.y = speed.y + randomSpeed.y;
            x += speed.x;
            y += speed.y;
            if (radius >= 0.01f) {
                radius -= 0.2f;
                alpha -= 0.001f;
            } else {
                radius = 0;
                alpha = 0;
                return false;
            }
            return true;
        }
    }

    List<Particle> particles;
    float angle;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int saveCount = canvas.save();
        float radius = Math.min(width, height) / 5.0f;
        canvas.translate(width / 2.0f, height / 2.0f);
        if (particles.size() < 100) {
            Particle particle = createParticle(angle, radius);
            particles.add(particle);
        }
        for (int i = 0; i < particles.size(); i++) {
            Particle particle = particles.get(i);
            boolean isAlive = particle.update();
            particle.draw(canvas, mPaint);
            if (!isAlive) {
                double radiangle = Math.toRadians(angle);
                float x = (float) (radius * Math.sin(radiangle));
                float y = (float) (radius * Math.cos(radiangle));
                Particle.placeAt(particle, x, y);
            }
        }
        canvas.restoreToCount(saveCount);
        // Starting at 45, the angle reaches 360 after 126 frames, steps to 362.5 and then drops to
        // 2.5, which keeps the value bounded.
        if (angle <= 360) {
            angle += 2.5;
        } else {
            angle = angle - 360;
        }
        postInvalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    private void initPaint() {
        mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(DimenUtils.dipToPxInt( 14f));
        mPaint.setStrokeWidth(DimenUtils.dipToPxInt( 10f));
    }


    /**
     * Math.random() lies in [0, 1), so the result lies in [min, max); for example,
     * getRandomRange(10, 16) is at least 10 and below 16.
     */
    public static float getRandomRange(float min, float max) {
        return (float) (min + Math.random() * (max - min));
    }
}
