/*
 * Shows a web page inside a form as a WebView placed at the form's rectangle, with lu_ methods to
 * show, hide, navigate and move through history. navigate normalizes the address and calls the
 * overridden loadUrl, which opens a translucent progress dialog and starts a five-second timer.
 * Whichever runs first, the timer task or onPageFinished, dismisses the dialog, clears the shared
 * m_pProgressDialog field and cancels the timer. When a finished page ends in .pdf it is reloaded
 * through a viewer address. A page ending in .xls or .xlsx is downloaded on a background thread
 * and handed to another app through an ACTION_VIEW intent.
 */
package axis.form.objects;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import axis.common.fmProperties;
import axis.form.objects.base.axBaseObject;
import axis.form.objects.base.axBaseViewInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
public class axWebView extends axBaseObject
{
	/**
	 * File type codes for downloadFile; they only choose the MIME type of the intent that opens
	 * the saved file.
	 */
	private static final int PDF = 0;
	private static final int XLS = 1;
	
	/**
	 * A .pdf address is appended to this prefix without escaping. DOC_ADDRESS_START recognizes
	 * pages already on that host, so they are not wrapped a second time.
	 */
	private static final String DOC_ADDRESS = "https://docs.google.com/viewer?url=";
	private static final String DOC_ADDRESS_START = "https://docs.google.com/";
	/**
	 * Asset under images/ that Progress_Dialog draws behind its spinner.
	 */
	private static final String PROGRESS_IMAGE = "progress.png";
	
	/**
	 * Last address given to navigate, already carrying a scheme; refresh reloads it.
	 */
	protected String m_strUrl = null;
	/**
	 * True once the .pdf or spreadsheet handling has run; it is cleared only when loadUrl opens a
	 * new dialog.
	 */
	private boolean m_bLoaded = false;
	
	/**
	 * Non-null while a progress dialog is showing. loadUrl uses it to avoid stacking dialogs, and
	 * both dismissal paths set it back to null.
	 */
	private Progress_Dialog m_pProgressDialog = null;
	/**
	 * Replaced each time loadUrl opens a dialog; cancelling it ends its thread.
	 */
	private Timer m_LoadingTimer;

	public axWebView(Context a_Context, fmProperties.foLayoutProperties a_prop, Rect rect) 
	{
		super(a_Context, a_prop, rect);
		
		// navigate and the history methods cast m_pView to WebView, so it must hold this subView.
		m_pView = new subView(a_Context, a_prop, rect);	
		((View)m_pView).setBackgroundColor(Color.WHITE);
		// The page of the form opens once the view exists (setProperties ran before).
		navigate(m_strUrl);
	}

	public void lu_setvisible(boolean a_bProperty) 
	{
		setVisible(a_bProperty);
	}

	public boolean lu_getvisible() 
	{
		return isVisible();
	}
	
	public void lu_navigate(String a_strUrl) 
	{
		navigate(a_strUrl);
	}
	
	/**
	 * With no earlier history entry nothing happens; lu_goForward follows the same rule for later
	 * entries.
	 */
	public void lu_goBack() 
	{
		if( ((WebView)m_pView).canGoBack())
			((WebView)m_pView).goBack();
	}

	public void lu_goForward() 
	{
		if( ((WebView)m_pView).canGoForward())
			((WebView)m_pView).goForward();
	}

	
	/**
	 * WebView that applies the form's layout properties. Its color and enable methods do nothing,
	 * and its ratios stay at 1.
	 */
	private class subView extends WebView implements axBaseViewInterface
	{
    	private boolean m_bVisible = true;
    	
		@SuppressLint("SetJavaScriptEnabled")
		public subView(Context a_Context, fmProperties.foLayoutProperties a_Prop, Rect a_Rect) 
		{
			super(a_Context);
			
			// Pages may run scripts, open windows without a user gesture and use DOM storage;
			// location access is off and zoom controls are on.
			getSettings().setDefaultTextEncodingName("UTF-8");
			getSettings().setJavaScriptEnabled(true);
			getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			getSettings().setGeolocationEnabled(false);
			getSettings().setBuiltInZoomControls(true);
			getSettings().setDomStorageEnabled(true);

			requestFocus();
		
			// Also installs Callback, so the first page load already goes through onPageFinished.
			setProperties(a_Prop);
		}

