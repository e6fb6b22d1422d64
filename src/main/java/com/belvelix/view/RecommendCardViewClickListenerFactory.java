/*
 * Lazily created singleton that holds a ClickCreatorFactory supplying the click listener for
 * recommendation cards. setFactory replaces the creator, and getRecommendCardViewClickListener
 * delegates to it. The default DefautFactory returns null, which RecommendPetView takes as the cue
 * to use its own listener.
 */
package com.belvelix.view;

import android.view.View;

public class RecommendCardViewClickListenerFactory {
    ClickCreatorFactory mFactory;
    private static RecommendCardViewClickListenerFactory _instance;
    private RecommendCardViewClickListenerFactory(){
        mFactory = new DefautFactory();
    }

    public static RecommendCardViewClickListenerFactory getInstance() {
        if (_instance == null) {
            _instance = new RecommendCardViewClickListenerFactory();
        }
        return _instance;
    }

    public void setFactory(ClickCreatorFactory _factory){
        this.mFactory = _factory;
    }

    public View.OnClickListener getRecommendCardViewClickListener(){
        return mFactory.getRecommendCardViewClickListener();
    }

    public interface ClickCreatorFactory {
        View.OnClickListener getRecommendCardViewClickListener();
    }


    public class DefautFactory implements ClickCreatorFactory{
        @Override
        public View.OnClickListener getRecommendCardViewClickListener() {
            return null;
        }
    }
}
