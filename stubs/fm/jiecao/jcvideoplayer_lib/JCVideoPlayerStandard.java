// Stand-in for JCVideoPlayerStandard (fm.jiecao.jcvideoplayer_lib), which no registry serves: the player with a title line and a thumbnail shown until it plays.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView thumbImageView;
    public TextView titleTextView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    /**
     * Only a thumbnail and a title line are added here, while the library's standard player also
     * has a seek bar, time labels, a full-screen button and a loading indicator.
     */
    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setState(currentState);
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        boolean ok = super.setUp(url, screen, objects);
        titleTextView.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        return ok;
    }

    @Override
    protected void setState(int state) {
        if (thumbImageView != null) thumbImageView.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
        if (titleTextView != null) titleTextView.bringToFront();
        super.setState(state);
    }
}
