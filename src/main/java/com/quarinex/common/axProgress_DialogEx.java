/*
 * Builds a full-screen, translucent, non-cancelable progress dialog in code: a FrameLayout holds
 * the image from assets/images/progress.png, when it loads, and a ProgressBar over it, both
 * centered. Back presses go to the main activity first.
 */
package com.quarinex.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quarinex.smarthibroad.MainActivity;

import java.io.IOException;
import java.io.InputStream;

public class axProgress_DialogEx extends Dialog {
	public axProgress_DialogEx(Context context) {
		// The translucent theme and the transparent window background let the screen behind show
		// through.
		super(context, android.R.style.Theme_Translucent);
		setCancelable(false);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		FrameLayout mL2 = new FrameLayout(getContext());
		FrameLayout.LayoutParams lpFullSize = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.TOP
						| Gravity.LEFT);

		ProgressBar mL4 = new ProgressBar(getContext());
		FrameLayout.LayoutParams para4 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP
						| Gravity.LEFT);
		para4.gravity = Gravity.CENTER;
		mL4.setLayoutParams(para4);

		// If the asset cannot be opened the error is only logged, and the dialog shows just the
		// spinner.
		try {
			InputStream bitmap;
			bitmap = context.getResources().getAssets()
					.open("images/progress.png");
			if (bitmap != null) {
				Drawable background = Drawable
						.createFromStream(bitmap, "progress.png");
				View mv = new ImageView(getContext());
				mv.setBackgroundDrawable(background);
				// The image reuses the spinner's centered layout params; the spinner, added after
				// it, is drawn on top.
				mL2.addView(mv, para4);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		mL4.setIndeterminate(false);
		getWindow().setWindowAnimations(0);
		mL2.setLayoutParams(lpFullSize);
		mL2.addView(mL4);
		setContentView(mL2);
	}

	@Override
	public void onBackPressed() {
		// The main activity handles the back press before the dialog's own handling runs.
		MainActivity.sharedActivity().onBackPressed();
		super.onBackPressed();
	}
}
