/*
 * Sets up an MPAndroidChart LineChart for read-only display as a one-argument Kotlin function
 * object. It turns off touch, the description and the right axis, and sizes the legend and
 * offsets. It then hands the x axis to a new XAxisConfigurator and the left axis to the activity's
 * yAxisConfigurator, and colors the legend with the activity's chart text color. The constructor
 * arguments stay in final fields that each invoke reads, so one instance can configure several
 * charts the same way.
 */
package app.activity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import dev.renravex.cloudmare.AnalyticsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LineChartConfigurator extends Lambda<Unit> implements Function1<LineChart, Unit> {
    @Override
    public Unit invoke(LineChart receiver) {
        // A null chart is rejected here, before any setting is applied.
        if (receiver == null) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            throw null;
        }
        // Auto-scaling makes the y range follow the visible data instead of a fixed minimum and
        // maximum.
        receiver.setAutoScaleMinMaxEnabled(true);
        receiver.setTouchEnabled(false);
        ComponentBase description = receiver.getDescription();
        Intrinsics.checkExpressionValueIsNotNull(description, "description");
        description.setEnabled(false);
        ComponentBase axisRight = receiver.getAxisRight();
        Intrinsics.checkExpressionValueIsNotNull(axisRight, "axisRight");
        axisRight.setEnabled(false);
        ComponentBase legend = receiver.getLegend();
        Intrinsics.checkExpressionValueIsNotNull(legend, "legend");
        legend.setTextSize(18.0f);
        receiver.setExtraLeftOffset(0.0f);
        receiver.setExtraTopOffset(0.0f);
        receiver.setExtraRightOffset(0.0f);
        // Only the bottom gets extra room, 10 against 0 on the other sides; that is the edge where
        // XAxisConfigurator draws the rotated x labels.
        receiver.setExtraBottomOffset(10.0f);
        XAxis xAxis = receiver.getXAxis();
        // period becomes the x label count with labels not forced, so period 30 yields 7 labels
        // and period 1 yields 2 after that class clamps it.
        new XAxisConfigurator(activity, valueFormatter, period, false).invoke(xAxis);
        YAxis yAxis = receiver.getAxisLeft();
        activity.yAxisConfigurator.invoke(yAxis);
        // This is the legend fetched above, so its size and its color are set on the same object.
        legend.setTextColor(activity.getChartTextColor());
        return Unit.INSTANCE;
    }

    public final ValueFormatter valueFormatter;
    public final AnalyticsActivity activity;
    public final int period;

    public LineChartConfigurator(AnalyticsActivity activity, int period, ValueFormatter valueFormatter) {
        super(1);
        this.activity = activity;
        this.period = period;
        this.valueFormatter = valueFormatter;
    }
}