		@Override
		public void loadUrl(String url) 
		{
	        // The page is always requested. Only the dialog and timer setup is skipped while a
	        // dialog is up, as when onPageFinished redirects to the viewer before dismissing.
	        super.loadUrl(url);
	        
        	if(m_pProgressDialog != null)
				return ;
			
			m_pProgressDialog = new Progress_Dialog(getContext());
			// This overrides the setCancelable(false) in the Progress_Dialog constructor. A dialog
			// closed with back still leaves m_pProgressDialog set until the page finishes or the
			// timer fires.
			m_pProgressDialog.setCancelable(true);
			m_pProgressDialog.show();
			m_bLoaded = false;
			
			// Hide the progress dialog after 5 seconds even if the page has not finished
			m_LoadingTimer = new Timer("LOADING_TIMER");
			
			// The task runs on the timer thread, not the UI thread, and cancels its own timer only
			// if it is the one that dismissed the dialog; a page that finishes first cancels it.
			m_LoadingTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if(m_pProgressDialog != null) {
						m_pProgressDialog.dismiss();
						m_pProgressDialog = null;
						
						if(m_LoadingTimer != null)
							m_LoadingTimer.cancel();
					}
				}
			}, 5000);
		}

		@Override
		public void setProperties(fmProperties.foLayoutProperties a_prop) 
		{
			// m_data holds the starting address.
			m_strUrl = a_prop.m_data;
			
			// Value 2 in m_properties is the visible flag, the same bit axBaseLayout reads.
			setVisible((a_prop.m_properties & 2L) == 2L);
			
			setRect(m_Rect);			
			
			// Each call installs a fresh Callback, replacing any earlier client.
			setWebViewClient(new Callback());  
			if(m_strUrl != null)
				navigate(m_strUrl);
		}

		@Override
		public void setRect(Rect a_rect) 
		{
			m_Rect = null;
			m_Rect = a_rect;
			
			// Rect(10,20,110,70) gives a 100x50 view offset 10 right and 20 down from the parent's
			// top-left.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( m_Rect.width(),  m_Rect.height(), Gravity.TOP | Gravity.LEFT );
			layoutParams.setMargins( m_Rect.left, m_Rect.top, 0, 0 );
			
			setLayoutParams(layoutParams);
		}

		@Override
		public void setBackColor(long a_lColor) {}

		@Override
		public long getBackColor() { return 0; }

		@Override
		public int getBackARGB() { return 0; }

		@Override
		public void setVisible(boolean a_bVisible) 
		{
			m_bVisible = a_bVisible;
			
			// INVISIBLE keeps the view's space in the parent layout.
			if(m_bVisible)
				setVisibility(View.VISIBLE);
			else
				setVisibility(View.INVISIBLE);
		}

		@Override
		public boolean isVisible() { return m_bVisible; }

		@Override
		public boolean isEnable() { return false; }

		@Override
		public void setEnable(boolean a_bEnable) {}

		@Override
		public void setRatio(fmProperties.foLayoutProperties a_Prop, Rect a_rcPeekR) {}

		@Override
		public float getXRatio() { return 1.0f; }

		@Override
		public float getYRatio() { return 1.0f; }
		
		private class Callback extends WebViewClient {  
			  
            @Override  
            public void onPageStarted(WebView view, String url, Bitmap favicon) {  
            }  
  
            @Override  
            public void onPageFinished(WebView view, String url) {  
                super.onPageFinished(view, url);
                // The extensions are checked on the whole URL, so "a.pdf?x=1" does not match.
                if((url.endsWith(".pdf") || url.endsWith(".xls") || url.endsWith(".xlsx")) && !m_bLoaded){
                	
                	// PDFs are shown through the Google Docs viewer, spreadsheets are downloaded and opened externally
                	if(url.endsWith(".pdf") && !url.startsWith(DOC_ADDRESS_START)){
                		// The dialog is still showing here, so the overridden loadUrl skips a
                		// second dialog. The viewer page also ends in .pdf, but it starts with
                		// DOC_ADDRESS_START and m_bLoaded is already true, so it is not wrapped
                		// again.
                		subView.this.loadUrl(DOC_ADDRESS+url); 
                	}else if(url.endsWith(".xls") || url.endsWith(".xlsx")){
                		// The download reads from the network, which Android allows off the main thread only.
                		new Thread(() -> downloadFile(url, XLS)).start();
                	}
					m_bLoaded = true;
                }
                
                // Runs on every finished page and cancels the timer, so the fallback task does not
                // run for this load.
                if(m_pProgressDialog != null) {
                			m_pProgressDialog.dismiss();
                			m_pProgressDialog = null;
                			if(m_LoadingTimer != null)
                				m_LoadingTimer.cancel();
                }
            }  
            
            
            @SuppressLint("SdCardPath")
			private void downloadFile(String fileURL, int FileType) {
            	URL url = null;
            	try {
            		url = new URL(fileURL);
            	} catch (MalformedURLException e1) {
            		e1.printStackTrace();
            	}
            	try {
            		HttpURLConnection urlConnection = null;
            		urlConnection = (HttpURLConnection) url
            				.openConnection();
            		urlConnection.setDoInput(true);
            		urlConnection.connect();
            		InputStream inputStream = urlConnection.getInputStream();
            		
            		String fileName ="";

            		// The name is the text after "filename=" when present, else the last path
            		// segment. getName drops leftover directories, so "x?filename=a/b.xls" gives
            		// "b.xls".
            		if(fileURL.split("filename=").length < 2){
            			String [] temp = fileURL.split("/");
            			fileName = temp [temp.length - 1];
            		}else
            			fileName = fileURL.split("filename=")[1];
            		fileName = new File(fileName).getName();
            		
            	
            		File file = new File("/sdcard/sampletemp");

            		if (!file.isDirectory()) {
            			file.mkdirs();
            		}
            		

            		File outputFile = new File(new StringBuilder(String.valueOf("/sdcard/sampletemp"))
            				.append("/").append(fileName).toString());
            		String outputName = outputFile.getName();

            		// createNewFile returns false for an existing file, so a saved copy with that
            		// name is not overwritten; it is opened as it is.
            		if (outputFile.createNewFile()) {
            			FileOutputStream fileOutput = new FileOutputStream(new StringBuilder(
            					String.valueOf("/sdcard/sampletemp")).append("/")
            					.append(fileName).toString());

            			// Copies one byte per read until read returns -1 at end of stream.
            			int next = inputStream.read();
            			while (next != -1) {
            				fileOutput.write(next);
            				next = inputStream.read();
            			}

            			fileOutput.close();

            		}
            		
            		// Both branches point a file Uri at the same saved path; the type code only
            		// picks the MIME type.
            		if(FileType == PDF){
            			File pdfFile = new File(new StringBuilder(String.valueOf("/sdcard/sampletemp"))
                				.append("/").append(fileName).toString());
            			Intent intent = new Intent(Intent.ACTION_VIEW);
                		Uri uri = Uri.fromFile(pdfFile);
                		intent.setDataAndType(uri, "application/pdf");
                		getContext().startActivity(intent);	
            		}else if(FileType == XLS){
            			File xlsFile = new File(new StringBuilder(String.valueOf("/sdcard/sampletemp"))
                				.append("/").append(fileName).toString());
            			Intent intent = new Intent(Intent.ACTION_VIEW);
                		Uri uri = Uri.fromFile(xlsFile);
                		intent.setDataAndType(uri, "application/vnd.ms-excel");
                		getContext().startActivity(intent);	
            		}

            	} catch (IOException e) {
            		e.printStackTrace();
            		
            	}
            	
            	
            }

        }
	}
	
	
	public void navigate( String a_strUrl )
	{
		if(m_pView != null && a_strUrl != null)
		{
			a_strUrl = a_strUrl.trim();
			if(!a_strUrl.contains("http://") && !a_strUrl.contains("https://")) a_strUrl = "http://"+a_strUrl;
		
			m_strUrl = a_strUrl;
			((WebView)m_pView).loadUrl(a_strUrl);	
		}
	}
	
	/**
	 * Reloads the stored address, which opens the progress dialog again.
	 */
	@Override
	public void refresh() 
	{
		navigate(m_strUrl);
	}

	@Override
	public void setBackColor(long a_lColor) {}

	@Override
	public long getBackColor() { return 0; }

	/**
	 * A timer task still pending afterwards finds m_pProgressDialog null and does nothing.
	 */
	@Override
	public void free() 
	{
		super.free();
		
		m_strUrl = null;
		
		m_pProgressDialog = null;
		m_LoadingTimer = null;
	}
	
	/**
	 * Untitled, transparent full-screen dialog showing an indeterminate spinner centered over an
	 * optional asset image.
	 */
	public class Progress_Dialog extends Dialog
	{
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public Progress_Dialog(final Context context) 
		{
			super(context, android.R.style.Theme_Translucent);
			
			setCancelable(false);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			
			FrameLayout layout = new FrameLayout(getContext());
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT);
			ProgressBar bar =  new ProgressBar(getContext());
			FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT );
			pbParams.gravity = Gravity.CENTER;
			bar.setLayoutParams(pbParams);
			
			try 
			{
	
				// A missing asset throws IOException, caught below, and the dialog then shows only
				// the spinner.
				InputStream istr = context.getResources().getAssets().open("images/"+PROGRESS_IMAGE);
				if(istr != null)
				{
					Drawable imgDrawable = Drawable.createFromStream( istr, PROGRESS_IMAGE);
					ImageView imgView = new ImageView(getContext());
					if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
						imgView.setBackground(imgDrawable);
					else
						imgView.setBackgroundDrawable(imgDrawable);	

					// The image reuses pbParams, so it is centered like the bar. It is added
					// first, so the bar is drawn on top.
					layout.addView(imgView, pbParams);
				}
			} 
			catch (IOException e) { e.printStackTrace(); }
		
			
			bar.setIndeterminate(true);
			
			// With no window animation the dialog appears and disappears at once.
			getWindow().setWindowAnimations(0);
			layout.setLayoutParams(layoutParams);
			layout.addView(bar);
			
			setContentView(layout);
		}
	}
}
