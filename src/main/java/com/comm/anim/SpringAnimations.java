/*
 * Builds and at once starts swing, tilt, spring, slide and shake chains with Motion. Most work on
 * view builders, while viewSpin and viewPulse work on plain Views with a set pivot. Every
 * animation method first stores its SpringListener in the shared listener field, so later end
 * reports from this Builder go to the listener from the latest call. Many chains set a value with
 * rotate, tiltTo or turnTo and then run a spring or swing step with the negated value, and several
 * methods multiply integer arguments by 100. bounceDown, bounceUp, viewSpin, viewPulse, tremble,
 * hopUp, hopDown, springLoad and recoilBack report 1, and the rest report 0.
 */
package com.comm.anim;

import android.content.Context;
import android.view.View;

import com.lib.fram.anim.Motion;
import com.lib.with.util.Points;
import com.lib.with.vtil.ViewBuilders;

/**
 * Factory for chained {@link Motion} animations on views built by {@link ViewBuilders}
 * or on plain views. Each method starts its animation right away and reports its end
 * to the given listener.
 */
public class SpringAnimations {
    private SpringAnimations() {}

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context context;
        /**
         * Overwritten by every animation method, so a chain that ends after another call reports
         * to the newer listener.
         */
        private SpringListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Skips the call when the listener is null, so callers may pass null.
         */
        private void notifyListener(int code) {
            if (listener != null) {
                listener.onEvent(code);
            }
        }

