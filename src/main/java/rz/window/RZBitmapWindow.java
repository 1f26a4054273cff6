/*
 * Shows the shared player's video surface in a separate window under a translucent top bar that
 * holds a close button, the video title and an audio-only button. J(id, frame) runs first: it
 * caches the parent window, attaches the surface, builds the bar and registers with EventBus so
 * onValue can later resize the window. K_11 keeps the surface sized to the window, and clearView
 * detaches listeners and views before J_20 and i_3 call the parent's bringToForeground.
 */
package rz.window;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javazoom.jl.decoder.JavaLayerError;

import rz.util.RZLog;

import umcm.player.data.VideoData;
import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerParent;
import umcm.player.player.PlayerVideo;
import app.sample.R;
import app.sample.PlayerFlags;
import app.sample.UserStatusSender;
import app.sample.PositionedValue;
import app.sample.LayoutTask;
import app.sample.XorTransformer;
import app.sample.StandOutLayoutParams;
import app.sample.ValueCallback;
import app.sample.PlayerState2;
import app.sample.EventBus;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

public class RZBitmapWindow extends StandOutWindow implements View.OnClickListener, View.OnTouchListener, ValueCallback
{
	private PlayerVideo playerVideo;
	private FrameLayout container;
	private RelativeLayout controlBar;
	private VideoData videoData;
	private RZWindow parentWindow;
	private int displayWidth, displayHeight;
	/**
	 * Constant initializers make these compile-time constants, so onClick can use them as case
	 * labels; set as view ids, they also anchor the title's layout rules.
	 */
	private final int audioButtonId = 1000;
	private final int closeButtonId = 1001;

	@Override
	public void J(int id, FrameLayout frame)
	{
		container = frame;

		RZLog.logInfo(XorTransformer.xorTransform(""));
		// Must be non-null here: its display size is read next, and several later methods use
		// parentWindow without a check.
		parentWindow = StandOutWindow.J();
		displayWidth = parentWindow.getDisplayWidth();
		displayHeight = parentWindow.getDisplayHeight();

		PlayerParent<?, ? extends AbsPlayerController> playerParent = PlayerState2.getPlayerParent();
		videoData = playerParent.getVideoData();
		playerVideo = (PlayerVideo) playerParent.getViewer();
		// Taps on the video reach onTouch, which toggles the bar.
		playerVideo.surfaceView.setOnTouchListener(this);

		// Container
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		frame.addView(playerVideo.surfaceView, lp);

		//Control Bar
		controlBar = new RelativeLayout(this);
		// Alpha 190 of 255 makes the grey bar about 75% opaque.
		controlBar.setBackgroundColor(Color.argb(190, 93, 93, 93));

		DisplayMetrics metrics = parentWindow.getContext().getResources().getDisplayMetrics();
		// 30 dp in pixels, e.g. 60 px at density 2.0; the 34x30 dp buttons below become 68x60 px
		// at that density.
		RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(30*metrics.density));
		controlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		frame.addView(controlBar, controlParams);

		RelativeLayout relLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		controlBar.addView(relLayout, relParams);

		//Close Button
		ImageButton closeButton = new ImageButton(this);
		closeButton.setId(closeButtonId);
		closeButton.setPadding(5, 5, 5, 5);
		closeButton.setImageResource(R.drawable.umcm_btn_live_popup_off);
		// Color.alpha(0) is the alpha of the int 0, which is 0, so the background is transparent.
		closeButton.setBackgroundColor(Color.alpha(0));
		closeButton.setOnClickListener(this);

		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams((int)(34*metrics.density), (int)(30*metrics.density));
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		btnParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		relLayout.addView(closeButton, btnParams);

		//Audio Button
		ImageButton audioButton = new ImageButton(this);
		audioButton.setId(audioButtonId);
		audioButton.setPadding(5, 5, 5, 5);
		audioButton.setImageResource(R.drawable.umcm_btn_live_window_audio_selector);
		audioButton.setBackgroundColor(Color.alpha(0));
		audioButton.setOnClickListener(this);

		//Audio
		relParams = new RelativeLayout.LayoutParams((int)(34*metrics.density), (int)(30*metrics.density));
		relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		relLayout.addView(audioButton, relParams);

