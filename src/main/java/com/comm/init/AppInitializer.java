/*
 * Runs the app's startup sequence. getStarter lazily creates the single AppInitializer and returns
 * a new Starter bound to the given context. Starter.start then syncs ad units, initializes the
 * setup singleton, logs a startup analytics event and registers three FAQ entries, in that order.
 */
package com.comm.init;

import android.content.Context;

import com.base.cont.AdManager;
import com.comm.fire.FaqRegistry;
import com.comm.fire.FireSetup;
import com.comm.fire.AnalyticsManager;

public class AppInitializer {
    /**
     * Created on the first getStarter call and reused after that. It holds no state and serves
     * only as the outer instance that each inner Starter needs.
     */
    private static AppInitializer instance;

    private AppInitializer() {}

    private Starter createStarter(Context context) {
        return new Starter(context);
    }

    public static Starter getStarter(Context context) {
        if (instance == null) {
            instance = new AppInitializer();
        }

        // Each call builds a new Starter, so two calls with different contexts give two
        // independent Starters.
        return instance.createStarter(context);
    }

    public class Starter {
        private Context context;

        private Starter(Context context) {
            this.context = context;
        }

        public Starter start() {
            AdManager.getInstance(context).syncAdUnits();
            FireSetup.getInstance(context).initialize();
            AnalyticsManager.getInstance(context).logEvent("UProjectInit", "None", null);

            String title1 = "광고가 너무 많이 나와요";
            String body1 = "광고가 많이 나와서 불편하셨나요? 저희 앱은 무료이기 때문에, 광고가 없으면, 시스템을 운영할 수가 없습니다.\n게임 종료 이후에 1번만 발생하니, 조금만 기다려 주세요. 감사합니다.";
            String button1 = "조금만 기다려 주세요.";
            // The three entries share a first argument of 1 and take second arguments 1, 2 and 3.
            // Each call fetches the registry singleton again with the same context.
            FaqRegistry.getInstance(context).addFaq(1, 1, title1, body1, button1);

            String title2 = "광고를 제거할 수 없나요?";
            String body2 = "광고 제거를 원하시나요? 메뉴에서 광고제거 버튼을 눌러, 유료 결제를 하시면 광고를 모두 제거할 수 있습니다. 감사합니다.";
            String button2 = "유료 구매를 하시면 됩니다.";
            FaqRegistry.getInstance(context).addFaq(1, 2, title2, body2, button2);

            String title3 = "불만 있으신가요?";
            String body3 = "오른쪽 위의 버튼을 눌러 불만 제보를 해 주세요. 감사합니다.";
            String button3 = "불만 제보를 해 주세요.";
            FaqRegistry.getInstance(context).addFaq(1, 3, title3, body3, button3);

            // Returning this lets callers chain further Starter calls after start.
            return this;
        }
    }
}
