// Stand-in for androidx RecyclerView (not served): LinearLayoutManager, the vertical list layout.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * A vertical list; the stand-in RecyclerView always lays its items out this way.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
