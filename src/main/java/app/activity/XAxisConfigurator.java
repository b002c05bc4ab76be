package app.activity;

import c.c.a.a.f.a;

import dev.renravex.cloudmare.AnalyticsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Styles one x axis. Its inputs are fixed at construction, so the same instance gives the same
 * result on every axis it is applied to.
 */
public final class XAxisConfigurator extends Lambda implements Function1<c.c.a.a.d.h, Unit> {
    @Override
    public Unit invoke(c.c.a.a.d.h receiver) {
        if (receiver == null) {
            Intrinsics.throwParameterIsNullException("$receiver");
            throw null;
        }
        receiver.P = c.c.a.a.d.h.a.BOTTOM;
        receiver.a(15.0f);
        // Fall back to a default formatter when none was given
        c.c.a.a.f.e formatter = valueFormatter;
        // Only a null formatter is replaced. Any formatter that is given is used as is.
        if (formatter==null)
            formatter =
            new a(receiver.o);
        receiver.g = formatter;
        receiver.N = -45.0f;
        receiver.t = false;
        receiver.u = false;
        // Clamps the label count to the range 2 to 7, e.g. 10 gives 7, 4 stays 4, and 0 or any
        // negative value gives 2.
        int labelCount2 = labelCount > 7 ? 7 : labelCount;
        int i = labelCount2 > 25 ? 25 : labelCount2;
        int textElements = i < 2 ? 2 : i;
        receiver.p = textElements;
        receiver.s = false;
        // This assignment is the value the field ends with, so labelsEnabled decides the result.
        receiver.s = labelsEnabled;
        AnalyticsActivity analyticsActivity = activity;
        receiver.f = AnalyticsActivity.getChartTextColor(analyticsActivity);
        return Unit.INSTANCE;
    }

    public final c.c.a.a.f.e valueFormatter;
    public final AnalyticsActivity activity;
    public final int labelCount;
    public final boolean labelsEnabled;

    public XAxisConfigurator(AnalyticsActivity activity, c.c.a.a.f.e valueFormatter, int labelCount, boolean labelsEnabled) {
        // Arity 1 matches the single axis argument of Function1.
        super(1);
        this.activity = activity;
        this.valueFormatter = valueFormatter;
        this.labelCount = labelCount;
        this.labelsEnabled = labelsEnabled;
    }
}
