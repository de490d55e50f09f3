/*
 * Converts IPv4 addresses between InetAddress and an int whose first octet is the top byte, and
 * builds mask, unicast, routing and text-format checks on that int with bit operations. create and
 * toInteger are inverses; the checks all go through toInteger.
 */
package util.com;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 * IPv4アドレスのユーティリティクラス。
 * <P>
 * int形式のアドレスは第1オクテットを最上位バイトに持ちます（192.168.0.1 → 0xC0A80001）。
 */
public class InetAddressEx {

	/**
	 * int形式のアドレスからInetAddressを作ります。
	 * @param address int形式のアドレス
	 * @return InetAddress
	 */
	public static InetAddress create(int address) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			// The shifts are 24, 16, 8 and 0, so 0xC0A80001 yields the bytes 192, 168, 0, 1.
			b[i] = (byte)((address >> (24 - 8 * i)) & 0xFF);
		}
		try {
			return InetAddress.getByAddress(b);
		} catch (UnknownHostException e) {
			// 4バイトのアドレスでは発生しない
			return null;
		}
	}

	/**
	 * InetAddressをint形式にします。
	 * @param address アドレス
	 * @return int形式のアドレス
	 */
	public static int toInteger(InetAddress address) {
		byte[] b = address.getAddress();
		int ret = 0;
		for (int i = 0; i < 4; i++) {
			// The & 0xFF stops a negative byte such as (byte)192 from sign-extending over the bits
			// already collected.
			ret = (ret << 8) | (b[i] & 0xFF);
		}
		return ret;
	}

	/**
	 * アドレスの複製を作ります。nullはnullのまま返します。
	 * @param address アドレス
	 * @return 複製
	 */
	public static InetAddress clone(InetAddress address) throws CloneNotSupportedException {
		if (null == address) {
			return null;
		}
		// The copy is a new InetAddress built from the same four bytes.
		return create(toInteger(address));
	}

	/**
	 * ネットワークアドレス（ip AND mask）を求めます。
	 * @return int形式のネットワークアドレス
	 */
	public static int getNetid(InetAddress ip, InetAddress mask) {
		return (toInteger(ip) & toInteger(mask));
	}

	/**
	 * プレフィックス長からサブネットマスクを作ります。例：24 → 255.255.255.0
	 * @param prefix プレフィックス長（0〜32）
	 * @return サブネットマスク
	 */
	public static InetAddress makeSubnetMask(int prefix) {
		if (0 >= prefix) {
			return create(0);
		}
		if (32 <= prefix) {
			return create(-1);
		}
		// For a prefix of 24, -1 << 8 gives 0xFFFFFF00. Prefix 0 needs its own branch because Java
		// uses only the low 5 bits of a shift count, so -1 << 32 would stay -1.
		return create(-1 << (32 - prefix));
	}

	/**
	 * 上位から1が連続し、その後0だけが続く正しいサブネットマスクか調べます。
	 * @return true:サブネットマスク / false:それ以外
	 */
	public static boolean isSubNetMask(InetAddress mask) {
		int inverse = ~toInteger(mask);
		return (0 == (inverse & (inverse + 1)));
	}

	/**
	 * マルチキャストアドレス（224.0.0.0〜239.255.255.255）か調べます。
	 */
	public static boolean isMulticastAddress(InetAddress ip) {
		// Multicast addresses have 1110 as the top four bits of the first octet.
		return (0xE0 == ((toInteger(ip) >>> 24) & 0xF0));
	}

	/**
	 * ホストに割り当てられるユニキャストアドレスか調べます。
	 * 第1オクテットが1〜223（127を除く）で、ホスト部が全0（ネットワーク）でも全1（ブロードキャスト）
	 * でもないことを条件とします。
	 * @param ip アドレス
	 * @param mask サブネットマスク
	 */
	public static boolean isUnicastAddress(InetAddress ip, InetAddress mask) {
		int address = toInteger(ip);
		int host = address & ~toInteger(mask);
		if (false == isClassicUnicast(address)) {
			return false;
		}
		return ((0 != host) && (~toInteger(mask) != host));
	}

	/**
	 * 経路の宛先として使えるネットワークか調べます。
	 * マスクが正しく、ホスト部が0で、宛先が0.0.0.0・ループバック・マルチキャスト以上でないことを
	 * 条件とします。
	 * @param ip 宛先ネットワーク
	 * @param mask サブネットマスク
	 */
	public static boolean isRouting(InetAddress ip, InetAddress mask) {
		int address = toInteger(ip);
		if (false == isSubNetMask(mask)) {
			return false;
		}
		// A route destination must have every host bit zero.
		if (0 != (address & ~toInteger(mask))) {
			return false;
		}
		return isClassicUnicast(address);
	}

	/**
	 * 2つのネットワークが同一（ネットワークアドレスとマスクが等しい）か調べます。
	 */
	public static boolean isDuplicateNetwork(InetAddress ip1, InetAddress mask1, InetAddress ip2, InetAddress mask2) {
		return ((toInteger(mask1) == toInteger(mask2)) && (getNetid(ip1, mask1) == getNetid(ip2, mask2)));
	}

	/**
	 * "a.b.c.d" 形式（各0〜255の10進数）か調べます。
	 */
	public static boolean checkIpAddressFormat(String str) {
		// Empty parts are rejected here because StringTokenizer skips them, so "1..2.3.4" would
		// otherwise count as four tokens.
		if ((null == str) || str.startsWith(".") || str.endsWith(".") || (-1 != str.indexOf(".."))) {
			return false;
		}
		StringTokenizer st = new StringTokenizer(str, ".");
		if (4 != st.countTokens()) {
			return false;
		}
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if ((0 == token.length()) || (3 < token.length())) {
				return false;
			}
			for (int i = 0; i < token.length(); i++) {
				if (('0' > token.charAt(i)) || ('9' < token.charAt(i))) {
					return false;
				}
			}
			// With at most three digits, parseInt cannot overflow; "256" fails while "001" passes.
			if (255 < Integer.parseInt(token)) {
				return false;
			}
		}
		return true;
	}

	/*
	 * 第1オクテットが1〜223で127でないか。
	 */
	private static boolean isClassicUnicast(int address) {
		int first = (address >>> 24) & 0xFF;
		// Rejects a first octet of 0, 127, or 224 and above.
		return ((0 != first) && (127 != first) && (224 > first));
	}
}
