/*
 * Moves a view around a circle once per run. applyTransformation turns interpolated time into
 * whole degrees, getNewLocation maps the angle to a point around a centre at (0, 0), and the point
 * becomes a translation. Angle 0 is at the top, so adding radii to y puts the centre radii below
 * the view. The view therefore starts and ends where it was laid out.
 */
package com.torrarel.hyperreality.views.circle;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleAnimation extends Animation {

    /**
     * Circle radius in pixels, used both as the radius and as the vertical offset of the centre.
     */
    private int radii;

    public CircleAnimation(int radii) {
        this.radii = radii;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        float durationMultiplier = 1.0f;

        float normalizedTime = interpolatedTime * durationMultiplier;

        // With a multiplier of 1 this is 360 × interpolatedTime, so 0.25 gives 90 degrees; the
        // wrap below only matters if an interpolator overshoots 1.
        float degrees = (360 * normalizedTime) + 0f;
        degrees = (degrees > 360 ? degrees - 360 : degrees);

        // The int cast truncates, so the view moves in one-degree steps. With radii 100 at 30
        // degrees, x = 100·sin30 = 50 and y = −100·cos30 = −86, translated to (50, 14).
        int xyArr[] = getNewLocation((int) degrees, radii, 0, 0);

        t.getMatrix()
                .setTranslate(xyArr[0], xyArr[1] + radii);

    }

    /**
     * Point on a circle of the given radius around (mCx, mCy), with angle 0 at the top
     * and increasing clockwise. Negative angles yield (0, 0).
     */
    public int[] getNewLocation(int angle, int radii, int mCx, int mCy) {
        int mCorX = 0;
        int mCorY = 0;
        if (angle == 0) {
            mCorX = mCx;
            mCorY = mCy - radii;
        } else if (angle == 90) {
            mCorX = mCx + radii;
            mCorY = mCy;
        } else if (angle == 180) {
            mCorX = mCx;
            mCorY = mCy + radii;
        } else if (angle == 270) {
            mCorX = mCx - radii;
            mCorY = mCy;
        } else if (angle == 360) {
            mCorX = mCx;
            mCorY = mCy - radii;
        }else if(angle>360){
            mCorX = mCx;
            mCorY = mCy - radii;
        }
        else if (angle > 0 && angle < 90) {
            double tmpM = angle * Math.PI / 180.0;
            mCorX = (int) (mCx + radii * Math.sin(tmpM));
            mCorY = (int) (mCy - radii * Math.cos(tmpM));
        } else if (angle > 90 && angle < 180) {
            double tmpM = (180 - angle) * Math.PI / 180.0;
            mCorX = (int) (mCx + radii * Math.sin(tmpM));
            mCorY = (int) (mCy + radii * Math.cos(tmpM));
        } else if (angle > 180 && angle < 270) {
            double tmpM = (270 - angle) * Math.PI / 180.0;
            mCorX = (int) (mCx - radii * Math.cos(tmpM));
            mCorY = (int) (mCy + radii * Math.sin(tmpM));
        } else if (angle > 270 && angle < 360) {
            double tmpM = (360 - angle) * Math.PI / 180.0;
            mCorX = (int) (mCx - radii * Math.sin(tmpM));
            mCorY = (int) (mCy - radii * Math.cos(tmpM));
        }
        int[] resLocation = {mCorX, mCorY};
        return resLocation;
    }


}
