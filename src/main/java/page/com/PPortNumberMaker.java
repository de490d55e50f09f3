/*
 * Parses and formats a port setting written as one port or as a "start/end" range, where each side
 * is either a well-known port keyword or a number. compare splits the text into the two short
 * fields and checks that start is not above end as unsigned values. build does the reverse and
 * writes the two shorts back as text. The static helpers do the per-token conversions for both
 * directions.
 */
package page.com;

import java.util.StringTokenizer;

import system.WellKnownPort;

import util.com.StringEx;

public class PPortNumberMaker {
	protected String mOneLinePort;

	protected short mStartPort;

	protected short mEndPort;

	public PPortNumberMaker(String oneLinePort) {
		mOneLinePort = oneLinePort;
	}

	public PPortNumberMaker(short startPort, short endPort) {
		mStartPort = startPort;
		mEndPort = endPort;
	}

	public short getStartPort() {
		return mStartPort;
	}

	public short getEndPort() {
		return mEndPort;
	}

	public String getOneLinePort() {
		return mOneLinePort;
	}

	public void setStartPort(short startPort) {
		mStartPort = startPort;
	}

	public void setEndPort(short endPort) {
		mEndPort = endPort;
	}

	public boolean isBlank() {
		try {
			// A null string throws here and is reported as not blank.
			if (mOneLinePort.equals("")) {
				//不正
				return true;
			}

		} catch (Exception e) {
			//不正
			return false;
		}

		//正当
		return false;
	}

	public boolean compare() {
		try {
			//数値変換
			mStartPort = getStartPortPart(mOneLinePort);
			mEndPort   = getEndPortPart(mOneLinePort);

			// Masking reads the shorts as 0–65535, so 40000, stored as -25536, still sorts above
			// 443. "443/80" fails, while "80" alone gives 80/80 and passes. Both fields are
			// already overwritten even when this returns false.
			if ((mStartPort & 0xffff) > (mEndPort & 0xffff)) {
				//不正
				return false;
			}

		} catch (PNumberFormatException e) {
			//不正
			return false;
		}

		//正当
		return true;
	}

	/**
	 * Always returns true; a keyword is written instead of digits whenever the lookup knows the
	 * port.
	 */
	public boolean build() {
		//設定文字列生成
		mOneLinePort = changePortNumber(mStartPort,mEndPort);

		//終了
		return true;
	}

	public static String changePortNumber(short startPort , short endPort) {
		return new StringBuffer()
			.append(changePortNumber(startPort))
			.append("/")
			.append(changePortNumber(endPort))
			.toString();
	}

	//ポート1取得
	public static short getStartPortPart(String oneLinePort) throws PNumberFormatException {
		// The tokenizer skips empty tokens, so "/80" counts as one token. Any exception inside,
		// including the explicit ones, is rethrown as PNumberFormatException.
		try {
			//解析用準備
			StringTokenizer st = new StringTokenizer(oneLinePort,"/");

			//生成
			short port;

			//対象解析
			switch (st.countTokens()) {
				case 0:
					//対象外
					throw new PNumberFormatException();

				case 1:
					//ポート指定
					port = changePortNumber(st.nextToken());
					break;

				case 2:
					//範囲指定
					port = changePortNumber(st.nextToken());
					// The second token is still converted so that a bad end part rejects the whole
					// string.
					changePortNumber(st.nextToken());
					break;

				default:
					//対象外
					throw new PNumberFormatException();

			}

			//終了
			return port;

		} catch (Exception e) {
			//対象外
			throw new PNumberFormatException();

		}

	}

	//ポート2取得
	public static short getEndPortPart(String oneLinePort) throws PNumberFormatException {
		try {
			//解析用準備
			StringTokenizer st = new StringTokenizer(oneLinePort,"/");

			//生成
			short port;

			//対象解析
			switch (st.countTokens()) {
				case 0:
					//対象外
					throw new PNumberFormatException();

				case 1:
					//ポート指定
					port = changePortNumber(st.nextToken());
					break;

				case 2:
					//範囲指定
					changePortNumber(st.nextToken());
					port = changePortNumber(st.nextToken());
					break;

				default:
					//対象外
					throw new PNumberFormatException();

			}

			//終了
			return port;

		} catch (Exception e) {
			//対象外
			throw new PNumberFormatException();

		}

	}

	public static String changePortNumber(short portNumber) {
		// The mask makes the lookup see the unsigned port number.
		String name = WellKnownPort.toKeyword(portNumber & 0xffff);
		if (null != name) {
			//終了
			return name;
		}

		//終了
		return StringEx.valueOf(portNumber);

	}

	//ポート変換
	public static short changePortNumber(String portName) throws PNumberFormatException {
		//選定
		short portNumber = (short)WellKnownPort.toPortNumber(portName);
		// A lookup result of 0 means no keyword matched, so the text is parsed as a number; the
		// short cast wraps lookup results above 32767.
		if (0 != portNumber) {
			return portNumber;
		}

		//文字列チェック
		try {
			//終了
			return StringEx.toShort(portName);

		} catch (NumberFormatException e) {
			//対象外
			throw new PNumberFormatException();

		}

	}

}
