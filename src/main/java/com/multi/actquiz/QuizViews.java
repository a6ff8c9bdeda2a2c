/*
 * Builds the quiz screen's view holder. The QuizView constructor inflates the quizview layout,
 * creates the top bar, and creates exactly one stage body, chosen by the current stage's car
 * count. Pause, resume and bind are forwarded to the bar and to whichever body was created; the
 * other bodies stay null and are skipped.
 */
package com.multi.actquiz;

import android.content.Context;
import android.view.View;

import com.comm.game.GameProgress;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

public class QuizViews {
	/**
	 * Not instantiable. Views are created only through create.
	 */
	private QuizViews() {}
	
	/**
	 * The new view's layout is placed inside p_body.
	 */
	public static QuizView create(Context p_context, View p_body) {
		return new QuizView(p_context, p_body);
	}
	
	public static class QuizView extends ViewParams {
	    QuizManager.QuizSession session;
		QuizBarFactory.QuizBarView bar;
		QuizBodyFactory.Stage1View stage1;
		QuizBodyStage2.QuizBodyStage2View stage2;
		StageThreeQuiz.StageThreeView stage3;
		StageFourQuiz.StageFourView stage4;
		QuizBodyFactory2.QuizBodyView quizBody;
		BodyStageFactory.BodyStageView bodyStage;

		private QuizView(Context p_context, View p_viewRoot) {
			super(p_context, p_viewRoot, R.layout.quizview);
			setMode(1);
			// The bar's action listener ignores every action.
			bar = QuizBarFactory.create(p_context, rootView)
            .setListener(new QuizBarFactory.QuizBarView.BarActionListener() {
              
                @Override
                public void onAction(int action) {
                }
            	
            })
            ;
			
			// only the body matching the current stage is created
			{
				ViewBuilders.ViewBuilder builder = ViewBuilders.newBuilder(p_context, rootView, R.id.groBody);
				// The stage is read once at construction. For example, a car count of 3 builds
				// only stage3. A count outside 1 to 6 builds no body, and the later null checks
				// then skip every body call.
				GameProgress.StageInfo stageInfo = GameProgress.getStore(p_context).getCurrentStage();
				if (stageInfo.getCarCount() == 1) {
					stage1 = QuizBodyFactory.create(p_context, builder.getRootView());
				} else if (stageInfo.getCarCount() == 2) {
					stage2 = QuizBodyStage2.create(p_context, builder.getRootView());
				} else if (stageInfo.getCarCount() == 3) {
					stage3 = StageThreeQuiz.createView(p_context, builder.getRootView());
				} else if (stageInfo.getCarCount() == 4) {
					stage4 = StageFourQuiz.createView(p_context, builder.getRootView());
				} else if (stageInfo.getCarCount() == 5) {
					quizBody = QuizBodyFactory2.create(p_context, builder.getRootView());
				} else if (stageInfo.getCarCount() == 6) {
					bodyStage = BodyStageFactory.create(p_context, builder.getRootView());
				}
			}
		}
		
		public void showExitDialog() {
			bar.showExitDialog();
		}
		
		/**
		 * Among the bodies, only stage3, quizBody and bodyStage react to pause and resume. The
		 * other bodies react to neither.
		 */
		public void onPause() {
			bar.onShow();
			if (stage3 != null) {
				stage3.release();
			}
			if (quizBody != null) {
			    quizBody.cancelTimer();
			}
			if (bodyStage != null) {
			    bodyStage.resetMoves();
			}
		}
		
		/**
		 * Mirrors onPause: the idle hint, the timer and the move state are restarted for whichever
		 * body exists.
		 */
		public void onResume() {
			bar.onHide();
			if (stage3 != null) {
				stage3.startIdleHint();
			}
			if (quizBody != null) {
			    quizBody.startTimer();
			}
			if (bodyStage != null) {
			    bodyStage.refreshForStep();
			}
		}
		
		/**
		 * Keeps the session and passes it to the bar and to the single body that was created. Each
		 * body type has its own bind method.
		 */
		public void bind(QuizManager.QuizSession session) {
		    this.session = session;
		    
			bar.bind(session);
			if (stage1 != null) {
				stage1.bind(session);
			}
			if (stage2 != null) {
			    stage2.bindCamp(session);
			}
			if (stage3 != null) {
				stage3.bindSession(session);
			}
			if (stage4 != null) {
				stage4.bindSession(session);
			}
			if (quizBody != null) {
			    quizBody.bindProgress(session);
			}
			if (bodyStage != null) {
			    bodyStage.bindStep(session);
			}
		}
	}


}
