/*
 * A custom View that, on every draw, runs the normal View drawing and then calls each registered
 * Renderable with the same canvas, in the order they were added. Clients register callbacks with
 * addRenderable and drop all of them at once with clearRenderables.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/*******************************************************************************
 * Overlay View
 * <p>
 * A simple View providing a render callback to other classes.
 ******************************************************************************/
public class OverlayView extends View {

    /**
     * Render callbacks kept in insertion order; draw iterates them while holding the view's lock.
     */
    private final List<Renderable> renderables = new LinkedList<>();

    public OverlayView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearRenderables() {
        renderables.clear();
    }


    public void addRenderable(Renderable renderable) {
        this.renderables.add(renderable);
    }

    @Override
    public synchronized void draw(final Canvas canvas) {
        super.draw(canvas);
        for (Renderable r : this.renderables) {
            r.render(canvas);
        }
    }

    /**
     * Interface defining the callback for client classes.
     */
    public interface Renderable {
        void render(final Canvas canvas);
    }
}
