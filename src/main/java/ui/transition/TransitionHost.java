package ui.transition;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The strip whose views a {@link ViewTransition} moves its indicator between. While
 * usesContentBounds is false, a {@link ContentView} counts with its content's size only.
 */
public class TransitionHost {
    public boolean usesContentBounds;

    /** Moves the indicator from startView towards endView; fraction runs from 0 to 1. */
    public interface Transition {
        void update(View startView, View endView, float fraction);
    }

    /** A view of the strip whose content can be narrower than the view itself. */
    public abstract static class ContentView extends LinearLayout {
        public ContentView(Context context) {
            super(context);
        }

        public abstract int getContentWidth();

        public abstract int getContentHeight();

        /** Called after a child view's layout changed while the child is visible. */
        public abstract void show(View view);
    }
}
