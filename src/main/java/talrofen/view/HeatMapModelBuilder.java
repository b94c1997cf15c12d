/*
 * Keeps a grid spec and three suppliers for the view's data, config and bounds, and builds a
 * placeholder model in the constructor. The model is a grid of 53 week rows of seven items each,
 * dated by counters for week, month and year, and paired with a fixed config. It is stored in the
 * mutable model field.
 */
package talrofen.view;

import android.graphics.Rect;

import app.draw.ShapeRenderer;

import model.AiModelListener;
import model.AliyunCloudService;
import model.AppUpdater;
import model.ContextHolder;
import model.HeatMapGrid;
import model.ItemHandler;
import model.ShadowStyle;
import model.WeekRow;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class HeatMapModelBuilder {
    public AiModelListener model;
    public final ShapeRenderer gridSpec;
    public final Function0<ShadowStyle> dataSource;
    public final Function0<AppUpdater> configSource;
    public final Function0<Rect> boundsSource;

    public HeatMapModelBuilder(ShapeRenderer gridSpec, DataSourceGetter dataSource, ConfigGetter configSource, BoundsGetter boundsSource) {
        super();
        this.gridSpec = gridSpec;
        this.dataSource = dataSource;
        this.configSource = configSource;
        this.boundsSource = boundsSource;

        ArrayList<WeekRow> rows = new ArrayList<>();
        // Inclusive upper bound: rows 0 through 52 are built, 53 rows in all.
        long lastRow = 52;
        long row = 0L;
        Integer zero = 0;
        if (0L <= lastRow) {
            int year = 0;
            int month = 0;
            int week = 0;
            int id = 0;

            // One row of 7 days per week; after 4 weeks the month advances, after 12 months the year
            while (true) {
                ArrayList<ContextHolder> items = new ArrayList<>();
                for (int day = 0; day < 7; day++) {
                    id = id + 1;
                    int itemMonth = month;
                    // Only the last day of a month's fourth week takes the next month's number,
                    // and only while month is below 10. For example, on row 3 the items get ids 22
                    // to 28, and id 28 gets the label "28-1-0".
                    if (week >= 3 && day > 5 && month < 10) itemMonth = month + 1;
                    items.add(
                            new ContextHolder(
                                    day,
                                    new ItemHandler(id, itemMonth, Integer.valueOf(year)),
                                    id + "-" + itemMonth + "-" + year,
                                    new AliyunCloudService(0)
                            )
                    );
                }

                // Advancing month resets id, so each month restarts at 1. Advancing year does not
                // reset id: row 48 starts at id 29, after row 47's 28.
                if (week < 3)
                    week += 1;
                else if (month < 11) {
                    month++;
                    week = 0;
                    id = 0;
                } else {
                    year++;
                    month = 0;
                    week = 0;
                }
                rows.add(
                        new WeekRow(
                                (int) row, items
                        )
                );
                // Compared before the increment, so the row equal to lastRow is still added.
                if (row == lastRow) break;
                row += 1L;
            }
        }

        AppUpdater config = new AppUpdater(0, 32767);
        HeatMapGrid grid = new HeatMapGrid(
                new ItemHandler(0, 0, zero),
                new ItemHandler(0, 0, zero),
                rows
        );

        // Replaces the model field with the grid of generated rows.
        model = new AiModelListener(
                grid,
                config
        );

    }
}
