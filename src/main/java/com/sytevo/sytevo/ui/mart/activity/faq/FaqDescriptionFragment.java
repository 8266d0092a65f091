package com.sytevo.sytevo.ui.mart.activity.faq;

import androidx.fragment.app.Fragment;

/**
 * FAQ answer fragment. Its host screens (FaqQuestionsActivity, FaqLearnMoreActivity) close through
 * OnActivityFinishListener.
 */
public class FaqDescriptionFragment extends Fragment {

    public interface OnActivityFinishListener {
        void finishActivity(boolean isFinished);
    }
}