        /**
         * After scaling by 100, the int casts truncate toward zero: secA 0.25 and secB 0.75 give
         * -50 and -75. A 0.1 pause follows the slide.
         */
        public Builder slideFromEdge(ViewBuilders.ViewBuilder target, double duration, double secA, double secB, SpringListener listener) {
            this.listener = listener;
            Motion.forTarget(context, target)
                    .slideTo(duration, -(int) ((secB - secA) * 100), -(int) (secB * 100))
                    .pause(0.1).onEnd(new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder pivotSwing(ViewBuilders.ViewBuilder target, double duration, SpringListener listener) {
            this.listener = listener;
            // The swing's -220 negates the rotate(220) set just before it, and reverseSwing uses
            // the mirrored pair.
            Motion.forTarget(context, target).rotate(220).swingTo(duration, -220, 80, 100)
                    .onEnd(new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder orbitAroundPoint(ViewBuilders.ViewBuilder target, Points.Coordinate point, double duration, SpringListener listener) {
            this.listener = listener;
            // Duration d gives steps of 2d, 2d, d and 2d, so 0.5 totals 3.5; the third step uses
            // the point's coordinates negated, and the end is hooked at onEndAt index 0.
            Motion.forTarget(context, target)
                    .shakeTo(duration * 2, point.getX(), point.getY(), 100, 30, 100, 30)
                    .bounceTo(duration * 2, 30, 0, 30, 0)
                    .shakeTo(duration, -point.getX(), -point.getY(), 0, 0, 0, 0)
                    .bounceTo(duration * 2, 0, 100, 0, 100)
                    .onEndAt(0, new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder bounceDown(ViewBuilders.ViewBuilder target, SpringListener listener) {
            this.listener = listener;
            // A fixed 0.6 drop to -100 on the alternate target, with its end reported as 1 at
            // onEndAt index 2.
            Motion.forTargetAlt(context, target).dropTo(0.6, -100).onEndAt(2, new Motion.Steps.EndListener() {
                @Override
                public void onDone() {
                    notifyListener(1);
                }
            });
            return this;
        }

        public Builder bounceUp(ViewBuilders.ViewBuilder target, SpringListener listener) {
            this.listener = listener;
            // Same length and end index as bounceDown, but with a swing step in place of the drop.
            Motion.forTargetAlt(context, target).swingTo(0.6, 100, 100, 50).onEndAt(2, new Motion.Steps.EndListener() {
                @Override
                public void onDone() {
                    notifyListener(1);
                }
            });
            return this;
        }

        public Builder tiltOut(ViewBuilders.ViewBuilder root, double extraDur, SpringListener listener) {
            this.listener = listener;
            // tiltTo(30) pairs with springTo(-30) over a fixed 0.4, and extraDur only lengthens
            // the trailing pause.
            Motion.forTarget(context, root).tiltTo(30).springTo(0.4, -30, 0, 100).pause(extraDur).onEnd(new Motion.Steps.EndListener() {
                @Override
                public void onDone() {
                    notifyListener(0);
                }
            });
            return this;
        }

        public Builder stepSequence(ViewBuilders.ViewBuilder target, double spring, int vA, int vB, int vC, int vD, SpringListener listener) {
            this.listener = listener;
            // Integer arguments are multiplied by 100, so vA 1 and vC -2 give 100 and -200 for the
            // 0.001 first step. With spring 0.5 the next steps run 0.5, 0.5 and 0.05; pushTo
            // starts from the 130 the first bounce ends on, and its closing 100 starts the last
            // bounce.
            Motion.forTarget(context, target)
                    .shakeTo(0.001, vA * 100, vC * 100, 0, 0, 0, 0)
                    .bounceTo(spring, 0, 100, 0, 130)
                    .pushTo(spring, vB * 100, vD * 100, 130, 100)
                    .bounceTo(spring * 0.1, 100, 0, 100, 0)
                    .onEndAt(1, new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder jolt(ViewBuilders.ViewBuilder root, SpringListener listener) {
            this.listener = listener;
            // Takes no timing argument: it is a single fixed 0.5 fade step to 87.
            Motion.forTarget(context, root).fadeTo(0.5, 87).onEnd(new Motion.Steps.EndListener() {
                @Override
                public void onDone() {
                    notifyListener(0);
                }
            });
            return this;
        }

        public Builder elasticScale(ViewBuilders.ViewBuilder root, double speed, double pause, SpringListener listener) {
            this.listener = listener;
            // rotate(100) pairs with swingTo(-100) over a fixed 0.7; speed goes to setSpeed, and
            // pause sets the trailing pause.
            Motion.forTarget(context, root).rotate(100).setSpeed(speed).swingTo(0.7, -100, 80, 100).pause(pause).onEnd(new Motion.Steps.EndListener() {
                @Override
                public void onDone() {
                    notifyListener(0);
                }
            });
            return this;
        }

        public Builder reverseSwing(ViewBuilders.ViewBuilder root, double duration, SpringListener listener) {
            this.listener = listener;
            // Mirror of pivotSwing, with rotate(-220) and a swing of 220, and the chain loops.
            Motion.forTarget(context, root).setLooping(true).rotate(-220).swingTo(duration, 220, 80, 100).onEnd(new Motion.Steps.EndListener() {
                @Override
                public void onDone() {
                    notifyListener(0);
                }
            });
            return this;
        }

        public Builder dropAndRise(ViewBuilders.ViewBuilder target, double rise, double waitenforce, SpringListener listener) {
            this.listener = listener;
            // The 0.001 first step carries -100 and the rise-long second step carries +100 in the
            // same argument slot; waitenforce goes to setSpeed, and the chain loops.
            Motion.forTarget(context, target)
                    .setLooping(true)
                    .setSpeed(waitenforce)
                    .shakeTo(0.001, 0, (int) -100.0, 0, 0, 0, 0)
                    .shakeTo(rise, 0, (int) 100.0, 100, 100, 0, 100)
                    .pause(0.0)
                    .onEnd(new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder settleOffset(ViewBuilders.ViewBuilder mainView, double spring, int x, SpringListener listener) {
            this.listener = listener;
            // x is multiplied by -100, so x = 2 gives -200 and x = 0 gives 0; spring is the slide
            // length, followed by a 0.1 pause.
            Motion.forTarget(context, mainView).slideTo(spring, x * -100, 0).pause(0.1)
                    .onEnd(new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder viewSpin(View target, double spring, double pause, double resume, int px, int py, int shiftX, int shiftY, int peak, SpringListener listener) {
            this.listener = listener;
            // The parameter named pause is the length of both moving steps and resume is the pause
            // between them, so pause 0.3 and resume 1.0 last 1.6. spring goes to setSpeed, and the
            // second step starts from the 100 and peak that the first step ended on.
            Motion.forView(context, target)
                    .setPivot(px, py)
                    .setSpeed(spring)
                    .shakeTo(pause, shiftX, shiftY, 0, 100, 0, peak)
                    .pause(resume)
                    .bounceTo(pause, 100, 0, peak, 0)
                    .onEndAt(2, new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(1);
                        }
                    });
            return this;
        }

        public Builder viewPulse(View target, double spring, double pause, double resume, int px, int py, SpringListener listener) {
            this.listener = listener;
            // Same timing as viewSpin, 2 * pause + resume, but both steps are bounces from 0 to
            // 100 and back, and the end is hooked at onEndAt index 1.
            Motion.forView(context, target).setPivot(px, py).setSpeed(spring)
                    .bounceTo(pause, 0, 100, 0, 100)
                    .pause(resume)
                    .bounceTo(pause, 100, 0, 100, 0)
                    .onEndAt(1, new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(1);
                        }
                    });
            return this;
        }

        public Builder plungeRecover(ViewBuilders.ViewBuilder target, double duration, double scaleFactor, SpringListener listener) {
            this.listener = listener;
            // Both offsets are cast after scaling, and the cast truncates toward zero for either
            // sign, so scaleFactor 0.333 gives -33 and 33, and 0.5 gives -50 and 50.
            Motion.forTarget(context, target)
                    .setLooping(true)
                    .shakeTo(0.001, 0, (int) (-1.0 * scaleFactor * 100), 0, 0, 0, 0)
                    .shakeTo(duration, 0, (int) (scaleFactor * 100), 100, 100, 40, 100)
                    .pause(0.0)
                    .onEnd(new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder tremble(ViewBuilders.ViewBuilder target, double seconds, SpringListener listener) {
            this.listener = listener;
            // tiltTo(100), then a drop lasting seconds and an equal pause, so seconds 0.4 gives
            // 0.8 of steps.
            Motion.forTarget(context, target)
                    .tiltTo(100)
                    .dropTo(seconds, -100)
                    .pause(seconds)
                    .onEnd(new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(1);
                        }
                    });
            return this;
        }

        public Builder bumpHorizontal(ViewBuilders.ViewBuilder target, double buzz, int x1, int x2, SpringListener listener) {
            this.listener = listener;
            // x1 and x2 are multiplied by 100 for the flip; buzz 0.2 gives 0.4, 0.2 and 0.2, then
            // the fixed 0.1 pause.
            Motion.forTarget(context, target)
                    .flipTo(buzz * 2, x1 * 100, x2 * 100)
                    .pulseTo(buzz, 100, 0)
                    .pulseTo(buzz, 0, 0)
                    .pause(0.1)
                    .onEnd(new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder expandCollapse(ViewBuilders.ViewBuilder target, double duration, int fromX, int toX, int fromY, int toY, SpringListener listener) {
            this.listener = listener;
            // fromX and fromY, multiplied by 100, go to the 0.001 first step, and toX and toY go
            // to pushTo. Each later step lasts 1.2 * duration, so 0.5 gives 0.6 and 0.6, and
            // pushTo starts from the 300 the bounce ends on.
            Motion.forTarget(context, target)
                    .shakeTo(0.001, fromX * 100, fromY * 100, 0, 0, 0, 0)
                    .bounceTo(duration * 1.2, 0, 100, 0, 300)
                    .pushTo(duration * 1.2, toX * 100, toY * 100, 300, 100)
                    .onEndAt(1, new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder wipeLeft(ViewBuilders.ViewBuilder target, double gap, SpringListener listener) {
            this.listener = listener;
            // turnTo(-100) pairs with springTo(100) over gap, followed by a pause of twice gap, so
            // gap 0.3 gives 0.3 and 0.6.
            Motion.forTarget(context, target).turnTo(-100).springTo(gap, 100, 100, 100)
                    .pause(gap * 2)
                    .onEnd(new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder hopUp(ViewBuilders.ViewBuilder target, double dur, SpringListener listener) {
            this.listener = listener;
            // tiltTo(-30) pairs with springTo(30); dur 0.2 gives a 0.2 spring and a 1.0 pause, and
            // the looping chain's end is hooked at onEndAt index 2.
            Motion.forTarget(context, target)
                    .setLooping(true)
                    .tiltTo(-30)
                    .springTo(dur, 30, 0, 100)
                    .pause(dur * 5)
                    .onEndAt(2, new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(1);
                        }
                    });
            return this;
        }

        public Builder hopDown(ViewBuilders.ViewBuilder target, double dur, SpringListener listener) {
            this.listener = listener;
            // The spring lasts 3 * dur and the pause lasts dur, so 0.2 gives 0.6 and 0.2.
            Motion.forTarget(context, target)
                    .setLooping(true)
                    .tiltTo(-100)
                    .springTo(dur * 3, 100, 0, 100)
                    .pause(dur)
                    .onEnd(new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(1);
                        }
                    });
            return this;
        }

        public Builder springLoad(ViewBuilders.ViewBuilder target, double dur, SpringListener listener) {
            this.listener = listener;
            // Same chain as hopDown; only the end hook differs, onEndAt index 2 in place of onEnd.
            Motion.forTarget(context, target)
                    .setLooping(true)
                    .tiltTo(-100)
                    .springTo(dur * 3, 100, 0, 100)
                    .pause(dur)
                    .onEndAt(2, new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(1);
                        }
                    });
            return this;
        }

        public Builder wiggle(ViewBuilders.ViewBuilder target, SpringListener listener) {
            this.listener = listener;
            // A single fixed 3.0 drop step, with its end hooked at onEndAt index 0.
            Motion.forTarget(context, target)
                    .dropTo(3.0, 100)
                    .onEndAt(0, new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        public Builder recoilBack(ViewBuilders.ViewBuilder target, double dur, SpringListener listener) {
            this.listener = listener;
            // Like hopUp but with tilt -50 and spring 50; dur 0.2 gives a 0.2 spring and a 1.0
            // pause.
            Motion.forTarget(context, target)
                    .setLooping(true)
                    .tiltTo(-50)
                    .springTo(dur, 50, 0, 100)
                    .pause(dur * 5)
                    .onEndAt(2, new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(1);
                        }
                    });
            return this;
        }

        public Builder shiftAndReturn(ViewBuilders.ViewBuilder target, double dur, int amount, SpringListener listener) {
            this.listener = listener;
            // turnTo(-amount) and springTo(amount) are negations of each other for any amount, and
            // amount 0 makes both zero; the spring and the pause both last dur.
            Motion.forTarget(context, target).setLooping(true).turnTo(-amount).springTo(dur, amount, 100, 100).pause(dur).onEnd(new Motion.Steps.EndListener() {
                @Override
                public void onDone() {
                    notifyListener(0);
                }
            });
            return this;
        }

        public Builder nudge(ViewBuilders.ViewBuilder target, double dur, SpringListener listener) {
            this.listener = listener;
            // Same tilt pair as hopUp, -30 and 30, but over a fixed 0.4 and without looping; dur
            // only sets the pause.
            Motion.forTarget(context, target).tiltTo(-30).springTo(0.4, 30, 0, 100).pause(dur).onEnd(new Motion.Steps.EndListener() {
                @Override
                public void onDone() {
                    notifyListener(0);
                }
            });
            return this;
        }

        public Builder drift(ViewBuilders.ViewBuilder target, double s, SpringListener listener) {
            this.listener = listener;
            // rotate(20) pairs with swingTo(-20) over a fixed 0.3, and s is the trailing pause.
            Motion.forTarget(context, target).rotate(20).swingTo(0.3, -20, 80, 100).pause(s)
                    .onEnd(new Motion.Steps.EndListener() {
                        @Override
                        public void onDone() {
                            notifyListener(0);
                        }
                    });
            return this;
        }

        /**
         * Receives the end code, 0 or 1 depending on the method that started the chain.
         */
        public interface SpringListener {
            void onEvent(int state);
        }
    }
}
