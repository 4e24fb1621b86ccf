// Stand-in for JCVideoPlayer (fm.jiecao.jcvideoplayer_lib), which no registry serves: a VideoView with a play/pause button that holds its URL and play state; one player plays at a time.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class JCVideoPlayer extends FrameLayout {
    /**
     * Only three of the library's states exist here: playback goes straight to PLAYING with no
     * preparing, buffering, error or auto-complete state, and the end of a video returns to
     * NORMAL.
     */
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5;
    private static JCVideoPlayer current;
    public String url = "";
    public Object[] objects;
    /**
     * currentScreen is only stored; nothing here changes the layout by it, and there is no
     * full-screen mode as in the library.
     */
    public int currentScreen, currentState = CURRENT_STATE_NORMAL;
    protected final VideoView videoView;
    protected final TextView startButton;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                setState(CURRENT_STATE_NORMAL);
            }
        });
        startButton = new TextView(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(32);
        startButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_PLAYING) {
                    videoView.pause();
                    setState(CURRENT_STATE_PAUSE);
                } else if (currentState == CURRENT_STATE_PAUSE && current == JCVideoPlayer.this) {
                    videoView.start();
                    setState(CURRENT_STATE_PLAYING);
                } else {
                    startVideo();
                }
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(CURRENT_STATE_NORMAL);
    }

    /** objects[0], when given, is the title. */
    public boolean setUp(String url, int screen, Object... objects) {
        if (current == this) releaseAllVideos();
        this.url = url == null ? "" : url;
        this.currentScreen = screen;
        this.objects = objects;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startVideo() {
        if (current != null && current != this) current.release();
        current = this;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        setState(CURRENT_STATE_PLAYING);
    }

    public static void releaseAllVideos() {
        if (current != null) current.release();
        current = null;
    }

    private void release() {
        videoView.stopPlayback();
        setState(CURRENT_STATE_NORMAL);
    }

    protected void setState(int state) {
        currentState = state;
        startButton.setText(state == CURRENT_STATE_PLAYING ? "❚❚" : "▶");
        startButton.bringToFront();
    }
}
