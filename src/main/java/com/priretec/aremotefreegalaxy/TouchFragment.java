/*
 * Fragment that gets Globals on creation and passes button setup and disabling to the shared touch
 * listener; both helpers need onCreate to have run, because globals is null before then.
 */
package com.priretec.aremotefreegalaxy;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class TouchFragment extends Fragment {

    Globals globals;

    public void disableUnusedKeyButton(View view) {
        globals.touchListner.disableUnusedKeyButton(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(globals==null) {
        	globals = (Globals)getActivity().getApplication();
        }
    	super.onCreate(savedInstanceState);
    }

    public void setTouchListener(View view) {
        globals.touchListner.setButtonEvent(view);
    }
}
