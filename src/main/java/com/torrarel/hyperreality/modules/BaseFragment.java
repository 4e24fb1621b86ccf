/*
 * Base fragment that gives subclasses the same helpers as the activity base: confirm and alert
 * dialogs kept in mDialog, a lazily built progress dialog that closes on every resume and in
 * hideLoading, toasts, and analytics overloads that default to the host activity as context. The
 * dialogs inflate through mInflater, so a subclass must set it before showing one. onCreateView
 * records the creating thread and keeps the returned view in the view field.
 */
package com.torrarel.hyperreality.modules;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.views.CustomDialog;
import com.torrarel.hyperreality.widget.CustomProgressDialog;

import java.util.Map;

public class BaseFragment extends Fragment implements BaseIView, OnClickListener {

	protected LayoutInflater mInflater;
	protected Dialog mDialog;
	protected CustomProgressDialog lodding;
	protected View view ;
	private Thread mUiThread;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle b) {
		// onCreateView runs on the UI thread, so the thread is captured here.
		mUiThread = Thread.currentThread();
		view= super.onCreateView(inflater,container,b);
		return view;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        // Runs after the superclass has saved its state and marks the fragment as visible to the
        // user.
        this.setUserVisibleHint(true);
	}
	public void releasesRrc() {
	}
	public void onResume() {
		super.onResume();
		// Any progress dialog still showing when the fragment comes back to the foreground is
		// closed here.
		this.dismissLodding();
	}
	/**
	 * ok gets okLisetener and cancel gets cannerListener; null listeners become dismissals of
	 * mDialog, and the dialog cannot be cancelled. Unlike the activity version, this one does not
	 * catch exceptions.
	 */
	protected void showConfirmDialog(String title, String mag, String entry_canner_ok, String entry_canner_canner,
			OnClickListener okLisetener, OnClickListener cannerListener) {
		View view = mInflater.inflate(R.layout.conform, null, false);
		mDialog = new CustomDialog(getActivity(), view, R.style.dialog_fillet);
		TextView conform_title_tv = (TextView) view.findViewById(R.id.conform_title_tv);
		TextView conform_msg_tv = (TextView) view.findViewById(R.id.conform_msg_tv);
		Button conform_ok_btn = (Button) view.findViewById(R.id.conform_ok_btn);
		Button conform_cancel_btn = (Button) view.findViewById(R.id.conform_cancel_btn);
		conform_title_tv.setText(title);
		conform_msg_tv.setText(mag);
		conform_ok_btn.setText(entry_canner_ok);
		conform_cancel_btn.setText(entry_canner_canner);
		conform_msg_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		mDialog.setCancelable(false);
		mDialog.show();
		
		if(okLisetener==null){
			okLisetener=new OnClickListener(){
				@Override
				public void onClick(View v) {
					if(mDialog!=null)
						mDialog.dismiss();
				}
			};
		}
		if (cannerListener == null) {
			cannerListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			};
		}
		conform_ok_btn.setOnClickListener(okLisetener);
		conform_cancel_btn.setOnClickListener(cannerListener);
		mDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
	}
	public void showAlertDialog(String title, CharSequence msg, View.OnClickListener listener) {
		// Replaces mDialog with a one-button alert that cannot be cancelled; a null listener
		// becomes a cancel of mDialog.
		View view = mInflater.inflate(R.layout.alert, null);
		TextView alert_title_tv = (TextView) view.findViewById(R.id.alert_title_tv);
		TextView alert_msg_tv = (TextView) view.findViewById(R.id.alert_msg_tv);
		Button alert_ok_button = (Button) view.findViewById(R.id.alert_ok_button);
		
		alert_title_tv.setText(title);
		alert_msg_tv.setText(msg);
		alert_msg_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		mDialog = new CustomDialog(getActivity(), view, R.style.dialog_fillet);
		mDialog.setCancelable(false);
		mDialog.show();

		if(listener==null){
	         listener=new OnClickListener(){
	         	@Override
	         	public void onClick(View v) {
	         		mDialog.cancel();
	         	}
	         };
		}
		alert_ok_button.setOnClickListener(listener);
		mDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
	}
	/**
	 * Built once against the host activity; later calls return the same instance and ignore str.
	 */
	public CustomProgressDialog getLodding(String str){
		if(lodding==null){
			 lodding=CustomProgressDialog.createDialog(getActivity(),4500,str);
		}
		return lodding;
	}
	public void dismissLodding(){
		if(lodding!=null&&lodding.isShowing()){
			lodding.dismiss();
		}
	}
	@Override
	public void onActStart() {
	}
	@Override
	public void onActStop() {
	}
	@Override
	public void onClick(View v) {
	}
	/**
	 * Sends eventId as given, without the counter suffix that BaseActivity adds.
	 */
	public void onCountEvent(Context mContext, String eventId){
		JAnalyticsInterface.onEvent(mContext, new CountEvent(eventId));
	}


	public void onCountEvent(String eventId) {
		CountEvent countEvent =  new CountEvent(eventId);
		// getActivity() returns the host only while the fragment is attached.
		JAnalyticsInterface.onEvent(getActivity(), countEvent);
	}

	public void onCountEvent(Context mContext, String eventId, Map<String, String> map){
		JAnalyticsInterface.onEvent(mContext, new CountEvent().setEventId(eventId).addExtMap(map));
	}
	public void onCountEvent(String eventId, Map<String, String> map){
		Event countEvent = new CountEvent().setEventId(eventId).addExtMap(map);
		JAnalyticsInterface.onEvent(getActivity(), countEvent);
	}
	@Override
	public void showToast(String msg) {
		T.show(getActivity(), msg, 2000);
	}
	@Override
	public void dataLoadedFinish() {}
	@Override
	public void showLoading() {}
	@Override
	public void hideLoading() {
		// Same check as dismissLodding, so a dialog that was never created or is already hidden is
		// left alone.
		if(lodding!=null&&lodding.isShowing()){
			lodding.dismiss();
		}
	}
}
