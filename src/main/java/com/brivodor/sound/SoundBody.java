/*
 * Shows every raw sound resource as a clickable list. The constructor reads all field names of
 * R.raw by reflection and passes them to SoundManager.loadRawSounds, which rebuilds the shared
 * typing pool from those names. bindList binds the same names as rows, and a tap plays the sound
 * at that row's index and reports the index to the listener.
 */
package com.brivodor.sound;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * =============================================================
 * INNER BODIES for SOUND
 * Sound Class
 *  - SoundBodyView
 *  - ItemClickListener listener
 * =============================================================
 */

public class SoundBody {

    private SoundBody() {}

    public static SoundBodyView create(Context context, View parent) {
        return new SoundBodyView(context, parent);
    }

    public static class SoundBodyView extends ViewParams {

        private ItemClickListener listener;
        private ArrayList<String> names = new ArrayList<String>() ;
        public ViewBuilders.ViewBuilder holder;
        public ListViewFactory.ListBinder list;

        private SoundBodyView(Context context, View parent) {
            // set layout
            super(context, parent, R.layout.soundbody_list);

            list = ListViewFactory.create(context, rootView, R.id.listView, R.layout.soundbody_list_adapt);
            holder = ViewBuilders.newBuilderType2(context, rootView, R.id.groList);

            // load Raw Sounds
            Field[] fields = R.raw.class.getFields();
            // The order of names follows getFields(), and that same order becomes the id order in
            // the typing pool.
            for (int count = 0; count < fields.length; count++) {
                names.add( fields[count].getName() );
            }
            SoundManager.getInstance(context).loadRawSounds(names);
        }

        /**
         * Does nothing until setListener has been called.
         */
        private void notifyItemClick(int count) {
            if(listener != null) {
                listener.onItemClick(count);
            }
        }

        public void bindList() {

            this.list.setItems(names).setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder() {
                @Override
                public void bind(View view, ArrayList list, final int position) {
                    // Rows alternate backgrounds, white at even indices and gray at odd ones.
                    ViewBuilders.newBuilderType2(SoundBodyView.this.context, view, R.id.groMain
                    ).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // The row index also serves as the pool index, which matches a name
                            // only while loadRawSounds added one id per name.
                            SoundManager.getInstance(SoundBodyView.this.context).playTypingAt(position);
                            notifyItemClick(position);
                        }
                    }).setAnimBackground((position % 2 == 0 ? Color.WHITE : Color.GRAY));

                    ViewBuilders.newBuilderType5(SoundBodyView.this.context, view, R.id.groTitle, R.id.textTitle
                    ).setText(names.get(position));
                }
            });
        }

        public SoundBodyView setListener(ItemClickListener listener){
            this.listener = listener;
            return this;
        }
        public interface ItemClickListener {
            void onItemClick(int position);
        }
    }
}
