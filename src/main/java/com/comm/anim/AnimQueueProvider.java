/*
 * Builds ordered lists of animation steps, each pairing a delay with a drawable id and a looping
 * flag. getQueue lazily creates one shared provider, which it needs because AnimQueue is an inner
 * class, and returns a fresh empty AnimQueue on every call. Callers chain add and addLooping to
 * append steps. They read from the front with getFirstStep and isFirstLooping and drop steps with
 * removeFirst, whose result tells when the queue has run dry.
 */
package com.comm.anim;

import java.util.ArrayList;

public class AnimQueueProvider{

    private static AnimQueueProvider instance;

    private AnimQueueProvider(){
    }

    private AnimQueue createQueue(){
        return new AnimQueue();
    }

    /**
     * Only the provider is shared; two calls return two independent queues with separate step
     * lists.
     */
    public static AnimQueue getQueue(){
        if (instance == null) instance = new AnimQueueProvider();
        return instance.createQueue();
    }

    /**
     * The two-argument constructor leaves isLooping false, so only addLooping or setLoop marks a
     * step as looping.
     */
    public static class AnimStep{

        private double time;
        private int drawableId;
        private boolean isLooping;

        public AnimStep(double time, int drawableId){
            this.time = time;
            this.drawableId = drawableId;
        }

        public AnimStep(double time, int drawableId, boolean isLooping){
            this.time = time;
            this.drawableId = drawableId;
            this.isLooping = isLooping;
        }

        public int getId(){
            return this.drawableId;
        }

        public double getDelay(){
            return this.time;
        }

        public boolean getLoop(){
            return this.isLooping;
        }

        public void setLoop(boolean isLooping){
            this.isLooping = isLooping;
        }

        public void setId(int drawableId){
            this.drawableId = drawableId;
        }

        public void setDelay(double delay){
            this.time = delay;
        }

    }

    public class AnimQueue{

        /**
         * Kept in insertion order; index 0 is the step that the *First methods read and that
         * removeFirst drops.
         */
        private ArrayList<AnimStep> steps;

        private AnimQueue(){
            steps = new ArrayList<AnimStep>();
        }

        public AnimQueue add(double time, int drawableId){
            steps.add(new AnimStep(time,drawableId));
            return this;
        }

        public AnimQueue addLooping(double time, int drawableId){
            steps.add(new AnimStep(time,drawableId,true));
            return this;
        }

        public AnimQueue clear(){
            steps.clear();
            return this;
        }

        public boolean removeFirst(){
            return removeAt(0);
        }

        // Returns true when the queue is empty after removal, or when there was nothing to remove
        public boolean removeAt(int index){
            // Example: with two steps, removing one leaves one and returns false; removing the
            // last returns true, and so does any later call on the now empty queue.
            if (index < steps.size()){
                steps.remove(index);
                return steps.size() == 0;
            }
            return true;
        }

        /**
         * Returns the live list, so changes made through it alter this queue.
         */
        public ArrayList<AnimStep> getSteps(){
            return steps;
        }

        public AnimStep getStep(int index){
            if (steps.size() > index){
                return steps.get(index);
            }
            return null;
        }

        public AnimStep getFirstStep(){
            return getStep(0);
        }

        /**
         * An index at or past the end yields false rather than an exception, matching getStep
         * returning null in the same case.
         */
        public boolean isLoopingAt(int outIndex ){
            if (steps.size() > outIndex){
                return steps.get(outIndex).getLoop();
            }
            return false;
        }

        public boolean isFirstLooping(){
            return isLoopingAt(0);
        }

        public boolean hasSteps(){
            return steps.size() > 0;
        }
    }

}
