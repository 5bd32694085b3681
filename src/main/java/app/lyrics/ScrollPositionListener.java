/*
 * One-shot scroll listener that remembers a list position. When scrolling goes idle, it
 * unregisters itself and posts ScrollToSelectionTask to select that position.
 */
package app.lyrics;

import android.os.Handler;
import android.widget.AbsListView;

final class ScrollPositionListener implements android.widget.AbsListView.OnScrollListener {
    final int position;

    ScrollPositionListener(int i)
    {
        position = i;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // Once scrolling has stopped, detach and jump to the stored position
        if(i == SCROLL_STATE_IDLE)
        {
            // Removing itself first means a later idle event cannot trigger another jump; posting
            // defers setSelection until the current scroll callback has returned.
            abslistview.setOnScrollListener(null);
            (new Handler()).post(new ScrollToSelectionTask(this, abslistview));
        }
    }
}
