/*
 * Builds the main stage-selection screen. MainView inflates the start layout, loads the app pages,
 * wires a help button and a hidden ad toggle, and fills a list with stage entries read from the
 * tag store. refreshStages marks each entry's state against the current stage held by
 * GameProgress, binds each row's lock, star and theme visuals, and scrolls to the current stage.
 * Tapping an unlocked row stores the chosen stage, and openGameScreen then picks an activity from
 * the stored phase and starts it for a result with MainAct.REFRESH_CODE. StageInfo is a plain
 * value holder for one stage.
 */
package com.base.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.AdManager;
import com.base.cont.DatabaseManager;
import com.base.data.GameStore;
import com.comm.game.GameProgress;
import com.comm.game.ResultManager;
import com.brivodor.help.HelpAct;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindAct;
import com.multi.actgames.MultiGameAct;
import com.multi.actquiz.QuizAct;
import com.multi.acttrip.TripAct;

import java.util.ArrayList;

/**
 * Only holds static factory code and nested types; the private constructor blocks instantiation.
 */
public class MainViewFactory2 {

    private MainViewFactory2() {
    }

    // 컴포넌트를 생성하는 팩토리
    public static MainView create(Context context, ViewGroup root) {
        return new MainView(context, root);
    }

    // 스테이지 정보
    public static class StageInfo {

        /**
         * All six fields are set once by the constructor and are only read back through getters.
         */
        private int id;
        private int order;
        private int stars;
        private int type;
        private int score;
        private String title;

        /**
         * The argument order (title, id, order, type, stars, score) differs from the field order,
         * so callers must pass values in this order.
         */
        public StageInfo( String title, int id, int order, int type, int stars, int score ) {
            this.title = title;
            this.id = id;
            this.order = order;
            this.type = type;
            this.stars = stars;
            this.score = score;
        }

