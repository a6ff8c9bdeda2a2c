/*
 * Builds the strip of five item slots shown under a find stage. The constructor inflates the panel
 * layout, takes the five slot groups in a fixed order and gives each one a long-press handler.
 * While AdManager.forceUpdate is set, that handler passes the slot's index to the bound session's
 * onStageSelected. bindModel first hides every slot, then shows one slot per session stage, with
 * that stage's image and a background picked by isGained. The session must therefore have at most
 * five stages.
 */
package com.multi.actfind;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AdManager;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class FindBottomPanelFactory {
    private FindBottomPanelFactory() {}

    public static BottomPanelView create(Context context, ViewGroup parent) {
        return new BottomPanelView(context, parent);
    }

    public static class BottomPanelView extends ViewParams {
        PanelListener listener;
        FindManager.FindSession model;
        ArrayList<ViewBuilders.ViewBuilder> panels;

        private BottomPanelView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.findview_bot_panel);
            panels = new ArrayList<>();
            // List position equals slot number 0 to 4, which is both the index a long press
            // reports and the stage index bindModel draws into that slot.
            panels.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groFindPanel0));
            panels.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groFindPanel1));
            panels.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groFindPanel2));
            panels.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groFindPanel3));
            panels.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groFindPanel4));

            for (int i = 0; i < panels.size(); i++) {
                final int index = i;
                panels.get(i).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                    }
                }).setLongClickListener(new ViewBuilder.LongClickCallback() {
                    @Override
                    public boolean onLongPress() {
                        // The if guards only the onStageSelected call; the handler returns true in
                        // both cases, so every long press is consumed.
                        if(AdManager.forceUpdate)
                        model.onStageSelected(index);
                        return true;
                    }
                });
            }
        }

        private void notifyItemSelected(int phase, int item) {
            PanelListener current = listener;
            if (current != null) {
                current.onItemSelected(phase, item);
            }
        }

        public BottomPanelView setListener(PanelListener listener) {
            this.listener = listener;
            return this;
        }

        public void bindModel(FindManager.FindSession model) {
            this.model = model;
            // Hiding all slots first keeps leftovers from an earlier bind away: with three stages,
            // slots 3 and 4 stay hidden.
            for (int i = 0; i < panels.size(); i++)
                panels.get(i).hideViews();
            for (int i = 0; i < model.getStages().size(); i++) {
                panels.get(i).setTextResId(model.getStages().get(i).getImageRes())
                    .showRoot();
                panels.get(i).setBackgroundColor(model.getStages().get(i).isGained(context) ?
                        R.drawable.game_goods_find : R.drawable.game_goods_not);
            }
        }
        public interface PanelListener {
            void onItemSelected(int phase, int item);
        }
    }
}
