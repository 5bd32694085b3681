/*
 * Runnable posted by ScrollPositionListener that jumps the list straight to the stored position
 * with setSelection, without animation.
 */
package app.lyrics;

import android.widget.AbsListView;

class ScrollToSelectionTask implements Runnable {
    final AbsListView listView;
    final ScrollPositionListener owner;

    ScrollToSelectionTask(ScrollPositionListener scrollpositionlistener, AbsListView abslistview)
    {
        owner = scrollpositionlistener;
        listView = abslistview;
    }

    public void run()
    {
        listView.setSelection(owner.position);
    }
}
