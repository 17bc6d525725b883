/*
 * Decodes a GIF raw resource named by the branding into an Android Movie and plays it in a loop.
 * The view schedules another draw after each frame, and it sizes itself to the movie's own width
 * and height.
 */
package app.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import com.t3k.bcm.android.sdk.integration.configs.BcmBranding;

import java.io.IOException;
import java.io.InputStream;

public class GifAnimationView extends View {

    private Movie movie;
    private InputStream stream;
    private int movieHeight;
    private int movieWidth;
    private long movieDuration;
    private long startTime;

    public GifAnimationView(Context context, BcmBranding branding) {
        super(context);
        loadMovie(context, branding);
    }

    private void loadMovie(Context context, BcmBranding branding) {
        setFocusable(true);
        // If the branding gives no resource, the movie stays null and all sizes stay zero, so the
        // view measures 0x0 and draws nothing.
        if (branding.calibrationIntroGif(context) != null) {
            stream = context.getResources().openRawResource(branding.calibrationIntroGif(context));

            movie = Movie.decodeStream(stream);
            // The movie holds the decoded data, so the stream is no longer needed.
            try {
                stream.close();
            } catch (IOException e) {
                // Nothing to do: the movie is decoded already.
            }
            movieWidth = movie.width();
            movieHeight = movie.height();
            movieDuration = movie.duration();
        }
    }

    public long getMovieDuration() {
        return movieDuration;
    }

    public int getMovieHeight() {
        return movieHeight;
    }

    public int getMovieWidth() {
        return movieWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();

        // A zero start time means no frame has been drawn yet, so the first draw anchors the loop.
        if (startTime == 0) {   // first time
            startTime = now;
        }

        if (movie != null) {
            int dur = movie.duration();

            if (dur == 0) {
                dur = 1000; // to avoid dividing by '0'
            }

            // The modulo wraps elapsed time into one cycle: with a 2000 ms duration and 4500 ms
            // elapsed, the frame at 500 ms is shown.
            int relTime = (int)((now - startTime) % dur);
            movie.setTime(relTime);
            movie.draw(canvas,0,0);
            // Requesting another draw here keeps the animation running.
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored.
        setMeasuredDimension(movieWidth, movieHeight);
    }

}
