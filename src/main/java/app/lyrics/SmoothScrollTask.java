/*
 * Runnable that animates a list so the given position ends up at its top edge with zero offset; it
 * holds the list and the position until run.
 */
package app.lyrics;

import android.widget.AbsListView;

final class SmoothScrollTask implements Runnable {
    final AbsListView listView;
    final int position;

    SmoothScrollTask(AbsListView abslistview, int i)
    {
        listView = abslistview;
        position = i;
    }

    public void run()
    {
        listView.smoothScrollToPositionFromTop(position, 0);
    }
}
