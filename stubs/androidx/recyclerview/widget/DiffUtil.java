/*
 * Stand-in for AndroidX's DiffUtil (served only as an AAR): the edit script between an old and a new list
 * (longest common subsequence of the items the callback calls the same), dispatched as inserts, removals
 * and changes.
 */
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public class DiffUtil {

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
    }

    /** One step: remove (old position), insert (new position) or change (new position). */
    public static final class Update {
        public final char kind;
        public final int position;

        Update(char kind, int position) {
            this.kind = kind;
            this.position = position;
        }
    }

    public static final class DiffResult {
        private final List<Update> updates;

        DiffResult(List<Update> updates) {
            this.updates = updates;
        }

        public List<Update> getUpdates() {
            return updates;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            for (Update update : updates) {
                // Each step is dispatched alone with a count of one, where AndroidX batches
                // neighbouring steps into one range call.
                if (update.kind == 'r') adapter.notifyItemRangeRemoved(update.position, 1);
                else if (update.kind == 'i') adapter.notifyItemRangeInserted(update.position, 1);
                else adapter.notifyItemRangeChanged(update.position, 1);
            }
        }
    }

    /**
     * detectMoves is ignored, so a moved item comes out as a removal and an insert, where AndroidX
     * reports a move when it is true.
     */
    public static DiffResult calculateDiff(Callback callback, boolean detectMoves) {
        int n = callback.getOldListSize();
        int m = callback.getNewListSize();
        int[][] common = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                common[i][j] = callback.areItemsTheSame(i, j) ? common[i + 1][j + 1] + 1
                        : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        // Walk the table; positions are those of the list as it is while the steps are applied.
        List<Update> updates = new ArrayList<Update>();
        int i = 0, j = 0, at = 0;
        while (i < n || j < m) {
            if (i < n && j < m && callback.areItemsTheSame(i, j)) {
                if (!callback.areContentsTheSame(i, j)) updates.add(new Update('c', at));
                i++;
                j++;
                at++;
            } else if (j < m && (i == n || common[i][j + 1] >= common[i + 1][j])) {
                updates.add(new Update('i', at));
                j++;
                at++;
            } else {
                updates.add(new Update('r', at));
                i++;
            }
        }
        return new DiffResult(updates);
    }
}
