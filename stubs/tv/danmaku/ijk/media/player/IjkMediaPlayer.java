// Stand-in for ijkplayer (tv.danmaku.ijk.media.player; native code that cannot load in a JVM): a
// plain player that decodes and renders nothing. It keeps its options, prepares asynchronously
// (reports prepared and rendering start on the main thread), counts play time as its position and,
// when not looping, reports completion once the duration (0: nothing decoded) has passed.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private Surface surface;
    private boolean looping;
    private boolean prepared;
    private boolean playing;
    private long positionAtStart;
    private long startedAt;

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    @Override
    public void setDataSource(String path) {
        if (dataSource != null) {
            throw new IllegalStateException("data source already set");
        }
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        handler.post(() -> {
            if (dataSource == null) {
                return;
            }
            prepared = true;
            notifyOnPrepared();
            notifyOnVideoSizeChanged(0, 0, 1, 1);
        });
    }

    @Override
    public void start() {
        if (!prepared) {
            throw new IllegalStateException("not prepared");
        }
        if (playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0));
        if (!looping) {
            handler.postDelayed(this::complete, Math.max(0, getDuration() - positionAtStart));
        }
    }

    private void complete() {
        if (playing && !looping) {
            positionAtStart = getDuration();
            playing = false;
            notifyOnCompletion();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            positionAtStart = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void seekTo(long msec) {
        positionAtStart = Math.max(0, Math.min(msec, getDuration()));
        startedAt = SystemClock.uptimeMillis();
        handler.post(this::notifyOnSeekComplete);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return positionAtStart;
        }
        long position = positionAtStart + SystemClock.uptimeMillis() - startedAt;
        long duration = getDuration();
        if (duration <= 0) {
            return 0;
        }
        return looping ? position % duration : Math.min(position, duration);
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        positionAtStart = 0;
        options.clear();
    }

    @Override
    public void release() {
        reset();
        resetListeners();
        surface = null;
    }
}
