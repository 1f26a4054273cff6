/*
 * Parses command-line arguments from index 1 onward into public fields: a required file name, a
 * command taken from the argument after a command option, and a prefixed option that sets
 * quietMode and can carry a port. Every failure path prints the usage lines and returns false.
 */
package app.sample;

import umcm.player.LiveSet;

/**
 * コマンドライン
 */

public class CommandLineParser {

	// デフォルト引数
	// コマンド:制御コマンド
	public String command; 
	
	// コマンド引数1:対象ファイル名 
	public String fileName;
	
	// アプリ内部ビット
	// 引数数
	public int argCount;
	// 動作ポート番号(デフォルト値）
	public int port = 3;

	/**
	 * Unlike command, fileName, quietMode and argCount, these fields and port are not reset by
	 * parseArgs, so values from an earlier call remain.
	 */
	public int verbosity = 0;
	public boolean flagSet = false;
	public float scale = 32768.0f;
	public boolean quietMode = false;

	// コンストラクタ
	public CommandLineParser() {

		// nop
	}

	/**
	 * 引数を解析する
	 * @param args 引数
	 * @return 解析に成功した場合true
	 */
	public boolean parseArgs(String[] args) {

		// 変数
		int argc;	// 引数数

		// 引数の数を合わせる
		argc = args.length;

		// 初期化
		fileName = null;
		quietMode = false;
		argCount = 0;
		command = "";

		// 引数ゼロ個または先頭がとれないような状態ではfalse
		if (argc < 2 || args[1].equals(StringDecoder.decode(""))) {

			// usage表示
			return printUsage();
		}
		
		// 読み込み
		for (int i = 1; i < argc; i++) {
			// 「-」で始まっていないければファイル名指定とみなす
			if (args[i].charAt(0) != '-') {
				// A later bare argument replaces an earlier file name, and an empty argument
				// throws at charAt(0).
				fileName = args[i];
				System.out.println(LiveSet.decodeString("") + args[i]);
				if (fileName == null)
					return printUsage();
				continue;
			}
			// 各種引数
			if ((args[i].startsWith(LiveSet.decodeString("")))) {
				quietMode = true;
				// 二文字目の次
				if (args[i].length() > 2)
					// 数値変換トライ
					try {
						// The text after the first two characters becomes the port; if it does not
						// parse, port keeps its previous value, which is 3 by default.
						port = Integer.parseInt(args[i].substring(2));
					} catch (NumberFormatException e) {
						System.err.println(StringDecoder.decode(""));
					}
				System.out.println(LiveSet.decodeString("") + port + StringDecoder.decode(""));
				continue;
			} 
			// コマンド
			if (args[i].equals(LiveSet.decodeString(""))) {
				// Consumes the next argument as the command; if none is left, the process exits
				// with status 1.
				i++;
				if (i == argc) {
					System.out.println(StringDecoder.decode(""));
					System.exit(1);
				}
				command = args[i];
				continue;
			}
			// その他の引数は不正な引数とみなす
			return printUsage();
		}
		if (fileName == null)
			return printUsage();
		return true;
	}

	/** 
	 * 使い方を表示する
	 */
	public boolean printUsage() {
		System.out.println(StringDecoder.decode(""));
		System.out.println(LiveSet.decodeString(""));
		System.out.println(StringDecoder.decode(""));
		System.out.println(LiveSet.decodeString(""));
		System.out.println("");
		System.out.println(StringDecoder.decode(""));
		// Always false, so parseArgs can return this call's result directly.
		return false;
	}

}
