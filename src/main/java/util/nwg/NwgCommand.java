/*
 * Shared constants for the V2 datagram protocol: the UDP port, the command codes, the reboot and
 * image-type values, the revision-up block size, and the timing and buffer limits that Nwg's
 * search and exchange loops use.
 */
package util.nwg;

/**
 *	V2装置（及びV3装置のブートローダ）とのデータグラム通信で使用する定数。
 *	<p>
 *	V3NwgCommandと同時に実装されるため、名前は全てV2_で始める。
 *	ヘッダ及びデータはビッグエンディアン。応答のコマンドは要求のコマンドに0x8000を立てた値。
 */
public interface NwgCommand {
	/** 装置の待ち受けUDPポート */
	public static final int V2_UDP_PORT					= 10100;

	/** 装置検索（ブロードキャスト） */
	public static final short V2_COMMAND_SEARCH			= 0x0160;
	/** バージョン取得 */
	public static final short V2_COMMAND_VERSION		= 0x0162;
	/** 設定データ取得 */
	public static final short V2_COMMAND_READ_CONFIG	= 0x0170;
	/** 再起動 */
	public static final short V2_COMMAND_REBOOT			= 0x0172;
	/** バージョンアップデータ書込み */
	public static final short V2_COMMAND_REVISIONUP		= 0x0174;

	/** 再起動種別：再起動のみ */
	public static final short V2_REBOOT_NORMAL			= 1;
	/** 再起動種別：ブートローダへ移行 */
	public static final short V2_REBOOT_BOOTLOADER		= 2;

	/** バージョンアップデータの種別（ブートローダ、ファームウェア、SI） */
	public static final short V2_IMAGE_BL				= 0;
	/**
	 * These type values are sent as the first two bytes of each revision-up block, and
	 * NwgDatagramRevisionUp sends the images in BL, FW, SI order.
	 */
	public static final short V2_IMAGE_FW				= 1;
	public static final short V2_IMAGE_SI				= 2;
	/** バージョンアップ１データグラムあたりのデータ長 */
	public static final int V2_IMAGE_BLOCK_SIZE			= 1024;

	/** 応答待ち時間(ms) */
	public static final int V2_TIMEOUT					= 3000;
	/** 送信回数 */
	public static final int V2_RETRY_COUNT				= 3;
	/** 受信バッファ長 */
	public static final int V2_RECEIVE_BUFFER_SIZE		= 65536;
}
