/*
 * Button whose background swaps between a pressed and a normal drawable, both read from the
 * MyButton styleable attributes when the view is inflated. The view registers itself as its own
 * touch listener, so a press shows the pressed image and release or cancel restores the normal
 * one. The setters replace these images at runtime, and setUnClick/setClick switch between a
 * disabled look and the normal image.
 */
package com.torrarel.hyperreality.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.torrarel.hyperreality.R;

public class MyBtn extends Button implements View.OnTouchListener {
	Drawable key_down;
	Drawable key_up;
	Context context;
	public MyBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// Index 0 of the MyButton styleable is taken as the pressed image and index 1 as the
		// normal one; either is null when its attribute is absent.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyButton);
		key_down = ta.getDrawable(0);
        key_up = ta.getDrawable(1);
        // Runs after both reads so the normal image is already loaded when it becomes the first
        // background.
        init();
		ta.recycle();
	}

    @SuppressLint("NewApi")
	void init() {
        initEvent();
        setBackgroundDrawable(key_up);
    }

    void initEvent() {
        setOnTouchListener(this);
    }

    @SuppressLint("NewApi")
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setBackground(key_down);
                break;
            case MotionEvent.ACTION_UP:

            // ACTION_UP falls through to here, so both release and cancel restore the normal
            // image.
            case MotionEvent.ACTION_CANCEL:
                this.setBackground(key_up);
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the button's own press and click
        // handling still run.
        return false;
    }
    public void setKeyBack(int key_down,int key_up){
    	this.key_down = context.getResources().getDrawable(key_down);
        this.key_up = context.getResources().getDrawable(key_up);
        setBackgroundDrawable(this.key_up);
    }
    public void setUnClick(int backid){
        this.setEnabled(false);
        this.setBackgroundResource(backid);
    }
    /**
     * Re-enables the button and restores key_up, undoing the background set by setUnClick.
     */
    public void setClick(){
        this.setEnabled(true);
        this.setBackgroundDrawable(key_up);
    }
	public void setKeyDown(int bd){
		// Non-positive ids are ignored, and unlike setKeyUp the current background is left alone,
		// so the new image appears only on the next press.
		if(bd>0){
			key_down = getResources().getDrawable(bd);
		}
    }
    public void setKeyUp(int bd){
        if(bd>0){
        	key_up = getResources().getDrawable(bd);
        	setBackgroundDrawable(key_up);
        }
    }
}