		//Text View
		TextView nickText = new TextView(this);
		nickText.setText(parentWindow.getVideoTitle());
		nickText.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.setMargins((int)(4*metrics.density), (int)(4*metrics.density), 0, 0);
		// These rules find the buttons by the ids set above, which keeps the title between them.
		textParams.addRule(RelativeLayout.RIGHT_OF, closeButton.getId());
		textParams.addRule(RelativeLayout.LEFT_OF, audioButton.getId());
		relLayout.addView(nickText, textParams);
		//Size
		playerVideo.surfaceView.resizeDisplay(0, 0, parentWindow.getDisplayWidth(), parentWindow.getDisplayHeight());
		EventBus.addListener(JavaLayerError.J(""), this);
		// Reports isAudioOnly as false for the current video's nicks.
		setAudioOnly(false);
	}

	public static PlayerVideo getPlayerVideo(RZBitmapWindow bitmapWindow)
	{
		return bitmapWindow.playerVideo;
	}

	@Override
	public void J_20()
	{
		RZLog.logInfo(XorTransformer.xorTransform(""));
		// Detaches listeners and views before the superclass runs, then calls
		// bringToForeground(false) on the parent if there is one.
		clearView();
		super.J_20();
		if(parentWindow != null)
		{
			parentWindow.bringToForeground(false);
		}
	}

	@Override
	public void onValue(String key, Object value)
	{
		// Same key expression as the registration in J; all other keys are ignored.
		if(key.equals(JavaLayerError.J("")) == false)
		{
			return;
		}

		RZLog.logInfo(XorTransformer.xorTransform(""));
		PositionedValue positionedValue = (PositionedValue) value;

		// 40% of the reported size, truncated: x 1280 and y 720 give 512 by 288.
		int width = (int) (positionedValue.x * 0.4);
		int height = (int) (positionedValue.y * 0.4);

		RZLog.logInfo(String.format(JavaLayerError.J(""), displayWidth, displayHeight, width, height));

		// The params are applied on the parent's UI thread through LayoutTask, so the parent's
		// context must be an Activity.
		StandOutLayoutParams params;
		// 2038 from Android O (API 26) on, 2002 below, the same split as in J_19.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			params = new StandOutLayoutParams(this, PlayerState2.getPlayerParent().getPlayerDelegateData().getVendorData().getVendorNumber(), width, height, Integer.MIN_VALUE, Integer.MIN_VALUE, 2038);
		}
		else
		{
			params = new StandOutLayoutParams(this, PlayerState2.getPlayerParent().getPlayerDelegateData().getVendorData().getVendorNumber(), width, height, Integer.MIN_VALUE, Integer.MIN_VALUE, 2002);
		}

		// Stores width over height as a float, e.g. 512/288 ≈ 1.78; a zero height gives Infinity
		// or NaN, not an exception.
		K_7(PlayerState2.getPlayerParent().getPlayerDelegateData().getVendorData().getVendorNumber()).D.g = (float) width / (float) height;
		((Activity) parentWindow.getContext()).runOnUiThread(new LayoutTask(this, params));
	}

	@Override
	public StandOutLayoutParams J_19(int id, Window window)
	{
		if(parentWindow != null)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				return new StandOutLayoutParams(this, id, parentWindow.getDisplayWidth(), parentWindow.getDisplayHeight(), Integer.MIN_VALUE, Integer.MIN_VALUE, 2038);
			}
			else
			{
				return new StandOutLayoutParams(this, id, parentWindow.getDisplayWidth(), parentWindow.getDisplayHeight(), Integer.MIN_VALUE, Integer.MIN_VALUE, 2002);
			}
		}
		else
		{
			// Without a parent the size falls back to 480 by 290.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				return new StandOutLayoutParams(this, id, 480, 290, Integer.MIN_VALUE, Integer.MIN_VALUE, 2038);
			}
			else
			{
				return new StandOutLayoutParams(this, id, 480, 290, Integer.MIN_VALUE, Integer.MIN_VALUE, 2002);
			}
		}
	}

	@Override
	public void L_7()
	{
		RZLog.logInfo(JavaLayerError.J(""));
		// Runs the superclass J_20, not this class's override, so clearView and bringToForeground
		// are skipped; the parent's show flag is then reset.
		super.J_20();
		if(parentWindow != null)
			parentWindow.resetShowFlag();
	}

	@Override
	public void i_3()
	{
		Log.i(JavaLayerError.J(""), XorTransformer.xorTransform(""));
		// Same order as J_20: detach, then the superclass i_3, then bringToForeground on the
		// parent.
		clearView();
		super.i_3();
		if(parentWindow != null)
			parentWindow.bringToForeground(false);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Toggles on each delivered event, whatever its action; returning false leaves the event
		// unconsumed.
		if(controlBar.getVisibility() == View.GONE)
		{
			controlBar.setVisibility(View.VISIBLE);
		}
		else
		{
			controlBar.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public void F()
	{
		super.F();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case audioButtonId:
				// Reports audio-only, then clearView detaches the surface and empties the frame.
				setAudioOnly(true);
				clearView();
				break;

			case closeButtonId:
				parentWindow.closeAndBringToActivity();
				break;
		}
	}

	@Override
	public int i()
	{
		// Needs a non-null parentWindow, as do J_17 and i(id).
		return parentWindow.getNotificationIconResource();
	}

	@Override
	public Intent J_16(int id)
	{
		return StandOutWindow.K_4(this, RZBitmapWindow.class, id);
	}

	@Override
	public void K_11(int id, Window window, View view, MotionEvent event)
	{
		super.K_11(id, window, view, event);
		StandOutLayoutParams params = window.getLayoutParams();
		// Runs after the superclass has handled the event, so the surface follows the window's
		// current layout size.
		playerVideo.surfaceView.resizeDisplay(0, 0, params.width, params.height);
	}

	private void clearView()
	{
		// Undoes J's wiring; the null checks below let it run when J has not set the fields.
		EventBus.removeListener(XorTransformer.xorTransform(""), this);

		if(playerVideo != null)
			if(playerVideo.surfaceView != null)
				playerVideo.surfaceView.setOnTouchListener(null);

		if(container != null)
			container.removeAllViews();
	}

	@Override
	public String J_17()
	{
		return parentWindow.getVideoTitle();
	}

	@Override
	public int K_8(int id)
	{
		// Adds four PlayerFlags bits to the superclass flags for this id.
		return super.K_8(id) | PlayerFlags.g | PlayerFlags.e | PlayerFlags.i | PlayerFlags.c;
	}

	@Override
	public String i(int id)
	{
		return parentWindow.getMasterNick();
	}

	private void setAudioOnly(boolean isAudioOnly)
	{
		// Uses the videoData captured in J, so J must have run first.
		UserStatusSender.sendStatus(parentWindow.getContext(), videoData.getMasterNick(), videoData.getUserNick(), isAudioOnly);
	}
}
