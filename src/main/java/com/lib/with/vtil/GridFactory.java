/*
 * Drives an existing GridView found in a parent view. GridController binds an ArrayList through an
 * ItemAdapter and sets the column count, spacing and padding. It also forwards item clicks, long
 * clicks and touches to small callback interfaces and records the view last touched. Spacing can
 * come from two optional sources, both keyed by column count: a GridSpacing table given to
 * setSpacing, and GridColumnSpec entries made through createSpecBuilder. Both must be supplied
 * before the first bind, because only that call reads them; a matching GridColumnSpec is applied
 * after the GridSpacing values and overrides them. The chosen GridColumnSpec also records the
 * grid's width so item widths can be computed from it.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lib.with.util.Points;

import java.util.ArrayList;

/**
 * Grid 控制器工厂类
 */
public class GridFactory {
    private GridFactory() {}

    /**
     * 产生 grid 控制对象
     */
    public static GridController create(Context context, View parent, int gridid, int layoutid) {
        return new GridController(context, parent, gridid, layoutid);
    }

    /**
     * Grid 控制器
     */
    public static class GridController {
        /**
         * Builder returned by createSpecBuilder; while it is null, bind skips column specs.
         */
        private GridSpecBuilder columnSpecs;
        private GridSpacing spacing;
        /**
         * Spec matching the column count of the first bind, or null if none matched.
         */
        private GridColumnSpec columnSpec;

        private GridView gridView;
        /**
         * View passed with the last click, long click or touch; it is set just before the callback
         * runs, so the callback can read it through getTouchedView.
         */
        private View touchedView;
        private ItemAdapterFactory.ItemAdapter adapter;
        private int layoutId;
        private Context context;

        private ItemClickListener itemClickListener;
        private ItemListener itemListener;
        private TouchListener touchListener;

        public interface ItemClickListener {
            public void onItemSelected(int position);
        }

        public interface ItemListener {
            public void onItemClick2(int position);
            public boolean onItemLongClick2(int position);
        }

        public interface TouchListener {
            public boolean onTouch2(MotionEvent event);
        }

        /**
         * gridid must name a GridView inside parent; layoutid is the item layout the adapter
         * inflates for each cell.
         */
        private GridController(Context context, View parent, int gridid, int layoutid) {
            this.context = context;

            gridView = (GridView) parent.findViewById(gridid);
            this.layoutId = layoutid;
        }

        public GridSpecBuilder createSpecBuilder() {
            return columnSpecs = new GridSpecBuilder(context);
        }

        public GridColumnSpec getCurrentColumnSpec() {
            return columnSpec;
        }

        public GridView getGridView() {
            return gridView;
        }

        public View getTouchedView() {
            return touchedView;
        }

        public GridController hide() {
            gridView.setVisibility(View.GONE);
            return this;
        }

        public GridController show() {
            gridView.setVisibility(View.VISIBLE);
            return this;
        }

        public GridController makeInvisible() {
            gridView.setVisibility(View.INVISIBLE);
            return this;
        }

        /**
         * The first call, or the first after clearAdapter, creates the adapter and applies col and
         * all spacing. Later calls only swap the list, so a different col has no effect until
         * clearAdapter is called. Either way, the adapter is then told the data changed.
         */
        public ItemAdapterFactory.ItemAdapter bind(ArrayList list, int col) {
            if(adapter == null) {
                adapter = ItemAdapterFactory.create(context, layoutId, list);
                gridView.setNumColumns(col);
                gridView.setAdapter(adapter);
                if(spacing != null) {
                    // GridSpacing values are applied only when positive, so 0 leaves the
                    // GridView's current spacing or padding; padding goes on the left and right
                    // only.
                    int vs = spacing.getVerticalSpacing(context, col);
                    if(vs > 0)
                        gridView.setVerticalSpacing(vs);
                    int hs = spacing.getHorizontalSpacing(context, col);
                    if(hs > 0)
                        gridView.setHorizontalSpacing(hs);
                    int padding = spacing.getPadding(context, col);
                    if(padding > 0)
                        gridView.setPadding(padding, 0, padding, 0);
                }

                if(columnSpecs != null) {
                    // findSpec returns the first spec added for this column count. Its values are
                    // set unconditionally, replacing the GridSpacing values and all four paddings.
                    columnSpec = columnSpecs.findSpec(col);
                    if(columnSpec != null) {
                        gridView.setVerticalSpacing(columnSpec.getVerticalSpacing());
                        gridView.setHorizontalSpacing(columnSpec.getHorizontalSpacing());
                        gridView.setPadding(columnSpec.getMarginLeft(), columnSpec.getMarginTop(),
                                columnSpec.getMarginRight(), columnSpec.getMarginBottom());
                        // getRight is the grid's right edge in its parent's coordinates, so it
                        // equals the grid's width only when the left edge is 0. It is 0 if the
                        // grid has not been laid out yet.
                        columnSpec.setContainerWidth(getGridView().getRight());
                    }
                }
            } else {
                adapter.setItems(list);
            }
            adapter.notifyDataSetChanged();
            return adapter;
        }

