/*
 * Drives up to thirty promotion cells. The constructor looks up the views named groCampaign0 to
 * groCampaign29 and gives each one a click handler. startLoading or refreshAd then requests promo
 * config through a new Promo builder and loads campaigns into those cells. The onLoaded callback
 * stores the config that the click handlers read, so taps do nothing until a config arrives, or
 * while ads are disabled.
 */
package com.comm.adview;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AdManager;
import com.lib.google.fire.Promo;
import com.lib.with.util.LogConfig;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.util.ShareHelper;
import com.lib.with.vtil.ViewBuilders;

import java.util.ArrayList;

public class BannerFactory {

    private BannerFactory() {
    }

    // 컴포넌트를 생성하는 팩토리
    public static BannerAd create( Context context, ViewGroup root ) {
        return new BannerAd( context, root );
    }

    // 배너 관리
    public static class BannerAd {

        /**
         * Shared by onLoaded and every click handler, and overwritten by each load, including with
         * null.
         */
        private Promo.PromoConfig config;
        ArrayList< ViewBuilders.ViewBuilder > cells = new ArrayList<>();
        private Context context;

        private BannerAd( Context context, ViewGroup root ) {
            this.context = context;

            // 최대 30개로 제한
            for (int i = 0; i < 30; i++) {
                // The view id is resolved from a name built from the index; for example, i = 7
                // looks up groCampaign7.
                String fileName = "groCampaign" + i;
                ViewBuilders.ViewBuilder builder = ViewBuilders.newBuilderForType( context, root,
                        ResourceLookupFactory.create( context ).getViewId( fileName ) );
                cells.add(builder);
            }

            // 터치시 동작을 설정함
            for (int i = 0; i < cells.size(); i++) {
                cells.get(i).setClickCallback(
                        new ViewBuilders.ViewBuilder.ClickCallback() {
                            @Override
                            public void onClick2() {
                                // Checked at tap time, so a later change to adsDisabled takes
                                // effect without rebuilding the cells.
                                if ( config != null && !AdManager.adsDisabled ) {
                                    ShareHelper.create( context ).withPackage( config.getPackageName() ).start();
                                }
                            }
                        } );
            }
        }

        // 파이어베이스 정보를 구함
        private Promo.PromoBuilder requestAd() {
            // Each call builds a new builder with its own listener, so every load updates config
            // when it completes.
            return Promo.builder( context ).setListener(
                    new Promo.PromoBuilder.PromoListener() {
                        @Override
                        public void onLoaded( Promo.PromoConfig ad ) {
                            config = ad;

                            // 조건이 맞으면 설정을 요청한 뒤 프로모션을 시작함
                            if (AdManager.forceUpdate ||
                                    (config != null && !AdManager.adsDisabled && config
                                            .hasPackageName())) {
                                LogConfig.getInstance().whenReady( context,
                                        new LogConfig.Session.ReadyListener() {
                                            @Override
                                            public void onReady() {
                                                if (config != null) {
                                                    config.start();
                                                }
                                            }
                                        } );
                            }
                        }
                    } );
        }

        // 배너를 전체 로딩함
        public void startLoading() {
            requestAd().loadCampaigns( cells );
        }

        // 지정된 위치의 배너를 새로 고침함
        public void refreshAd( int position ) {
            // Reloads only the given position, using the same cell list.
            requestAd().loadCampaignsAt( position, cells );
        }
    }
}
