/*
 * Runnable that, when run, fires event 2 on the stored view, passing the reply key and connection
 * index it was built with.
 */
package axis.core.wizard;

import axis.core.view.axView;

class ViewPostTask implements Runnable {
    private final axView view;
    final WizardManager owner;
    private final String text;
    private final int slot;

    ViewPostTask(WizardManager owner, axView view, String key, int connIdx) {
        this.owner = owner;
        this.view = view;
        this.text = key;
        this.slot = connIdx;
    }
    @Override
    public void run() {
        this.view.fireEventWithInt(2, this.text, this.slot);
    }
}
