package tftp;

/**
 * TFTP（RFC 1350）の定数。TFTPクライアントと、それを使うクラスが実装します。
 */
public interface TftpClientRelation {
	/** サーバのウェルノウンポート */
	int TFTP_SERVER_PORT = 69;
	/** データパケット1個のデータ長（これより短いブロックが最終ブロック） */
	int TFTP_BLOCK_SIZE = 512;

	/** オペコード：読み出し要求 */
	short TFTP_OPCODE_RRQ = 1;
	/** オペコード：書き込み要求 */
	short TFTP_OPCODE_WRQ = 2;
	/** オペコード：データ */
	short TFTP_OPCODE_DATA = 3;
	/** オペコード：確認応答 */
	short TFTP_OPCODE_ACK = 4;
	/** オペコード：エラー */
	short TFTP_OPCODE_ERROR = 5;
}
