/*
 * Builds a loading indicator. It inflates circle_progress, finds its dot view and starts an
 * animation that moves the dot around a 36dp circle, 1.5 seconds per lap, easing in and out. The
 * returned view is already animating.
 */
package com.torrarel.hyperreality.views.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.utils.PxUtils;

public class CircleAnimGroup {


    public View getCircleProgress(Context context) {
        // With a null parent, the inflated root gets no layout params here; the caller supplies
        // them when adding the view.
        View view = LayoutInflater.from(context).inflate(R.layout.circle_progress,null,false);
        TextView dot = (TextView)view.findViewById(R.id.dot);
        playSearchAnimation(context, dot);
        return view;
    }


    private void playSearchAnimation(final Context context, final TextView dot) {

        // The radius is converted from dp so the circle keeps the same physical size on any screen
        // density.
        int mChasingCircleRadii = PxUtils.dpToPx(36, context);
        CircleAnimation chasingCircle = new CircleAnimation(mChasingCircleRadii);
        chasingCircle.setDuration(1500);
        chasingCircle.setInterpolator(new AccelerateDecelerateInterpolator());
        chasingCircle.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // restart the same animation so the dot keeps circling
                dot.startAnimation(animation);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        dot.startAnimation(chasingCircle);

    }


}
