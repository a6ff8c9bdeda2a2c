/*
 * Builds a confirmation screen from the fragment_confirm layout and wraps its header, label and
 * three option rows in ViewBuilders so callers can fill them in after the view exists. The close
 * control first reports onConfirm to an optional ConfirmListener and then finishes the host
 * activity. Create the fragment through newInstance so appContext is set before createView runs,
 * because every builder is made from that context. The public row fields stay null until
 * createView has run.
 */
package com.lib.frag.bar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.with.vtil.ViewBuilders;

import res.R;

public class ConfirmFragment extends AbstractViewFragment {

    public ViewBuilders.ViewBuilder headerRow;
    public ViewBuilders.ViewBuilder rowTwo;
    public ViewBuilders.ViewBuilder rowThree;
    public ViewBuilders.ViewBuilder rowFour;
    public ViewBuilders.ViewBuilder rowFive;
    public ViewBuilders.ViewBuilder confirmButton;


    /**
     * Optional; the close click checks for null, so with no listener the screen still closes.
     */
    private ConfirmListener listener;

    public void setListener(ConfirmListener listener){
        this.listener = listener;
    }

    public static ConfirmFragment newInstance(Context appContext) {
        ConfirmFragment fragment = new ConfirmFragment();
        fragment.appContext = appContext;
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View itemView = inflateView(R.layout.fragment_confirm, inflater, container);
        headerRow = ViewBuilders.newBuilderType2(appContext, itemView, R.id.header);

        // Order matters here: the listener is told of the confirmation before
        // hostActivity.finish() runs. The activity is finished even when no listener is set.
        confirmButton = ViewBuilders.newBuilderType4(appContext, itemView, R.id.close_layout,  R.id.close_button).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
            @Override
            public void onClick2(){
                if(listener != null){
                    listener.onConfirm();
                }
                hostActivity.finish();
            }
        });
        rowTwo = ViewBuilders.newBuilderType1(appContext, itemView, R.id.label_text);
        rowThree = ViewBuilders.newBuilderType4(appContext, itemView, R.id.option_layout_1, R.id.option_button_1);
        rowFour = ViewBuilders.newBuilderType4(appContext, itemView, R.id.option_layout_2, R.id.option_button_2);
        rowFive = ViewBuilders.newBuilderType4(appContext, itemView, R.id.option_layout_3, R.id.option_button_3);
        return itemView;
    }

public interface ConfirmListener {
    void onConfirm();
}

}
