/*
 * Builds a compound view that inflates its own layout into itself and fills a title TextView and
 * an info TextView from the title and info XML attributes. It exposes both as string properties.
 * Every getter and setter reaches its TextView through findCachedView, which keeps found children
 * in a map keyed by id, so findViewById runs once per found child.
 */
package dev.renravex.cloudmare.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dev.renravex.cloudmare.R;

import app.activity.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonOptionView extends ConstraintLayout {
    public final String getInfo() {
        TextView infoTextView = (TextView)findCachedView(ViewIds.info_text_view);
        Intrinsics.checkExpressionValueIsNotNull(infoTextView, "info_text_view");
        // getText returns a CharSequence that may carry styling, and toString reduces it to plain
        // text.
        return infoTextView.getText().toString();
    }

    public final String getTitle() {
        TextView titleTextView = (TextView)findCachedView(ViewIds.title_text_view);
        Intrinsics.checkExpressionValueIsNotNull(titleTextView, "title_text_view");
        return titleTextView.getText().toString();
    }

    public final void setInfo(String value) {
        TextView infoTextView = (TextView)findCachedView(ViewIds.info_text_view);
        Intrinsics.checkExpressionValueIsNotNull(infoTextView, "info_text_view");
        // A null value, as when the XML attribute is absent, leaves the TextView showing empty
        // text.
        infoTextView.setText(value);
    }

    public final void setTitle(String value) {
        TextView titleTextView = (TextView)findCachedView(ViewIds.title_text_view);
        Intrinsics.checkExpressionValueIsNotNull(titleTextView, "title_text_view");
        titleTextView.setText(value);
    }

    public ButtonOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkParameterIsNotNull(attrs, "attrs");
            throw null;
        }
        // Inflation has to come before setTitle and setInfo below, because they find their
        // TextViews among the children it adds.
        ViewGroup.inflate(context, R.layout.button_option_view, this);
        // getString returns null for an attribute not set in XML.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonOptionView);
        setTitle(ta.getString(R.styleable.ButtonOptionView_title));
        setInfo(ta.getString(R.styleable.ButtonOptionView_info));
        // Once recycled, the TypedArray must not be read again.
        ta.recycle();
    }

    /**
     * Raw map from a boxed Integer view id to its View; it stays null until the first lookup.
     */
    public HashMap viewCache;

    // Looks up child views once and keeps them by id
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null entry counts as a miss, so an id with no matching child is searched again on
        // every call.
        View view = (View)viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
