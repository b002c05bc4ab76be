package app.activity;

import dev.renravex.cloudmare.R;

/**
 * Attribute arrays of the app's own views, as ViewIds holds their ids.
 */
public final class StyleableAttrs {
    /**
     * Index 0 is info and index 1 is title.
     */
    public static final int[] ButtonOptionView = R.styleable.ButtonOptionView;
}