        public GridController clearAdapter() {
            // Only drops the reference; the GridView keeps the old adapter until the next bind
            // installs a new one.
            adapter = null;
            return this;
        }

        public GridController setOnItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
            // A GridView holds one item click listener, so this method and setOnItemListener
            // replace each other's click handling, and whichever is called last wins.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (itemClickListener!= null) {
                        touchedView = view;
                        itemClickListener.onItemSelected(position);
                    }
                }
            });
            return this;
        }

        public GridController setOnItemListener(ItemListener listener) {
            this.itemListener = listener;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (itemListener!= null) {
                        touchedView = view;
                        itemListener.onItemClick2(position);
                    }
                }
            });
            // Returning the callback's result lets it consume the long click; with no listener,
            // the long click is not consumed.
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (itemListener != null) {
                        touchedView = view;
                        return itemListener.onItemLongClick2(position);
                    }
                    return false;
                }
            });
            return this;
        }

        public GridController setOnTouchListener(TouchListener listener) {
            this.touchListener = listener;
            this.gridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if(touchListener != null) {
                        // In a touch callback the view is the GridView itself, not an item.
                        touchedView = view;
                        return touchListener.onTouch2(event);
                    }
                    return false;
                }
            });

            return this;
        }

        public ItemAdapterFactory.ItemAdapter getAdapter() {
            return adapter;
        }

        public Points.Location getScreenPosition() {
            int location[] = {0, 0};
            // Fills location with the grid's top-left corner in screen pixels.
            gridView.getLocationOnScreen(location);
            return Points.at(location[0], location[1]).resolve();
        }

        public void smoothScrollTo(int position) {
            gridView.smoothScrollToPosition(position);
        }

        public int positionAt(int dx, int dy) {
            // dx and dy are in the grid's own coordinates; a point that hits no item gives
            // AdapterView.INVALID_POSITION (-1).
            return gridView.pointToPosition(dx, dy);
        }

        public GridController setSpacing(GridSpacing spacing) {
            this.spacing = spacing;
            return this;
        }

        // 设置长宽
        public void setSize(int dw, int dh) {
            // Edits the existing layout params and sets them again, which requests a new layout;
            // the grid must already have layout params.
            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            lp.width = dw;
            lp.height = dh;
            gridView.setLayoutParams(lp);
        }

    }

    /**
     * 表格规格建构器
     */
    public static class GridSpecBuilder {
        /**
         * Searched in insertion order by findSpec.
         */
        private ArrayList<GridColumnSpec> specs = new ArrayList<GridColumnSpec>();

        private Context context;

        public GridSpecBuilder(Context context) {
            this.context = context;
        }

        /**
         * margin applies to all four sides and space to both spacings; each value passes through
         * DimensionConverter as it is stored.
         */
        public GridSpecBuilder addColumn(int colAmount, int margin, int space) {
            GridColumnSpec gcs = new GridColumnSpec(context, colAmount);
            gcs.setMarginLeft(margin)
                    .setMarginRight(margin)
                    .setMarginTop(margin)
                    .setMarginBottom(margin)
                    .setVerticalSpacing(space)
                    .setHorizontalSpacing(space);

            specs.add(gcs);
            return this;
        }

        /**
         * Like addColumn, but the top and bottom margins stay 0.
         */
        public GridSpecBuilder addSimpleColumn(int colAmount, int margin, int space) {
            GridColumnSpec gcs = new GridColumnSpec(context, colAmount);
            gcs.setMarginLeft(margin)
                    .setMarginRight(margin)
                    .setVerticalSpacing(space)
                    .setHorizontalSpacing(space);

            specs.add(gcs);
            return this;
        }

        /**
         * A later spec with a duplicate column count is never returned; no match gives null.
         */
        public GridColumnSpec findSpec(int colAmount) {
            for(int i=0; i<specs.size(); i++) {
                if(specs.get(i).getColumns() == colAmount) {
                    return specs.get(i);
                }
            }
            return null;
        }
    }

    /**
     * 表格规格
     */
    public static class GridColumnSpec {
        private int marginTop;
        private int marginBottom;
        private int marginLeft;
        private int marginRight;
        private int horizontalSpacing;
        private int verticalSpacing;
        private int columns;
        private int containerWidth;
        private int unusedSpacing;

        private Context context;

        private int resolveDimension(int dp) {
            return DimensionConverter.getInstance(context).convert(dp);
        }

        public GridColumnSpec(Context context, int columns) {
            this.context = context;
            this.columns = columns;
        }

        public int getColumns() {
            return columns;
        }

        public int getMarginBottom() {
            return marginBottom;
        }

        public int getMarginLeft() {
            return marginLeft;
        }

        public int getMarginRight() {
            return marginRight;
        }

        public int getMarginTop() {
            return marginTop;
        }

        /**
         * Width left for items after both margins and the gaps between columns, split evenly.
         * Container 1000, margins 20 each, spacing 10 and 4 columns: 1000 - 20 - 20 - 10 * 3 =
         * 930, and 930 / 4 = 232.5.
         */
        public double getExactItemWidth() {
            return (double) (getContainerWidth() - getMarginLeft() - getMarginRight() - horizontalSpacing*(columns-1)) / columns;
        }

        public int getItemWidth() {

            // The same remainder divided by the column count and truncated. With the numbers
            // above, 930 / 4 = 232.5 gives 232.
            return (int) ((double) (getContainerWidth() - getMarginLeft() - getMarginRight() - horizontalSpacing*(columns-1)) / columns);

        }

        public int getContainerWidth() {
            return containerWidth;
        }

        public int getHorizontalSpacing() {
            return horizontalSpacing;
        }

        public int getVerticalSpacing() {
            return verticalSpacing;
        }

        public GridColumnSpec setMarginBottom(int marginBottom) {
            this.marginBottom = resolveDimension(marginBottom);
            return this;
        }

        public GridColumnSpec setMarginLeft(int marginLeft) {
            this.marginLeft = resolveDimension(marginLeft);
            return this;
        }

        public GridColumnSpec setMarginRight(int marginRight) {
            this.marginRight = resolveDimension(marginRight);
            return this;
        }

        public GridColumnSpec setMarginTop(int marginTop) {
            this.marginTop = resolveDimension(marginTop);
            return this;
        }

        /**
         * Stored as given, without DimensionConverter, unlike the margins and spacings;
         * GridController passes the grid's right edge in pixels.
         */
        public void setContainerWidth(int containerWidth) {
            this.containerWidth = containerWidth;
        }

        public GridColumnSpec setHorizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = resolveDimension(horizontalSpacing);
            return this;
        }

        public GridColumnSpec setVerticalSpacing(int verticalSpacing) {
            this.verticalSpacing = resolveDimension(verticalSpacing);
            return this;
        }
    }



    /**
     * Table of vertical spacing, horizontal spacing and side padding indexed by column count:
     * index n holds the values used when the grid is bound with n columns, so counts 0 to 9 are
     * usable. Values are stored as given and converted on each read.
     */
    public static class GridSpacing {
        private float[] verticalSpacings = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        private float[] horizontalSpacings = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        private float[] paddings = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        public GridSpacing() {
        }

        /**
         * A col outside the array reads back as 0. The stored value goes through DimensionConverter
         * before use.
         */
        public int getHorizontalSpacing(Context context, int col) {
            if(col >= 0 && horizontalSpacings.length > col)
                return DimensionConverter.getInstance(context).convert(horizontalSpacings[col]);
            return 0;
        }

        public int getPadding(Context context, int col) {
            if(col >= 0 && paddings.length > col)
                return DimensionConverter.getInstance(context).convert(paddings[col]);
            return 0;
        }

        public int getVerticalSpacing(Context context, int col) {
            if(col >= 0 && verticalSpacings.length > col)
                return DimensionConverter.getInstance(context).convert(verticalSpacings[col]);
            return 0;
        }

        /**
         * A col of 10 or more is ignored and leaves every entry unchanged; the other setters
         * follow the same rule.
         */
        public GridSpacing setPadding(int col, float padding) {
            if(paddings.length > col)
                paddings[col] = padding;
            return this;
        }

        public GridSpacing setPaddingAndSpacing(int col, float padding, float spacing) {
            if(paddings.length > col)
                paddings[col] = padding;
            if(verticalSpacings.length > col)
                verticalSpacings[col] = spacing;
            if(horizontalSpacings.length > col)
                horizontalSpacings[col] = spacing;
            return this;
        }

        public GridSpacing setSpacing(int col, float spacing) {
            if(verticalSpacings.length > col)
                verticalSpacings[col] = spacing;
            if(horizontalSpacings.length > col)
                horizontalSpacings[col] = spacing;
            return this;
        }

        /**
         * Argument order is horizontal first, then vertical.
         */
        public GridSpacing setSpacings(int col, float horizontal, float vertical) {
            if(verticalSpacings.length > col)
                verticalSpacings[col] = vertical;
            if(horizontalSpacings.length > col)
                horizontalSpacings[col] = horizontal;
            return this;
        }
    }

}