        public int getStars() {
            return stars;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the score field, the last constructor argument.
         */
        public int getBestScore() {
            return score;
        }

        public int getOrder() {
            return order;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }

    // 메인 화면 컴포넌트 구현
    public static class MainView extends ViewParams {

        ViewBuilders.ViewBuilder headerView;
        ViewBuilders.ViewBuilder titleView;
        ViewBuilders.ViewBuilder footerView;
        ViewBuilders.ViewBuilder bannerView;
        /**
         * Field initializers run after the ViewParams constructor returns, so this binding sees
         * the inherited context and root that constructor has set.
         */
        ListViewFactory.ListBinder listView = ListViewFactory.create( context, root, R.id.listView, R.layout.mainview_start_adapt );

        /**
         * Replaced on every refreshStages call; the row binder and click callbacks index into it
         * by position, so they read the latest list.
         */
        ArrayList<GameStore.GameEntry> stages;

        private MainView( Context context, ViewGroup root ) {
            super( context, root, R.layout.mainview_start );

            // Runs once for each MainView that is built, on the same root.
            AppPagerFactory.create( context, root ).loadPages();

        }

        /**
         * Optional; notifySelected does nothing while it is null.
         */
        StageSelectListener listener;

        // 선택 리스너
        public interface StageSelectListener {
            void onSelected( int position );
        }

        private void notifySelected( int position ) {
            if ( listener != null ) {
                listener.onSelected( position );
            }
        }

        /**
         * Returns this so the call can be chained after create.
         */
        public MainView setListener( StageSelectListener l ) {
            this.listener = l;
            return this;
        }

        // 테스트 뷰 - 광고 활성화/제거 전환
        ViewBuilders.ViewBuilder testButton = ViewBuilders.newBuilderForType( context, root, R.id.groTest )
                .setClickCallback( new ViewBuilders.ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        // Flips the static AdManager.adsDisabled flag, which the banner, purchase
                        // and promo code also read, and toasts the new state. The button starts
                        // hidden, and only refreshStages reveals it, when AdManager.forceUpdate is
                        // set.
                        if ( AdManager.adsDisabled ) {
                            AdManager.adsDisabled = false;
                            ToastBuilder.makeToast( context, "광고 활성화" ).show();
                        } else {
                            AdManager.adsDisabled = true;
                            ToastBuilder.makeToast( context, "광고 제거" ).show();
                        }
                    }
                } ).hideViews();
        /**
         * Built during field initialization, so the help click handler is in place as soon as the
         * MainView exists.
         */
        ViewBuilders.ViewBuilder settingButton = ViewBuilders.newBuilderForType( context, root, R.id.groHelp )
                .setScaleUp().setClickCallback( new ViewBuilders.ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        // Uses REFRESH_CODE, the same code the game screens below use.
                        ProgressStore.to( context, HelpAct.class ).startForResult( MainAct.REFRESH_CODE );
                    }
                } );

        // 지정된 화면으로 이동
        private void openGameScreen() {
            // Phases 1 to 4 map to FindAct, QuizAct, MultiGameAct and TripAct. Any other value
            // returns without starting anything; for example, phase 0 leaves the user on this
            // screen.
            int mode = GameProgress.getStore( context ).getPhase();
            Class<?> cl;
            if ( mode == 1 ) {
                cl = FindAct.class;
            } else if ( mode == 2 ) {
                cl = QuizAct.class;
            } else if ( mode == 3 ) {
                cl = MultiGameAct.class;
            } else if ( mode == 4 ) {
                cl = TripAct.class;
            } else {
                return;
            }

            ProgressStore.to( context, cl ).startForResult( MainAct.REFRESH_CODE );
        }

        // 각 스테이지 정보를 표시함
        public void refreshStages() {
            // Once shown, the test toggle is not hidden again by this class.
            if ( AdManager.forceUpdate ) {
                testButton.showRoot();
            }

            // Loads the entries for game 1 and replaces the previous list.
            stages = DatabaseManager.getInstance( context ).getTagStore().selectByGame( 1 );

            for ( int i = 0; i < stages.size(); i++ ) {
                GameProgress.StageInfo si = GameProgress.getStore( context ).getCurrentStage();
                // The entry whose stage equals the current stage's car count gets state 2, and any
                // other entry with a positive score gets state 1. All other entries keep their
                // loaded state. Example: with a car count of 3 and scores 120, 80, 0, 0 for stages
                // 1 to 4, stages 1 and 2 become 1, stage 3 becomes 2, and stage 4 is unchanged.
                if ( stages.get( i ).getStage() == si.getCarCount() ) {
                    stages.get( i ).setState( 2 );
                } else if ( stages.get( i ).getScore() > 0 ) {
                    stages.get( i ).setState( 1 );
                }
            }

            // The binder runs for each row and attaches a fresh click callback every time.
            listView.setItems( stages ).setBinder( new ItemAdapterFactory.ItemAdapter.ItemBinder() {
                @Override
                public void bind( View view, ArrayList list, final int position ) {
                    ViewBuilders.newBuilderType2( context, view, R.id.groStageMain ).setScaleUp()
                            .setClickCallback( new ViewBuilders.ViewBuilder.ClickCallback() {
                                @Override
                                public void onClick2() {
                                    // State 0 blocks the tap with a lock toast unless forceUpdate
                                    // is set, which makes every row playable.
                                    if ( stages.get( position ).getState()
                                            == 0 && !AdManager.forceUpdate ) {
                                        ToastBuilder.makeToast( context,
                                                ResourceUtil.getString( context, R.string.stage_lock ) ).show();

                                    } else {
                                        // The stage is stored under the current stage id before
                                        // openGameScreen runs, so the choice is saved before the
                                        // game screen starts.
                                        GameProgress.StageInfo si =
                                                GameProgress.getStore( context ).getCurrentStage();
                                        // 선택한 스테이지를 저장함
                                        GameProgress.getStore( context ).setStage(
                                                si.getId(), stages.get( position ).getStage() );
                                        openGameScreen();
                                    }
                                }
                            } );

                    ViewBuilders.ViewBuilder backView = ViewBuilders
                            .newBuilderForType( context, view, R.id.groBack );
                    ViewBuilders.ViewBuilder titleView = ViewBuilders
                            .newBuilderForType( context, view, R.id.groTitle );
                    ViewBuilders.ViewBuilder cityView = ViewBuilders
                            .newBuilderForType( context, view, R.id.groFromTo );

                    // 테마 설정
                    backView.setBackgroundColor(
                            ResourceLookupFactory.create( context ).getDrawableId( stages.get( position ).getResTheme() ) );
                    backView.setTextResId( R.drawable.main_stage_angle );

                    // 잠금 상태에 따라 표시함
                    if ( stages.get( position ).getState() == 0 ) {
                        // Locked rows show the lock image and a title with no star background.
                        backView.setImageRes( R.drawable.main_stage_lock );
                        titleView.setBackgroundColor( R.drawable.empty )
                                .setTextResId( R.drawable.main_stage_title );
                    } else {
                        titleView.setTextResId( R.drawable.main_stage_title );
                        backView.setImageRes( R.drawable.empty );

                        // rankOf turns the score into a star count. A score of 0 shows no stars
                        // whatever the rank, and a rank outside 1 to 3 sets no title background
                        // here.
                        int starCount = ResultManager.getResult( context )
                                .rankOf( stages.get( position ).getScore() );
                        if ( stages.get( position ).getScore() == 0 ) {
                            titleView.setBackgroundColor( R.drawable.empty );
                        } else if ( starCount == 3 ) {
                            titleView.setBackgroundColor( R.drawable.main_stage_star3 );
                        } else if ( starCount == 2 ) {
                            titleView.setBackgroundColor( R.drawable.main_stage_star2 );
                        } else if ( starCount == 1 ) {
                            titleView.setBackgroundColor( R.drawable.main_stage_star1 );
                        }
                    }
                    titleView.setText( stages.get( position ).getTheme() );
                    // The departure city is shown as text, and the destination value is loaded as
                    // an image URL.
                    cityView.setText( stages.get( position ).getCityFrom() )
                            .setImageUrl( stages.get( position ).getCityTo() );
                }
            } );

            GameProgress.StageInfo si = GameProgress.getStore( context ).getCurrentStage();
            // Scrolls to one less than the current car count; for example, a count of 3 scrolls to
            // position 2, and a count of 1 to the first row.
            listView.scrollTo( si.getCarCount() - 1 );
        }
    }
}
