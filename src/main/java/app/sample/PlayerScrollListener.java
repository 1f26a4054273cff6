package app.sample;

import android.view.View;
import android.widget.AbsListView;

import umcm.player.player.PlayerController;

public class PlayerScrollListener implements AbsListView.OnScrollListener {
    public final PlayerController controller;

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int index, int visibleCount, int totalCount) {
        // Check if the user has scrolled to the bottom of the list
        if (index + visibleCount < totalCount) {
            // Not at the bottom yet: keep the scroll-down button visible
            PlayerController.getScrollDownButton(controller).setVisibility(View.VISIBLE);
        } else {
            // At the bottom: hide the button and the label and clear the label text
            PlayerController.getScrollDownButton(controller).setVisibility(View.INVISIBLE);
            PlayerController.getScrollDownLabel(controller).setVisibility(View.INVISIBLE);
            PlayerController.getScrollDownLabel(controller).setText("");
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    public PlayerScrollListener(final PlayerController controller) {
        this.controller = controller;
    }
}
