/*
 * Configures an MPAndroidChart x axis: labels at the bottom in size 15, rotated by -45 degrees,
 * with no grid or axis line, colored by the activity. The label count from the constructor is
 * clamped to between 2 and 7 before it reaches the axis.
 */
package app.activity;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import dev.renravex.cloudmare.AnalyticsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class XAxisConfigurator extends Lambda<Unit> implements Function1<XAxis, Unit> {
    @Override
    public Unit invoke(XAxis receiver) {
        if (receiver == null) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            throw null;
        }
        receiver.setPosition(XAxis.XAxisPosition.BOTTOM);
        receiver.setTextSize(15.0f);
        // Fall back to a default formatter when none was given
        ValueFormatter formatter = valueFormatter;
        if (formatter==null)
            formatter =
            new DefaultAxisValueFormatter(receiver.mDecimals);
        receiver.setValueFormatter(formatter);
        receiver.setLabelRotationAngle(-45.0f);
        receiver.setDrawGridLines(false);
        receiver.setDrawAxisLine(false);
        // The count is clamped into 2..7 over these two lines: 30 becomes 7, 5 stays 5, and 1, 0
        // or any negative value becomes 2.
        int shownLabels = labelCount > 7 ? 7 : labelCount;
        // A true second argument forces exactly this many labels; with false, as
        // LineChartConfigurator passes, the count is only a target.
        receiver.setLabelCount(shownLabels < 2 ? 2 : shownLabels, labelsEnabled);
        receiver.setTextColor(activity.getChartTextColor());
        return Unit.INSTANCE;
    }

    public final ValueFormatter valueFormatter;
    public final AnalyticsActivity activity;
    public final int labelCount;
    public final boolean labelsEnabled;

    public XAxisConfigurator(AnalyticsActivity activity, ValueFormatter valueFormatter, int labelCount, boolean labelsEnabled) {
        super(1);
        this.activity = activity;
        this.valueFormatter = valueFormatter;
        this.labelCount = labelCount;
        this.labelsEnabled = labelsEnabled;
    }
}
