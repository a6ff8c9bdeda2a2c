/*
 * Shows a translucent, full-screen dialog that cannot be cancelled while a rewarded ad loads.
 * prepare creates the ad controller and must run before show2. show2 stores the listener, shows
 * the dialog, toasts a ready message and loads the ad. Every ad event dismisses the dialog, and
 * only a reward event reports code 1.
 */
package com.comm.adview;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.base.cont.AdManager;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ToastBuilder;
import com.mcu.game.trip.quiz.free.R;

public class FullAdDialogFactory {

    private FullAdDialogFactory() {
    }

    public static FullAdDialog create( Context context ) {
        return new FullAdDialog( context );
    }

    public static class FullAdDialog extends Dialog {

        private FullAdListener listener;
        private com.lib.with.util.AdManager.AdController loader;
        private Context context;

        public FullAdDialog( Context context ) {
            super( context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen );

            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
            lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Dims the content behind the dialog by 0.1 on the 0 to 1 scale.
            lpWindow.dimAmount = 0.1f;
            getWindow().setAttributes( lpWindow );

            setContentView( R.layout.dia_adfull );

            this.context = context;
            // The back key cannot close the dialog; only the dismiss in the ad callback does.
            setCancelable( false );
        }

        private void notifyResult( int code ) {
            if ( listener != null ) {
                listener.onResult( code );
            }
        }

        public FullAdDialog prepare() {
            loader = com.lib.with.util.AdManager.newAd( context,
                    AdManager.getInstance( context ).getRewardUnitId(),
                    AdManager.forceUpdate );

            return this;
        }

        public interface FullAdListener {
            void onResult( int code );
        }

        public FullAdDialog show2( FullAdListener l ) {
            this.listener = l;

            show();

            ToastBuilder.makeToast( context,
                    ResourceUtil.getString( context,R.string.ad_ready) )
                    .show();

            loader.load(
                    new com.lib.with.util.AdManager.AdController.AdEventListener() {
                        @Override
                        public void onAdEvent(int code, int value) {
                            // Dismissal comes before the code check, so events other than 0 to 3
                            // also close the dialog but report nothing.
                            dismiss();
                            if ( MatcherFactory.intMatcher( code ).matchesAny( 0, 1, 2 ) ) {
                                ToastBuilder.makeToast( context,
                                        ResourceUtil.getString( context,R.string.no_network) )
                                        .show();
                            } else if ( code == 3 ) {
                                notifyResult( 1 );
                            }
                        }
                    } );

            return this;
        }

    }
}
