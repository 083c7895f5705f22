/*
 * Converts elapsed time into a displacement from offset for motion that starts at initialVelocity
 * and slows at the rate given by deceleration. The three public fields are set by callers. The
 * constructor zeroes initialVelocity and offset, and deceleration keeps the field default of 0.
 * getVelocity returns the layout's mLastVelocity, which getInterpolation writes on each call.
 */
package androidx.constraintlayout.motion.widget;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class DeceleratingInterpolator extends MotionInterpolator {
    public final MotionLayout layout;

    public float initialVelocity;
    public float offset;
    public float deceleration;

    public DeceleratingInterpolator(MotionLayout layout) {
        this.layout = layout;
        initialVelocity = 0;
        offset = 0;
    }

    // Position under constant deceleration, held once the velocity reaches zero;
    // the current velocity is written back to the layout.
    @Override
    public float getInterpolation(float elapsed) {
        if (initialVelocity > 0) {
            // maxTime is when the velocity reaches zero. With initialVelocity 2 and deceleration
            // 4, maxTime is 0.5. An elapsed of 1 is clamped to 0.5, giving 2*0.5 - 4*0.25/2 = 0.5
            // plus offset, with velocity 0.
            float maxTime = initialVelocity / deceleration;
            if (maxTime < elapsed) {
                elapsed = maxTime;
            }
            layout.mLastVelocity = (initialVelocity - deceleration * elapsed);
            return (initialVelocity * elapsed - (deceleration * elapsed * elapsed) / 2) + offset;
        } else {
            // For zero or negative velocity the signs flip, so deceleration pulls the velocity up
            // toward zero. With initialVelocity -2 and deceleration 4, an elapsed of 1 clamps to
            // 0.5, giving -0.5 plus offset.
            float maxTime = -initialVelocity / deceleration;
            if (maxTime < elapsed) {
                elapsed = maxTime;
            }
            layout.mLastVelocity = (deceleration * elapsed + initialVelocity);
            return (initialVelocity * elapsed + (deceleration * elapsed * elapsed) / 2) + offset;
        }
    }

    @Override
    public float getVelocity() {
        return layout.mLastVelocity;
    }
}
