/*
 * Serializes a system information table into a V3.1 binary image, or hands the whole job to the
 * V3.0 converter when the version is not V3.1. The V3.1 path appends sections in a fixed order
 * through one little-endian stream over an in-memory buffer. It mixes inherited V3.0 section
 * writers with V3.1 writers for the SIO, multi-account, IP filtering and scheduling sections, then
 * passes the buffer to the V3.0 adjustment step for the final bytes. The V3.1 writers emit fixed
 * numbers of records and slots, whatever the stored entry counts say. Failures reach callers as
 * NwgException with the make-binary failure code.
 */
package sit.v3.v31;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import sit.v3.SystemInformationTable;
import sit.v3.v30.V30IpFilteringTable;
import sit.v3.v30.V30MultiAccountUserTable;
import sit.v3.v30.V30SITtoBin;
import sit.v3.v30.V30SchedulingTable;
import sit.v3.v30.V30SioTable;

import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.v31.V31NwgUtl;

//========================================================================================
/**
* [概  要] V3.1のシステム情報テーブルをテーブル型からV3.1用のバイナリに変換する
*/
//========================================================================================
public class V31SITtoBin extends sit.v3.v30.V30SITtoBin
{
									/*************************************/
									/*  バイナリへの変換  				 */
									/*************************************/
	//====================================================================================
	// [機  能] システム情報テーブルのテーブル型データをバイナリ型に変換する
	// [引  数] kind    : 固有情報
	// 			version : システムのバージョン
	// 			option  : その他
	// 			table   : システム情報テーブル
	// [戻り値] バイナリ
	// [説  明] 変換に失敗した場合は、例外を発行する
	//====================================================================================
	public static byte[] toBinary(short kind,int version,int option,
								  SystemInformationTable table) throws NwgException
	{
		// The kind and option arguments matter only on the V3.0 path; the V3.1 layout is built
		// from the table alone.
		try {
			byte[] data = null;

			// The result of isV31 is the only thing that picks the layout, so a version it rejects
			// gets the V3.0 encoding even if the table carries V3.1 data.
			if (V31NwgUtl.isV31(version))	data = toV31Binary(table);
			else							data = V30SITtoBin.toBinary(kind,version,option,table);
		
			return data;
		} catch(NwgException e) {
			// An NwgException from either path is rethrown as is, so a specific error code set
			// deeper down reaches the caller unchanged.
			throw e;
		} catch(Exception e) {
			// Any other failure collapses to the generic code with an empty message and no cause
			// kept, so the code is the only detail the caller receives.
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY,"");
		}
	}

	//====================================================================================
	// [機  能] システム情報テーブルのテーブル型データをバイナリ型に変換する(V3.1専用)
	// [引  数] table : システム情報テーブル
	// [戻り値] バイナリ
	// [説  明] 変換に失敗した場合は、例外を発行する
	//====================================================================================
	public static byte[] toV31Binary(SystemInformationTable table)
										throws NwgException
	{
		// The call order below is the binary layout: each writer appends at the current end of the
		// stream, so moving, adding or dropping a call shifts every later section.
		try {
			ByteArrayOutputStream	bs = new ByteArrayOutputStream();
			// The underlying buffer bs is kept alongside os so that the adjustment step can work
			// on what has been written through os.
			LEDataOutputStream		os = new LEDataOutputStream(bs);

			//--------------------------------------
			// 共通設定
			//--------------------------------------
			changeV30SystemCommonTable(table,os);

			//--------------------------------------
			// LAN使用時のデータを追加(LAN関係以外の編集仕様はV30に統一)
			//--------------------------------------
			changeV30LanTable(table,os);

			//--------------------------------------
			// WAN使用時のデータを追加
			//--------------------------------------
			changeV31SioTable(table,os);

			// Eight account records follow the two SIO records directly and come before the V3.0
			// RAS server user section.
			changeV31MultiAccountUserTable(table,os);

			changeV30RasServerUserTable(table,os);

			//--------------------------------------
			// サーバ・情報
			//--------------------------------------
			changeV31IpFilteringTable(table,os);
			// From syslog through easy DNS the sections keep the V3.0 layout; in this group only
			// IP filtering has a V3.1 writer.
			changeV30SyslogTable(table,os);
			changeV30DhcpServerTable(table,os);
			changeV30EmailSharingTable(table,os);
			changeV30SntpTable(table,os);
			changeV30DnsTable(table,os);
			changeV30EasyDnsTable(table,os);

			//--------------------------------------
			// ルーティング
			//--------------------------------------
			changeV30RipTable(table,os);

			//--------------------------------------
			// その他・設定
			//--------------------------------------
			changeV31SchedulingTable(table,os);
			// Scheduling comes before source routing and security, and its writer also fills the
			// scheduling entries from the SIO and account tables, so its output depends on those
			// tables at the moment of the call.
			changeV30SourceRoutingTable(table,os);
			changeV30SecurityTable(table,os);

			//--------------------------------------
			// 調整処理
			//--------------------------------------
			return V30SITtoBin.adjustmentProcessing(bs,os);
		} catch(Exception e) {
			// Any exception raised while writing, such as an IOException from a writer, an
			// unsupported encoding, or a NullPointerException from an absent sub-table, ends up
			// here and comes out as the generic make-binary failure.
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY,"");
		}
	}


	//========================================================================================
	// [機  能] システム情報テーブルができあがっている場合のテーブルからバイナリへの
	// 			データ変換を行う(データ部分のみ。コマンドとシステムIDは除く)
	// [引  数] table : システム情報テーブル
	//			os    : 出力ストリーム
	// [戻り値] なし
	//========================================================================================
	protected static void changeV31SioTable(SystemInformationTable table,
												LEDataOutputStream os) throws IOException
	{
		//--------------------------------------
		// テーブルからバイナリへのデータ変換
		//--------------------------------------
		for(int i=0; i<2; i++) {
			// Two SIO records, ports 0 and 1, are written back to back, and both use the same
			// field sequence.
			V30SioTable sio = table.getSioTable(i);

			os.writeShortLE(sio.mAlive);					// WAN有効無効
			os.writeString(sio.mModemName,128);				// モデム名称
			os.writeShortLE(sio.mLineKind);					// ライン形態
			os.writeIntLE(sio.mConnectMode);				// 接続形態

			os.writeShortLE(sio.mUseMultiAccountInitialNumber);				// 複数アカウントへの初期番号
			os.writeShortLE(sio.mUartOpenModeTable.mDteSpeed);				// 機器間速度
			os.writeShortLE(sio.mUartOpenModeTable.mMode);					// 制御方式

			os.writeString(sio.mScriptTable.mAtCommandTable.mInit,128);		// ATコマンド・初期化コマンド
			os.writeString(sio.mScriptTable.mAtCommandTable.mSettings,128);	// ATコマンド・定義コマンド
			os.writeString(sio.mScriptTable.mAtCommandTable.mAnswer,16);	// ATコマンド・応答コマンド
			os.writeString(sio.mScriptTable.mAtCommandTable.mHangup,16);			// ATコマンド・切断コマンド
			os.writeString(sio.mScriptTable.mAtCommandTable.mUserInit,128);			// ATコマンド・ユーザ定義初期化コマンド

			os.writeString(sio.mScriptTable.mDialPrefix,8);					// ダイアル・プレフィックス
			os.writeString(sio.mScriptTable.mTerminator,8);					// ダイアル・ターミネータ
			os.writeString(sio.mScriptTable.mTone,8);						// ダイアル・トーン
			os.writeString(sio.mScriptTable.mPulse,8);						// ダイアル・パルス
			os.write(sio.mScriptTable.mResponse);							// レスポンス
			
			os.writeShortLE(sio.mRasServerTable.mMyIpAddressTable.mAssignFlag);			// 自身のIPアドレス割り当て方式
			os.writeInetAddressLE(sio.mRasServerTable.mMyIpAddressTable.mIpAddress);	// 自身のIPアドレス
			os.writeShortLE(sio.mRasServerTable.mPeerIpAddressTable.mAssignFlag);		// 相手のIPアドレス割り当て方式
			os.writeInetAddressLE(sio.mRasServerTable.mPeerIpAddressTable.mIpAddress);	// 相手のIPアドレス
			os.writeShortLE(sio.mRasServerTable.mRingTimes);		// コールされるまでの時間

			// Each credential is preceded by one byte holding the Shift_JIS byte length of its
			// trimmed text, while the untrimmed string goes to writeString with width 32; for
			// example " ab" trims to "ab", which gives a length byte of 2. A double-byte character
			// counts as two, so "山田" gives 4.
			os.writeByte(sio.mNetworkDialupTable.mOutgoing.mId.trim().getBytes("SJIS").length);
			os.writeString(sio.mNetworkDialupTable.mOutgoing.mId,32);				// 発信ユーザID
			os.writeByte(sio.mNetworkDialupTable.mOutgoing.mPassword.trim().getBytes("SJIS").length);
			os.writeString(sio.mNetworkDialupTable.mOutgoing.mPassword,32);			// 発信パスワード
			os.writeByte(sio.mNetworkDialupTable.mIncoming.mId.trim().getBytes("SJIS").length);
			os.writeString(sio.mNetworkDialupTable.mIncoming.mId,32);				// 着信ユーザID
			os.writeByte(sio.mNetworkDialupTable.mIncoming.mPassword.trim().getBytes("SJIS").length);
			os.writeString(sio.mNetworkDialupTable.mIncoming.mPassword,32);			// 着信パスワード

			os.writeShortLE(sio.mNetworkDialupTable.mNegotiationFlag);				// ネゴシエーション時に相手からの拒否の有無
			os.writeShortLE(sio.mNetworkDialupTable.mRingTimes);					// コール間隔
			os.writeString(sio.mNetworkDialupTable.mDialNumber,64);					// ダイアル番号

			// The dial-up and leased-line parts each carry their own NAT block with the same
			// layout: use flag, address count, global address, then keep time as an int.
			os.writeShortLE(sio.mNetworkDialupTable.mNatTable.mUse);				// NAT・NAPT使用
			os.writeShortLE(sio.mNetworkDialupTable.mNatTable.mIpAddressCount);		// 割り当てグローバルIPアドレス数
			os.writeInetAddressLE(sio.mNetworkDialupTable.mNatTable.mIpAddress);	// 割り当てグローバルIPアドレス
			os.writeIntLE(sio.mNetworkDialupTable.mNatTable.mKeepTime);				// 割り当てIPアドレス保存時間

			os.writeString(sio.mLeasedLineTable.mDialAtCommand,64);					// 専用線・ダイアルコマンド

			os.writeShortLE(sio.mLeasedLineTable.mNatTable.mUse);					// NAT・NAPT使用
			os.writeShortLE(sio.mLeasedLineTable.mNatTable.mIpAddressCount);		// 割り当てグローバルIPアドレス数
			os.writeInetAddressLE(sio.mLeasedLineTable.mNatTable.mIpAddress);		// 割り当てグローバルIPアドレス
			os.writeIntLE(sio.mLeasedLineTable.mNatTable.mKeepTime);				// 割り当てIPアドレス保存時間

			os.writeShortLE(sio.mPppTable.mKeepAlive.mUse);					// ＨＤＬＣ・キープアライブ
			os.writeShortLE(sio.mPppTable.mKeepAlive.mCount);				//     キープアライブ回数
			os.writeShortLE(sio.mPppTable.mKeepAlive.mInterval);			//         送信間隔
			os.writeShortLE(sio.mPppTable.mAuthenticationTable.mInhibitPapRequest);		// ＰＡＰ処理
			os.writeShortLE(sio.mPppTable.mAuthenticationTable.mInhibitChapRequest);	// ＣＨＡＰ処理

			// The default route is written as address, mask, next hop, metric byte and
			// entry-number byte, the same shape as each static route slot below.
			os.writeShortLE(sio.mSioStaticRoutingTable.mDefaultGatewayFlag);			// デフォルトゲートウェイの動作
			os.writeShortLE(sio.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag);	// 指定デフォルトゲートウェイへの送出
			os.writeInetAddressLE(sio.mSioStaticRoutingTable.mDefaultRoute.mIpAddress);			// 宛先ホストIPアドレス
			os.writeInetAddressLE(sio.mSioStaticRoutingTable.mDefaultRoute.mSubnetMask);		// サブネット
			os.writeInetAddressLE(sio.mSioStaticRoutingTable.mDefaultRoute.mGatewayIpAddress);	// NextHop
			os.writeByte(sio.mSioStaticRoutingTable.mDefaultRoute.mMetric);						// メトリック数
			os.writeByte(sio.mSioStaticRoutingTable.mDefaultRoute.mEntryNumber);				// エントリ番号*

			// The entry count is written as stored, but all 8 route slots always follow, so mRoute
			// needs at least 8 non-null elements even when fewer routes are in use.
			os.writeShortLE(sio.mSioStaticRoutingTable.mEntryCount);							// スタティックルーティングテーブル
			for (int n = 0; n<8; n++) {
				os.writeInetAddressLE(sio.mSioStaticRoutingTable.mRoute[n].mIpAddress);			// 宛先ホストIPアドレス
				os.writeInetAddressLE(sio.mSioStaticRoutingTable.mRoute[n].mSubnetMask);		// サブネット
				os.writeInetAddressLE(sio.mSioStaticRoutingTable.mRoute[n].mGatewayIpAddress);	// NextHop
				os.writeByte(sio.mSioStaticRoutingTable.mRoute[n].mMetric);						// メトリック数
				os.writeByte(sio.mSioStaticRoutingTable.mRoute[n].mEntryNumber);				// エントリ番号*
			}

			// In the same way, all 32 extended NAT slots are written whatever mEntryCount holds,
			// so mEntry must supply 32 non-null elements.
			os.writeShortLE(sio.mNatExtendTable.mEntryCount);					// 拡張NAT・NAPTテーブル
			for (int n = 0; n<32; n++) {
				os.writeInetAddressLE(sio.mNatExtendTable.mEntry[n].mPrivateIpAddress);	// プライベートIP
				os.writeShortLE(sio.mNatExtendTable.mEntry[n].mStartGlobalPortNumber);	// グローバルポート番号(開始)
				os.writeShortLE(sio.mNatExtendTable.mEntry[n].mEndGlobalPortNumber);	// グローバルポート番号(終了)
				os.writeByte(sio.mNatExtendTable.mEntry[n].mProtocolNumber);			// プロトコル
				os.writeByte(sio.mNatExtendTable.mEntry[n].mEntryNumber);				// エントリ番号*
			}
		}
	}
	

	//====================================================================================
	// [機  能] システム情報テーブルの複数アカウント設定テーブルデータをバイナリデータに変換する
	// [引  数] table : システム情報テーブル
	//			os    : 出力ストリーム
	// [戻り値] なし
	//====================================================================================
	protected static void changeV31MultiAccountUserTable(SystemInformationTable table,
															LEDataOutputStream os) throws IOException
	{
		// Eight account records, indexes 0 to 7, are always written; whether an account is active
		// shows only in its mUse field, never in how many records appear.
		for(int i=0; i<8; i++) {
			V30MultiAccountUserTable acc = table.getMultiAccountUserTable(i);

			os.writeShortLE(acc.mUse);									// 有効/無効フラグ
			os.writeByte(acc.mSioPortFlag);								// 使用SIOフラグ
			os.writeByte(acc.mEntryNumber);								// エントリ番号
			os.writeIntLE(acc.mConnectMode);							// 接続形態
			os.writeString(acc.mNickName,32);							// アカウント名称
			os.writeString(acc.mUserInit,128);							// ユーザ初期化

			// This is the same length-prefix scheme as the SIO credentials, but with 64-wide
			// fields: the byte before each field is the Shift_JIS length of the trimmed text.
			os.writeByte(acc.mAccount.mId.trim().getBytes("SJIS").length);
			os.writeString(acc.mAccount.mId,64);						// ユーザID
			os.writeByte(acc.mAccount.mPassword.trim().getBytes("SJIS").length);
			os.writeString(acc.mAccount.mPassword,64);					// パスワード

			// Three dial-number slots are always written, so mDialNumber must have at least three
			// elements or the index throws.
			for(int j=0; j<3; j++) {			// ダイアル番号
				os.writeString(acc.mDialNumber[j],64);
			}

			os.writeShortLE(acc.mRasClientIpAddressTable.mAssignFlag);				// アドレスアサインフラグ
			os.writeInetAddressLE(acc.mRasClientIpAddressTable.mIpAddress);			// ＩＰアドレス

			os.writeShortLE(acc.mCallbackTable.mUse);					// コールバック
			os.writeByte(acc.mCallbackTable.mFlag);						// コールバックフラグ
			os.writeByte(acc.mCallbackTable.mAddressType);				// アドレス種別
			os.writeString(acc.mCallbackTable.mDialNumber,64);			// ダイアル番号

			os.writeShortLE(acc.mRingTimes);							// 着信までの時間

			os.writeShortLE(acc.mDialupScriptTable.mUse);				// ダイアルアップスクリプト
			os.writeShortLE(acc.mDialupScriptTable.mTimeOut);			// タイムアウト時間
			// The script bytes go out raw with no length prefix, so the size of mScripts sets the
			// offset of every later field in this record and of all the accounts after it.
			os.write(acc.mDialupScriptTable.mScripts,0,acc.mDialupScriptTable.mScripts.length);

			os.writeShortLE(acc.mIpAddressTransTable.mMode);			// マスカレーディング
			os.writeIntLE(acc.mIpAddressTransTable.mKeepTime);			// 割り当てIPアドレス保持時間

			os.writeInetAddressLE(acc.mDnsTable.mPrimary);				// プライマリDNSIPアドレス
			os.writeInetAddressLE(acc.mDnsTable.mSecondary);			// セカンダリDNSIPアドレス

		}
	}


	//====================================================================================
	// [機  能] システム情報テーブルのIPフィルタテーブルデータをバイナリデータに変換する
	// [引  数] table : システム情報テーブル
	//			os    : 出力ストリーム
	// [戻り値] なし
	//====================================================================================
	protected static void changeV31IpFilteringTable(SystemInformationTable table,
													LEDataOutputStream os) throws IOException
	{
		// The header is the default mode byte, a reserved byte and the entry count; all 64 filter
		// items then follow regardless of mEntryCount.
		V30IpFilteringTable ipf = table.getIpFilteringTable();

		os.writeByte(ipf.mDefaultMode);				// 動作モード
		os.writeByte(ipf.mReserved);				// 予約(未使用)
		os.writeShortLE(ipf.mEntryCount);			// エントリ数

		for(int i=0; i<64; i++) {
			os.writeByte(ipf.mItem[i].mMode);						// 動作モード
			os.writeByte(ipf.mItem[i].mEntryNumber);				// エントリ番号
			os.writeByte(ipf.mItem[i].mInputPortFlag);				// 入力ポート
			os.writeByte(ipf.mItem[i].mOutputPortFlag);				// 出力ポート
			os.writeByte(ipf.mItem[i].mProtocolNumber);				// プロトコル番号
			os.writeByte(ipf.mItem[i].mTcpFlags);					// TCPフラグ
			os.writeByte(ipf.mItem[i].mTcpFlagsMask);				// TCPフラグマスク
			os.writeByte(ipf.mItem[i].mCheckMode);					// チェックモード
			// In each item, the DNS query type sits between the byte fields and the four
			// addresses.
			os.writeShortLE(ipf.mItem[i].mExtensionDns.mQtype);		// 拡張DNSクエリ
			os.writeInetAddressLE(ipf.mItem[i].mSourceIpAddress);		// 送信元IPアドレス
			os.writeInetAddressLE(ipf.mItem[i].mSourceSubnetMask);		// 送信元サブネット
			os.writeInetAddressLE(ipf.mItem[i].mDestinationIpAddress);	// 送信先IPアドレス
			os.writeInetAddressLE(ipf.mItem[i].mDestinationSubnetMask);	// 送信先サブネット

			// Port ranges are start and end pairs, first for the source and then for the
			// destination.
			os.writeShortLE(ipf.mItem[i].mStartSourcePortNumber);			// 送信元ポート番号・開始
			os.writeShortLE(ipf.mItem[i].mEndSourcePortNumber);				// 送信元ポート番号・終了
			os.writeShortLE(ipf.mItem[i].mStartDestinationPortNumber);		// 送信先ポート番号・開始
			os.writeShortLE(ipf.mItem[i].mEndDestinationPortNumber);		// 送信先ポート番号・終了
		}
	}



	//====================================================================================
	// [機  能] システム情報テーブルのスケジューリング設定テーブルデータを
	//			バイナリデータに変換する(各シリアルポートのデータをまとめる)
	// [引  数] table : システム情報テーブル
	//			os    : 出力ストリーム
	// [戻り値] なし
	//====================================================================================
	protected static void changeV31SchedulingTable(SystemInformationTable table,
														LEDataOutputStream os) throws IOException
	{
		// The copies below write into the entry array of the object that getSchedulingTable
		// returns, so anything else holding that object sees the copied values afterwards.
		V30SchedulingTable sc = table.getSchedulingTable();	// エントリ設定にすべて使用

		os.writeShortLE(sc.mUse);								// 有効・無効フラグ
		os.writeShortLE(sc.mSntpSynchronousFlag);				// 日時合わせ
		// The entry count is written as stored; it is neither checked against nor derived from the
		// entries copied below.
		os.writeShortLE(sc.mEntryCount);						// エントリ数

		// シリアル設定とマルチアカウント設定からエントリ部分へデータ対応付け
		int idx = 0;
		// The index idx runs on across both loops, so SIO port i, entry j lands at slot i*3+j, and
		// slots 0 to 5 come from the two ports; for example port 1, entry 2 lands at slot 5.
		for (int i = 0; i<2; i++) {
			V30SioTable sio = table.getSioTable(i);
			for (int j = 0; j<3; j++,idx++) {
				sc.mEntry[idx].mSioPortFlag				= sio.mConnectParameterTable.mEntry[j].mSioPortFlag;
				sc.mEntry[idx].mEntryKind				= sio.mConnectParameterTable.mEntry[j].mEntryKind;
				sc.mEntry[idx].mStartTime				= sio.mConnectParameterTable.mEntry[j].mStartTime;
				sc.mEntry[idx].mEndTime					= sio.mConnectParameterTable.mEntry[j].mEndTime;
				sc.mEntry[idx].mUseMultiAccountNumber	= sio.mConnectParameterTable.mEntry[j].mUseMultiAccountNumber;
				sc.mEntry[idx].mNonActiveTimeOutTable.mSend		= sio.mConnectParameterTable.mEntry[j].mNonActiveTimeOutTable.mSend;
				sc.mEntry[idx].mNonActiveTimeOutTable.mReceive	= sio.mConnectParameterTable.mEntry[j].mNonActiveTimeOutTable.mReceive;
				sc.mEntry[idx].mDisconnectFlag			= sio.mConnectParameterTable.mEntry[j].mDisconnectFlag;
				sc.mEntry[idx].mEntryNumber				= sio.mConnectParameterTable.mEntry[j].mEntryNumber;
			}
		}

		// Account entries carry on from slot 6: account i, entry j lands at 6+i*3+j, so account 7,
		// entry 2 goes to 6+21+2=29, and slots 6 to 29 are filled here.
		for (int i = 0; i<8; i++) {
			V30MultiAccountUserTable multi = table.getMultiAccountUserTable(i);
			for (int j = 0; j<3; j++,idx++) {
				sc.mEntry[idx].mSioPortFlag				= multi.mConnectParameterTable.mEntry[j].mSioPortFlag;
				sc.mEntry[idx].mEntryKind				= multi.mConnectParameterTable.mEntry[j].mEntryKind;
				sc.mEntry[idx].mStartTime				= multi.mConnectParameterTable.mEntry[j].mStartTime;
				sc.mEntry[idx].mEndTime					= multi.mConnectParameterTable.mEntry[j].mEndTime;
				sc.mEntry[idx].mUseMultiAccountNumber	= multi.mConnectParameterTable.mEntry[j].mUseMultiAccountNumber;
				sc.mEntry[idx].mNonActiveTimeOutTable.mSend		= multi.mConnectParameterTable.mEntry[j].mNonActiveTimeOutTable.mSend;
				sc.mEntry[idx].mNonActiveTimeOutTable.mReceive	= multi.mConnectParameterTable.mEntry[j].mNonActiveTimeOutTable.mReceive;
				sc.mEntry[idx].mDisconnectFlag			= multi.mConnectParameterTable.mEntry[j].mDisconnectFlag;
				sc.mEntry[idx].mEntryNumber				= multi.mConnectParameterTable.mEntry[j].mEntryNumber;
			}
		}

		// All 40 slots are written, but only slots 0 to 29 were filled above; slots 30 to 39 go
		// out with whatever the scheduling table already held, so mEntry needs at least 40
		// non-null elements.
		for (int i = 0; i<40; i++) {
			os.writeByte(sc.mEntry[i].mSioPortFlag);
			os.writeByte(sc.mEntry[i].mEntryKind);
			os.writeIntLE(sc.mEntry[i].mStartTime);
			os.writeIntLE(sc.mEntry[i].mEndTime);
			os.writeShortLE(sc.mEntry[i].mUseMultiAccountNumber);
			os.writeIntLE(sc.mEntry[i].mNonActiveTimeOutTable.mSend);
			os.writeIntLE(sc.mEntry[i].mNonActiveTimeOutTable.mReceive);
			os.writeByte(sc.mEntry[i].mDisconnectFlag);
			os.writeByte(sc.mEntry[i].mEntryNumber);
		}
	}
}
