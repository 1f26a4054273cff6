/*
 * Runs three kinds of network work in the background for a board service: login, posting an
 * article, and pulling tag text out of an XML feed. Each public call builds a fresh AsyncTask that
 * shows a non-cancelable progress dialog on mContext, does its I/O in doInBackground, then
 * dismisses the dialog and hands the result to the one shared OnFinishListener along with the
 * caller's requestCode. The result type depends on the task: a String for login, a WriteResponse
 * for writing, and an ArrayList of key and value strings for parsing. setOnFinishListener must be
 * called before any task finishes, because every onPostExecute calls the listener without a null
 * check.
 */
package axis.form.customs.paxnet;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParser {

	/** 리스트 */
	private static final String LIST_URL = 
			"http://board.moneta.co.kr/cgi-bin/openApi/bulListView.cgi?from=smarthi&code=%s&boardid=%s&nrownum=20";

	/** 다음페이지 */
	private static final String LIST_URL_NEXT = "&billId=%s&p_page_num=%s";

	/** 로그인 */
	private static final String LOGIN_URL =
			"https://member.moneta.co.kr/cpService/auth/SmLoginSsReq.jsp?from=smarthi&C1=%s&C2=%s&C3=%s";

	/** 글쓰기 */
	private static final String WRITE_URL = "http://board.moneta.co.kr/cgi-bin/openApi/bulCreate-action.cgi";

	/**
	 * Form body for the write POST, filled by write() and sent as the request body rather than as
	 * a query string.
	 */
	private static final String WRITE_URL_PARAM = "from=smarthi&L_S=%s&code=%s&boardId=%s&subject=%s&content=%s&nvico=Y";
	
	private static final String LOG_TAG = "PaxNetModel";
	
	/**
	 * Used both as the reader's buffer size and as the starting capacity of the response
	 * StringBuilder.
	 */
	private static final int BUFFER_SIZE = 1024;

	private Context mContext;

	/**
	 * One listener receives every task's result, so callers tell results apart only by
	 * requestCode.
	 */
	private OnFinishListener onFinishListener;

	boolean isRunning;

	String nextBillId;
	int p_page_num;

	/**
	 * The context is used to build each task's ProgressDialog, so it has to be one that can show a
	 * dialog.
	 */
	public XmlParser(Context context) {
		mContext = context;
		nextBillId = null;
		p_page_num = 1;
		isRunning = false;
	}

	/**
	 * 로그인
	 * 
	 * @param requestCode
	 * @param id
	 * @param pw
	 */
	public void login(int requestCode, String id, String pw) {
		// A new task is built on every call because an AsyncTask instance can be executed only
		// once.
		LoginTask task = new LoginTask(requestCode);
		String[] params = { id, pw };
		task.execute(params);
	}

	/**
	 * 글쓰기
	 * 
	 * @param requestCode
	 * @param L_S
	 *            로그인할때받아온 L_S값
	 * @param code
	 * @param subject
	 * @param content
	 */
	public void write(int requestCode, String L_S, String code, String subject, String content) {
		// boardId takes the first five characters of code and forces the sixth to '0', so "123456"
		// becomes "123450" while "123450" is kept as is. A code shorter than six characters throws
		// StringIndexOutOfBoundsException, which this IOException catch does not handle.
		try {
			
			/** 글쓰기 boardId 정의
			 *  코드의 6번째 자리가 0이 아니면 0으로 바꾼 값을 boardId로 사용
			 */
			String boardId = (code.charAt(5) != '0') ? code.substring(0, 5)+"0" : code;
			
			// Only subject and content are URL-encoded as UTF-8; L_S, code and boardId go into the
			// body unchanged.
			String postHeader = String.format(WRITE_URL_PARAM, L_S, code, boardId,
					URLEncoder.encode(subject, "UTF-8"), URLEncoder.encode(content, "UTF-8"));

			WriteTask task = new WriteTask(requestCode, postHeader);
			URL[] params = { new URL(WRITE_URL) };
			task.execute(params);
		} catch (IOException e) {
			// When the URL cannot be built, no task runs and the listener gets no call for this
			// requestCode.
			e.printStackTrace();
		}
	}

	/**
	 * 데이터 파싱
	 * 
	 * @param requestCode
	 * @param url
	 * @param keys
	 */
	public void parsingData(int requestCode, String url, String[] keys) {
		
		try {
			// This mode fills m_arrData.
			ParsingTask task = new ParsingTask(requestCode, keys);
			
			URL[] params = new URL[1];
			params[0] = new URL(url);
			task.execute(params);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 데이터 파싱(상제조회)
	 * 
	 * @param requestCode
	 * @param url
	 * @param keys
	 * @param bGubn
	 */
	public void parsingData(int requestCode, String url, String[] keys, boolean bGubn) {
		
		try {
			// This mode collects into m_arrDataSub when bGubn is true.
			ParsingTask task = new ParsingTask(requestCode, keys, bGubn);
			
			URL[] params = new URL[1];
			params[0] = new URL(url);
			task.execute(params);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * 파싱 AsyncTask
	 */
	public class ParsingTask extends AsyncTask<URL, Integer, Boolean> {
		ProgressDialog mProgress;
		String[] m_strKey;
		ArrayList<String> m_arrData;
		/**
		 * When true, results go to m_arrDataSub, which only the three-argument constructor
		 * allocates.
		 */
		boolean m_bGubn = false; // 상제 조회용 (True 일때)
		private ArrayList<String> m_arrDataSub;

		int m_requestCode;

		public ParsingTask(int requestCode, String[] key) {
			m_strKey = key;
			m_arrData = new ArrayList<String>();
			m_requestCode = requestCode;
		}

		public ParsingTask(int requestCode, String[] key, boolean bGubn) {
			m_strKey = key;
			m_requestCode = requestCode;
			m_arrData = new ArrayList<String>();
			m_arrDataSub = new ArrayList<String>();
			m_bGubn = bGubn;
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgress = new ProgressDialog(mContext);
			mProgress.setIndeterminate(true);
			// The dialog cannot be dismissed by the user; only onPostExecute closes it.
			mProgress.setCancelable(false);
			mProgress.show();
		}

		@Override
		protected Boolean doInBackground(URL... params) {
			// Only the first URL is read, and any others are ignored.
			URL url = params[0];

			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser xpp = factory.newPullParser();

				// URL에있는 데이터를 InputStream을통해 읽어옴
				xpp.setInput(url.openStream(), "UTF-8");

				// Walks every pull event and compares each START_TAG name with every key. On a
				// match it appends the key and then the element text, so the list alternates key
				// and value. For example, keys {"title","date"} over
				// <title>A</title><date>B</date> give ["title","A","date","B"]. A key listed twice
				// makes the second nextText throw, because the parser is then on END_TAG, and this
				// ends the parse.
				int eventType = xpp.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG) {
						
						String sTag = xpp.getName();

						// 키와 일치하는 태그면 키와 태그 텍스트를 담는다.
						for (int sines = 0; sines < m_strKey.length; sines++) {
							if (sTag.compareTo(m_strKey[sines]) == 0) {
								if (!m_bGubn) {
									m_arrData.add(m_strKey[sines]);
									m_arrData.add(xpp.nextText());
								} else {
									m_arrDataSub.add(m_strKey[sines]);
									m_arrDataSub.add(xpp.nextText());
								}
							}
						}
					}

					// After nextText the parser sits on the END_TAG, so next() moves past it.
					eventType = xpp.next();
				}

			} catch (Exception e) {
				// Any failure stops the walk, but the pairs gathered so far are still delivered;
				// doInBackground returns true either way.
				e.printStackTrace();
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			mProgress.dismiss();
			if (!m_bGubn) {
				// Runs on the UI thread, so the listener can touch views directly.
				onFinishListener.onFinish(m_requestCode, m_arrData);
			} else {
				onFinishListener.onFinish(m_requestCode, m_arrDataSub);
			}
		}
	}

	/**
	 * 글쓰기 AsyncTask
	 */
	private class WriteTask extends AsyncTask<URL, Integer, WriteResponse> {
		ProgressDialog mProgress;
		String mPostHeader;
		int requestCode;

		public WriteTask(int requestCode, String postHeader) {
			mPostHeader = postHeader;
			this.requestCode = requestCode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgress = new ProgressDialog(mContext);
			mProgress.setIndeterminate(true);
			mProgress.setCancelable(false);
			mProgress.show();
		}

		@Override
		protected WriteResponse doInBackground(URL... params) {
			String responseString = null;

			URL url = params[0];

			try {

				// 전송할 데이터가 없으면 오류처리
				if (mPostHeader == null || mPostHeader.length() < 1) {
					// An empty body is reported through the catch below as WRITE_FAIL.
					throw new Exception("헤더가 빠졌습니다.");
				}

				// 넘겨받은 URL 정보를 기초로 접속을 시도한다.
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// setDefaultUseCaches changes the default for connections opened later, not only
				// for this one.
				conn.setDefaultUseCaches(false);
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

				// 헤더 정보를 전송한다.
				BufferedOutputStream bout = new BufferedOutputStream(conn.getOutputStream());
				bout.write(mPostHeader.getBytes("UTF-8"));
				bout.flush();
				// The whole body is written and the stream closed before getInputStream, which is
				// what sends the request and waits for the reply.
				bout.close();

				// 결과값 받기
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()), BUFFER_SIZE);
				// readLine drops line terminators, so the reply lines are joined with no
				// separator.
				StringBuilder sb = new StringBuilder(BUFFER_SIZE);
				String oneLine = null;
				while (true) {
					if ((oneLine = in.readLine()) == null) {
						break;
					}

					sb.append(oneLine);
				}

				responseString = sb.toString();

			} catch (Exception e) {
				// 헤더가 없거나 접속이 안되는 경우
				e.printStackTrace();
				// Both a missing body and any I/O error map to WRITE_FAIL, the same result as a
				// server-side failure.
				return WriteResponse.WRITE_FAIL;
			}

			// The order of the checks decides which result wins if the reply holds several
			// markers. A reply with none of them also yields WRITE_FAIL.
			if (responseString.contains("WRITE OK")) {
				return WriteResponse.OK;
			} else if (responseString.contains("PARAMETER NULL")) {
				return WriteResponse.PARAMETER_NULL;
			} else if (responseString.contains("L_S NULL")) {
				return WriteResponse.L_S_NULL;
			} else if (responseString.contains("WRITE FAIL")) {
				return WriteResponse.WRITE_FAIL;
			}

			return WriteResponse.WRITE_FAIL;
		}

		@Override
		protected void onPostExecute(WriteResponse response) {
			mProgress.dismiss();
			onFinishListener.onFinish(requestCode, response);
		}
	}

	/**
	 * 글쓰기 이벤트 타입
	 * 
	 */
	public enum WriteResponse {
		/**
		 * Each constant carries the message that callers get through getMessage.
		 */
		OK("글 쓰기에 성공하였습니다"), PARAMETER_NULL("입력할 내용 중 빠진 것이 있습니다"), L_S_NULL("인증을 실패하였습니다"), WRITE_FAIL("글 쓰기를 실패하였습니다");

		private String m_message;

		private WriteResponse(String message) {
			m_message = message;
		}

		public String getMessage() {
			return this.m_message;
		}
	}

	/**
	 * 로그인 AsyncTask
	 */
	private class LoginTask extends AsyncTask<String, Integer, String> {
		ProgressDialog mProgress;
		int requestCode;

		String m_strID;
		String m_strPW;

		public LoginTask(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgress = new ProgressDialog(mContext);
			mProgress.setIndeterminate(true);
			mProgress.setCancelable(false);
			mProgress.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Expects exactly two parameters, the id and then the password; a shorter array
			// throws.
			String id = params[0];
			String pw = params[1];

			/********* ID,PW 세팅 ***********/

			// 아이디 좌우에 띄어쓰기가있는경우 지운다.
			m_strID = id.trim();

			// 패스워드 좌우에 띄어쓰기가있는경우 지운다.
			m_strPW = pw.trim();

			// MD5 해쉬값 구한다.
			String md5Hash = md5(m_strPW);

			// The trimmed id is inserted unencoded, and the password is replaced by its
			// 32-character lowercase hex MD5.
			String url = String.format(LOGIN_URL, m_strID, md5Hash, "008");
			try {
				// 넘겨받은 URL 정보를 기초로 접속을 시도한다.
				URL dest = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) dest.openConnection();
				conn.setDefaultUseCaches(false);
				conn.setDoInput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

				// 결과값 받기
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()), BUFFER_SIZE);
				StringBuilder sb = new StringBuilder(BUFFER_SIZE);
				String oneLine = null;
				while (true) {
					if ((oneLine = in.readLine()) == null) {
						break;
					}

					sb.append(oneLine);
				}

				// The joined reply text is reduced to a redirect location by parseLoginResponse.
				String responseString = sb.toString();

				return parseLoginResponse(responseString);

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Returns null on an I/O failure, whereas a reply that does not match returns "", so
			// the listener can tell the two apart.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgress.dismiss();
			onFinishListener.onFinish(requestCode, result);
		}
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.onFinishListener = listener;
	}

	public interface OnFinishListener {
		/**
		 * result is a String (possibly null) for login, a WriteResponse for write, and an
		 * ArrayList<String> for parsing.
		 */
		public void onFinish(int requestCode, Object result);
	}

	/**
	 * Keeps only the last line when there are several, splits it on '|', and returns the second
	 * field when the first is "FL0000" and there are at least three fields. For example,
	 * "FL0000|/next|x" gives "/next", while "FL0000|/next" gives "".
	 */
	private String parseLoginResponse(String loginResponse) {

		String redirectLocation = "";

		String[] parseResult = loginResponse.split("\n");

		loginResponse = parseResult.length > 1 ? parseResult[parseResult.length - 1] : loginResponse;

		parseResult = loginResponse.split("\\|");

		if (parseResult.length > 2 && parseResult[0].equals("FL0000")) {
			redirectLocation = parseResult[1];
		}

		return redirectLocation;
	}

	/**
	 * MD5 String 뽑아내기
	 * 
	 * @param input
	 * @return
	 */
	public static String md5(String input) {

		// The starting value is never returned: it is either overwritten with the hash or null is
		// returned.
		String result = input;
		MessageDigest md = null;

		try {
			md = MessageDigest.getInstance("MD5");

			md.reset();
			// getBytes uses the platform default charset, so non-ASCII passwords hash according to
			// that charset.
			md.update(input.getBytes());

			byte[] messageDigest = md.digest();
			int len = messageDigest.length;

			// Each digest byte becomes two hex digits, so MD5's 16 bytes need 16 << 1 = 32
			// characters.
			StringBuilder hexString = new StringBuilder(len << 1);

			for (int i = 0; i < len; i++) {
				// The high nibble is written before the low one and leading zeros are kept, so
				// byte 0x0A becomes "0a"; forDigit yields lowercase letters.
				hexString.append(Character.forDigit((messageDigest[i] & 0xf0) >> 4, 16));
				hexString.append(Character.forDigit(messageDigest[i] & 0x0f, 16));

			}

			result = hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}

		return result;
	}

}
