/*
 * Builds a reward dialog with a heading, a star group, three body groups, a button and a close
 * control. Callers create a RewardDialog through a factory, set a RewardListener, call bind with a
 * RewardData, then show it. The body groups start hidden. bind either fills all three at once or
 * hands the data to StarAnimCallback, whose chain of ShakeListener links fills and animates them
 * one at a time. Button click, long press and close each dismiss and then report an action code;
 * cancel only reports.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.comm.anim.ShakeAnimations;
import com.comm.init.TypefaceManager;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

public class RewardDialogs
{
    private RewardDialogs() {}



    /**
     * Modal flag true here and false in newReward; it reaches DialogWrapper as isBlockingModal.
     */
    public static RewardDialog newModalReward(Context context)
    {
        return new RewardDialog(context,true);
    }



    public static RewardDialog newReward(Context context)
    {
        return new RewardDialog(context,false);
    }



    public static class RewardDialog extends DialogWrapper
    {
        public ViewBuilders.ViewBuilder mainGroup;

        public ViewBuilders.ViewBuilder titleGroup;

        public ViewBuilders.ViewBuilder starGroup;

        public ViewBuilders.ViewBuilder body1Group;
        /**
         * Read by the animation callbacks in this package, which pass them to bindBody.
         */
        public ViewBuilders.ViewBuilder body2Group;
        public ViewBuilders.ViewBuilder body3Group;

        public ViewBuilders.ViewBuilder buttonGroup;
        public ViewBuilders.ViewBuilder closeGroup;

        /**
         * Optional; notifyListener skips the call when it is null.
         */
        private RewardListener listener;



        private RewardDialog(Context context, boolean isBlockingModal)
        {
            super(context,R.layout.dig_reward,isBlockingModal);

            mainGroup = ViewBuilders.newBuilder(context,contentView,R.id.groMain);

            titleGroup = ViewBuilders.newBuilderForType(context,contentView,R.id.groTitle);

            starGroup = ViewBuilders.newBuilderForType(context,contentView,R.id.groStar);

            // Hidden at start; bindBody shows a group only for an accepted title, so a body
            // without one stays hidden.
            body1Group = ViewBuilders.newBuilderForType(context,contentView,R.id.groBody1).hideViews();
            body2Group = ViewBuilders.newBuilderForType(context,contentView,R.id.groBody2).hideViews();
            body3Group = ViewBuilders.newBuilderForType(context,contentView,R.id.groBody3).hideViews();

            buttonGroup = ViewBuilders.newBuilderForType(context,contentView,R.id.groBtn).setScaleUp()
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
                    {
                        @Override
                        public void onClick2()
                        {
                            // Each control here calls dismiss itself before notifying; unlike
                            // ListDialog, there is no dismissOnAction switch.
                            dismiss();
                            notifyListener(2);
                        }
                    }).setLongClickListener(new ViewBuilders.ViewBuilder.LongClickCallback()
                    {
                        @Override
                        public boolean onLongPress()
                        {
                            dismiss();
                            notifyListener(3);
                            return true;
                        }
                    });

            closeGroup = ViewBuilders.newBuilderForType(context,contentView,R.id.groClose).setScaleDown()
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
                    {
                        @Override
                        public void onClick2()
                        {
                            dismiss();
                            notifyListener(1);
                        }
                    });
            // starGroup and closeGroup are not passed to the typeface applier.
            TypefaceManager.getApplier(context).apply(mainGroup).apply(titleGroup).apply(body1Group).apply(body2Group).apply(body3Group).apply(buttonGroup);
        }



        // action: 1 close, 2 button, 3 button long press, 9 cancelled
        private void notifyListener(int action)
        {
            // Only reports and never dismisses, so onCancelled calls no dismiss of its own.
            if (listener!=null) listener.onAction(action);
        }



        /**
         * Package-private and final so the callbacks in this package can bind one body at a time.
         * Example: text "Gold", no subtitle and iconRes 0 set the text, show the group and hide
         * its image view. A rejected text leaves a hidden group hidden, but the subtitle and icon
         * steps still run.
         */
        final void bindBody(ViewBuilders.ViewBuilder groupView, String text, String subtitle, int iconRes)
        {
            if (StringUtil.isNotEmpty(text)) groupView.setText(text).showRoot();
            if (StringUtil.isNotEmpty(subtitle)) groupView.setImageUrl(subtitle);
            if (iconRes!=0) groupView.setBackgroundColor(iconRes);
                else groupView.getImageView().setVisibility(View.GONE);
        }



        /**
         * Binds all three bodies at once in order 1, 2, 3; used when bind gets animateStars false.
         */
        private void bindBodies(RewardData data)
        {
            bindBody(body1Group,data.getBody1Title(),data.getBody1Subtitle(),data.getBody1Res());
            bindBody(body2Group,data.getBody2Title(),data.getBody2Subtitle(),data.getBody2Res());
            bindBody(body3Group,data.getBody3Title(),data.getBody3Subtitle(),data.getBody3Res());
        }



        /**
         * Starts spinSettle on starGroup with 0.5 and a StarAnimCallback holding this dialog and
         * data; the bodies are bound only from the callbacks' onEvent, not here.
         */
        private void animateStars(RewardData data)
        {
            ShakeAnimations.create(context).spinSettle(starGroup,0.5,new StarAnimCallback(this,data));
        }



        /**
         * Reports action 9 only; no dismiss is called here.
         */
        @Override
        public void onCancelled()
        {
            notifyListener(9);
        }



        /**
         * Returns this for chaining; a later call replaces the previous listener.
         */
        public RewardDialog setActionListener(RewardListener listener)
        {
            this.listener = listener;
            return this;
        }



        public RewardDialog bind(RewardData data, boolean animateStars)
        {
            // The heading goes in without the isNotEmpty check that the button fields below get.
            titleGroup.setText(data.getHeading());

            // The star count is passed to starGroup.setBackgroundColor as it stands.
            starGroup.setBackgroundColor(data.getStars());

            // With animation, the bodies are bound from the callback chain; the button parts below
            // are bound right away in both cases.
            if (animateStars) animateStars(data); else bindBodies(data);

            // A rejected button title keeps the button group's current text.
            if (StringUtil.isNotEmpty(data.getButtonTitle())) buttonGroup.setText(data.getButtonTitle());
            if (StringUtil.isNotEmpty(data.getButtonSubtitle())) buttonGroup.setImageUrl(data.getButtonSubtitle()).getButtonView().setVisibility(View.VISIBLE);
                else buttonGroup.getButtonView().setVisibility(View.GONE);
            // buttonRes 0 hides the button's image view; any other value is passed to
            // setBackgroundColor and shown.
            if (data.getButtonRes()!=0) buttonGroup.setBackgroundColor(data.getButtonRes()).getImageView().setVisibility(View.VISIBLE);
                else buttonGroup.getImageView().setVisibility(View.GONE);

            return this;
        }



        /**
         * Overridden to return RewardDialog, so show can end a call chain.
         */
        @Override
        public RewardDialog show()
        {
            super.show();
            return this;
        }



        /**
         * Delegates to DialogWrapper and returns this for chaining.
         */
        public RewardDialog setCancelable(boolean isCancelable)
        {
            super.setCancelable(isCancelable);
            return this;
        }



        public interface RewardListener
        {
            void onAction(int action);
        }
    }



    /**
     * Only heading and buttonTitle come from the constructor; stars and res values default to 0,
     * other strings to null. A res of 0 hides the matching image view when bound.
     */
    public static class RewardData
    {
        private int stars;
        private String heading;

        private String body1Title;
        private String body1Subtitle;
        private int body1Res;

        private String body2Title;
        private String body2Subtitle;
        private int body2Res;

        private String body3Title;
        private String body3Subtitle;
        private int body3Res;

        private String buttonTitle;
        private String buttonSubtitle;
        private int buttonRes;



        public RewardData(String heading, String buttonTitle)
        {
            this.heading = heading;
            this.buttonTitle = buttonTitle;
        }



        /**
         * bind passes this value to starGroup.setBackgroundColor.
         */
        public RewardData setStars(int stars)
        {
            this.stars = stars;
            return this;
        }



        public RewardData setHeading(String heading)
        {
            this.heading = heading;
            return this;
        }



        public String getBody1Subtitle()
        {
            return body1Subtitle;
        }



        public int getBody1Res()
        {
            return body1Res;
        }



        public String getBody1Title()
        {
            return body1Title;
        }



        public String getBody2Subtitle()
        {
            return body2Subtitle;
        }



        public int getBody2Res()
        {
            return body2Res;
        }



        public String getBody2Title()
        {
            return body2Title;
        }



        public String getBody3Subtitle()
        {
            return body3Subtitle;
        }



        public int getBody3Res()
        {
            return body3Res;
        }



        public String getBody3Title()
        {
            return body3Title;
        }



        public String getButtonTitle()
        {
            return buttonTitle;
        }



        public String getButtonSubtitle()
        {
            return buttonSubtitle;
        }



        public int getButtonRes()
        {
            return buttonRes;
        }



        public int getStars()
        {
            return stars;
        }



        public String getHeading()
        {
            return heading;
        }



        public RewardData setBody1Subtitle(String body1Subtitle)
        {
            this.body1Subtitle = body1Subtitle;
            return this;
        }



        public RewardData setBody1Res(int body1Res)
        {
            this.body1Res = body1Res;
            return this;
        }



        public RewardData setBody1Title(String body1Title)
        {
            this.body1Title = body1Title;
            return this;
        }



        public RewardData setBody2Subtitle(String body2Subtitle)
        {
            this.body2Subtitle = body2Subtitle;
            return this;
        }



        public RewardData setBody2Res(int body2Res)
        {
            this.body2Res = body2Res;
            return this;
        }



        public RewardData setBody2Title(String body2Title)
        {
            this.body2Title = body2Title;
            return this;
        }



        public RewardData setBody3Subtitle(String body3Subtitle)
        {
            this.body3Subtitle = body3Subtitle;
            return this;
        }



        public RewardData setBody3Res(int body3Res)
        {
            this.body3Res = body3Res;
            return this;
        }



        public RewardData setBody3Title(String body3Title)
        {
            this.body3Title = body3Title;
            return this;
        }



        public RewardData setButtonTitle(String buttonTitle)
        {
            this.buttonTitle = buttonTitle;
            return this;
        }



        public RewardData setButtonSubtitle(String buttonSubtitle)
        {
            this.buttonSubtitle = buttonSubtitle;
            return this;
        }



        public RewardData setButtonRes(int buttonRes)
        {
            this.buttonRes = buttonRes;
            return this;
        }
    }
}
