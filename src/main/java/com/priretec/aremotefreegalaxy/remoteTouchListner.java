/*
 * Turns remote-control buttons into IR senders, with each button's tag parsed as an integer
 * function id. setButtonEvent walks a layout tree and attaches this listener to buttons whose tag
 * is below 99999. disableUnusedKeyButton greys out buttons whose key the current model lacks.
 * onTouch sends on press and stops on release. The globals and deviceModel fields are used by
 * these methods and must be assigned before they run.
 */
package com.priretec.aremotefreegalaxy;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.priretec.remotelib.DeviceModel;
import com.priretec.remotelib.KeyValue;

public class remoteTouchListner implements View.OnTouchListener {

    Globals globals;
    DeviceModel deviceModel;

    public void disableUnusedKeyButton(View layout) {

        try {
            // Exceptions are caught per call, so a leaf that is not a ViewGroup ends only its own
            // call, while a bad tag or a null deviceModel stops the rest of the current group's
            // children.
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                View nextChild = ((ViewGroup) layout).getChildAt(i);
                if (nextChild instanceof ImageButton || nextChild instanceof Button) {
                    if (nextChild.getTag() == null ) continue;
                    int fid = Integer.parseInt(nextChild.getTag().toString());
                    // Ids from KEY_RED to KEY_BLUE and tags of 99999 or more stay enabled even
                    // when the model lacks them.
                    if (!deviceModel.isKeyExist(fid)
                            && ! (fid >= KeyValue.KEY_RED.key && fid <= KeyValue.KEY_BLUE.key)
                            && fid < 99999
                            ) {
                        // key not supported in this model, so disable it :
                        nextChild.setEnabled(false);
                        nextChild.setAlpha(0.4f);

                    }
                    else {
                        nextChild.setEnabled(true);
                        nextChild.setAlpha(1.0f);
                    }
                } else {
                    disableUnusedKeyButton(nextChild); // recurse ...
                }
            }
        }
        catch (Exception e) {
            // don't need to report errors in this process ...
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        Object resId = view.getTag();

        // Returning true consumes the event, so the view's own touch handling does not run; that
        // is why pressed state is set by hand below.
        if (resId == null) return true;

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
            globals.showLed(true);

            int fid = Integer.parseInt(resId.toString());

            // The direction keys' ids form a contiguous range from KEY_UP to KEY_DOWN, and the nav
            // image is searched for in the button's parent subtree.
            if (fid >= KeyValue.KEY_UP.key && fid <= KeyValue.KEY_DOWN.key) {
                // update cursor direction :
                View p = (View)view.getParent();
                View crossView = p.findViewById(R.id.imgNav);
                if( crossView != null && crossView instanceof ImageView ) {
                    if (fid == KeyValue.KEY_UP.key) ((ImageView) crossView).setImageResource(R.drawable.bg_navu_dark);
                    if (fid == KeyValue.KEY_LEFT.key) ((ImageView) crossView).setImageResource(R.drawable.bg_navl_dark);
                    if (fid == KeyValue.KEY_RIGHT.key) ((ImageView) crossView).setImageResource(R.drawable.bg_navr_dark);
                    if (fid == KeyValue.KEY_DOWN.key) ((ImageView) crossView).setImageResource(R.drawable.bg_navd_dark);
                }
            }

            // Only positive ids are sent; a zero or negative tag just lights the LED and presses
            // the view.
            if (fid > 0) {
                globals.SendIR(deviceModel, fid);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            globals.StopIR();
            view.setPressed(false);
            globals.showLed(false);

            View p = (View)view.getParent();
            View crossView = p.findViewById(R.id.imgNav);
            if( crossView != null && crossView instanceof ImageView ) {
                ((ImageView) crossView).setImageResource(R.drawable.bg_nav0_dark);
            }

        }
        return true;
    }

    public void setButtonEvent(View layout) {
        try {
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                View nextChild = ((ViewGroup) layout).getChildAt(i);
                if (nextChild instanceof ImageButton || nextChild instanceof Button) {
                    // A tag-less button throws here and, being caught below, stops listener setup
                    // for the rest of its group.
                    int fid = Integer.parseInt(nextChild.getTag().toString());
                    if (fid < 99999) nextChild.setOnTouchListener(this);
                } else {
                    setButtonEvent(nextChild); // recurse ...
                }
            }
        } catch (Exception e) {
            // don't need to report errors in this process ...
        }
    }
}
